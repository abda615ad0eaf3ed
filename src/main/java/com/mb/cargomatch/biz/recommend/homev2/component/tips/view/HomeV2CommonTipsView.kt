package com.mb.cargomatch.biz.recommend.homev2.component.tips.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfig
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig

/**
 * A one-line tip of the listen page's tip bar: its text and, for a tip from the server, a button
 * that opens its page. A tap is tracked with the tip's float type.
 */
class HomeV2CommonTipsView(context: Context) : LinearLayout(context) {

    private val contentView = TextView(context)
    private val buttonView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val padding = CMUtil.dip2px(10f)
        setPadding(padding, CMUtil.dip2px(6f), padding, CMUtil.dip2px(6f))
        background = DrawableUtil.getGradientDrawable(Color.parseColor("#FFF3E8"), 6)
        contentView.textSize = 13f
        contentView.setTextColor(Color.parseColor("#333333"))
        addView(contentView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        buttonView.textSize = 13f
        buttonView.setTextColor(Color.parseColor("#FF5B00"))
        buttonView.setPadding(CMUtil.dip2px(8f), 0, 0, 0)
        addView(buttonView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** A tip whose text comes with the float config itself. */
    fun setData(float: RecommendFloatConfig.Float, pageName: String) {
        contentView.text = Html.fromHtml(float.floatContent ?: "")
        buttonView.visibility = GONE
        setOnClickListener { track(pageName, float.floatType) }
    }

    /** A tip the server filled in. */
    fun setData(data: HomeV2FloatConfig, pageName: String, floatType: Int) {
        contentView.text = Html.fromHtml(data.floatContent ?: "")
        buttonView.text = Html.fromHtml(data.buttonText ?: "")
        buttonView.visibility = if (data.buttonText.isNullOrEmpty()) GONE else VISIBLE
        setOnClickListener {
            track(pageName, floatType)
            CMUtil.startRouterJump(context, data.jumpUrl)
        }
    }

    private fun track(pageName: String, floatType: Int) {
        CMModuleHelper.getTracker().tap(pageName, "navigation").region("Info")
            .param("business_entrance", floatType).track()
    }
}
