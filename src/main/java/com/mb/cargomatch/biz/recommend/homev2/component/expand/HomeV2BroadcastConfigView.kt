/*
 * Shows the broadcast settings entry: an icon and a title taken from the floor data. Tapping it
 * logs a tap and opens the data's jump URL. refreshData has to run before the view reacts to taps,
 * because it installs the click listener. While the page scrolls, refreshWithOffsetPercent fades
 * the entry and hides it, and logs an exposure each time it reappears. A successful icon load
 * opens the guide dialog, but only if the view is fully opaque at that moment.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.mb.cargomatch.R
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.base.util.load.image.SmallImageXLoader
import com.mb.cargomatch.biz.recommend.homev2.component.guide.HomeV2BroadcastConfigDialogInfo
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.interfaces.HomeV2MainFloorCallBackData
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2LevelCardData
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.mb.cargomatch.common.switches.SwitchHelper
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.loader.ImageLoadListener
import com.lorvonix.lib.loader.ImageLoader

import java.util.HashMap

class HomeV2BroadcastConfigView @JvmOverloads constructor(
    mContext: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(mContext, attributeSet, defStyle) {

    private var currentData: HomeV2MainFloorCallBackData<HomeV2LevelCardData>? = null

    init {
        LinearLayout.inflate(mContext, R.layout.view_recommend_broadcast_config, this)
    }

    /**
     * 新风格V1样式调整
     */
    fun adapterHomeNewStyleV1() {
        // These calls change the existing params objects in place, so the new size applies at the
        // next layout pass. The broadcast container calls this from its init, which runs before
        // the first layout.
        findViewById<ImageView>(R.id.ivBroadCastConfig).layoutParams.width = CMUtil.dip2px(20)
        findViewById<ImageView>(R.id.ivBroadCastConfig).layoutParams.height = CMUtil.dip2px(20)
        findViewById<TextView>(R.id.tvBroadcastConfig).setTextColor(Color.parseColor("#1a1a1a"))
    }

    fun refreshData(data: HomeV2MainFloorCallBackData<HomeV2LevelCardData>?) {
        // If any link in the chain is null, the method returns early and keeps the previous icon,
        // title, listener and stored data.
        val configData =
            data?.data?.packUpArea?.broadcastConfig?.data ?: return
        this.currentData = data
        // The A/B result only decides which image loader is used. Both branches attach the same
        // completion handling.
        if (AbTestHelper.isHitHomeFloorDataCacheUse()) {
            SmallImageXLoader.with(context)
                .load(configData.icon)
                .loadListener(object : ImageLoadListener {
                    override fun onError() {}
                    override fun onCompleted() {
                        // Alpha stays at 1 only while the scroll percent is 0, so the guide does
                        // not appear for an entry that is faded or scrolled away.
                        if (alpha == 1f) {
                            showGuide()
                        }
                    }
                }).into(findViewById<ImageView>(R.id.ivBroadCastConfig))
        } else {
            ImageLoader.with(context)
                .load(configData.icon)
                .loadListener(object : ImageLoadListener {
                    override fun onError() {}
                    override fun onCompleted() {
                        if (alpha == 1f) {
                            showGuide()
                        }
                    }
                }).into(findViewById<ImageView>(R.id.ivBroadCastConfig))
        }
        findViewById<TextView>(R.id.tvBroadcastConfig).text = configData.title
        // Each refresh replaces the listener, and the new listener captures that call's
        // configData.
        setOnClickListener {
            track(true)
            CMUtil.startRouterJump(context, configData.jumpUrl)
        }
    }

    fun refreshWithOffsetPercent(percent: Float) {
        val preVisibility = visibility
        // For example, percent 0.5 keeps the view visible with alpha 1 - 0.75 = 0.25, and percent
        // 0.7 hides it. Between about 0.667 and 0.7 the view is still VISIBLE but fully
        // transparent.
        visibility = if (percent < 0.7f) VISIBLE else GONE
        // A negative result is clamped to 0. For example, percent 0.8 gives 1 - 1.2 < 0, which
        // becomes alpha 0.
        alpha = if (1 - percent * 1.5 < 0) 0f else 1 - percent * 1.5f
        // 从隐藏变为显示时曝光
        if (preVisibility == GONE && visibility == VISIBLE) {
            // Exposure is logged only on a change from GONE to VISIBLE. The view starting out
            // visible does not log one.
            track(false)
        }
    }

    fun refreshIcon(url: String?) {
        if (url != null) {
            // This path sets no load listener, so a new icon loaded here never opens the guide. A
            // null URL leaves the current icon in place.
            ImageLoader.with(context).load(url).into(findViewById<ImageView>(R.id.ivBroadCastConfig))
        }
    }

    fun showGuide() {
        (context as? Activity)?.let {
            HomeV2BroadcastConfigDialogInfo.showDialog(it, this)
        }
    }

    private fun track(isTap: Boolean) {
        if (isTap) {
            CMModuleHelper.getTracker()
                .tap("new_homepage", "broadcast_settings")
                .region(CMTrackConst.REGION_Contents)
                .param(getTrackParam())
                .track()
        } else {
            CMModuleHelper.getTracker()
                .exposure("new_homepage", "broadcast_settings")
                .region(CMTrackConst.REGION_Contents)
                .param(getTrackParam())
                .track()
        }
    }

    private fun getTrackParam(): MutableMap<String, Any> {
        val body: MutableMap<String, Any> = HashMap()
        // main_switch_status is sent as 1 or 0, and retract_display_status is always 1. The
        // broadcast type and reach mode are serialized to JSON and added only when they are
        // present.
        body["main_switch_status"] = if (HomeHelper.homeBtnStatus) 1 else 0
        body["retract_display_status"] = 1
        SwitchHelper.getAllSwitchStatus()?.broadcastTypeSwitches?.let {
            body["current_broadcast_type"] = JsonUtil.toJson(it)
        }
        SwitchHelper.getAllSwitchStatus()?.broadcastProperty?.let {
            body["current_reach_mode"] = JsonUtil.toJson(it)
        }
        return body
    }
}
