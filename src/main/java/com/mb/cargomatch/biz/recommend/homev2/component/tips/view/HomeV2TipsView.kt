/*
 * Builds a fixed tips banner whose icon, message and button text come from the client type and
 * `FloatAndSwitchDataConfig`, read once when the view is constructed. A tap sends a tracking
 * event, stores a per-user flag, and routes to the configured URL. The texts are not read again,
 * so a later config change shows only in a newly created view.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper as CMAccountUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.switches.config.FloatAndSwitchDataConfig
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.kv.KVStoreHelper
import com.lorvonix.lib.xavier.XRouter

class HomeV2TipsView : LinearLayout {

    constructor(context: Context) : super(context) {
        initView(this.context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(this.context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(this.context)
    }

    private fun initView(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_tips_view, this, true)
        setOnClickListener {
            CMModuleHelper.getTracker()
                    .tap("new_homepage", "extension_position")
                    .region("List")
                    .track()
            // The key appends the user id, so the flag is stored per user. The value "1" is
            // written on every tap, before navigation starts.
            KVStoreHelper.save("bridge_storage", "systemFloatJumpFlagForListenv2" + CMAccountUtil.getUserId(), "1")
            // The target URL is read at tap time, unlike the texts below, which are fixed at
            // construction.
            XRouter.resolve(context, FloatAndSwitchDataConfig.getTipsViewClickUrl())
                    .start(context)
        }
        // Only the icon resource differs between the two client types.
        if (AppClientUtil.isYMMApp()) {
            findViewById<ImageView>(R.id.image_icon).setImageResource(R.drawable.icon_float_ymm)
        } else {
            findViewById<ImageView>(R.id.image_icon).setImageResource(R.drawable.icon_float_hcb)
        }
        findViewById<TextView>(R.id.text_message).text = FloatAndSwitchDataConfig.getTipsViewMessage()
        findViewById<TextView>(R.id.text_btn).text = FloatAndSwitchDataConfig.getTipsViewBtn()
    }
}
