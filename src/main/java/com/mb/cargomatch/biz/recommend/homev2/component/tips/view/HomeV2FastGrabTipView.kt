/*
 * Shows the fast-grab tip's HTML content as a padded text chip with a rounded background. On each
 * tap it raises the user-scoped day and total tap counters by one and sends a tap event. Taps are
 * counted only after setData has run, because the click listener is set there. Calling setData
 * again replaces that listener, so each tap still counts once.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.view

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.widget.TextView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.order.impl.common.utils.DrawableUtil
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig

/**
 * The fast-grab reminder of the tip bar. Its taps are counted for the day and in total, the
 * counts that HomeV2FastGrabFilter checks against the config's click limits.
 */
class HomeV2FastGrabTipView(context: Context) : TextView(context) {

    init {
        gravity = Gravity.CENTER_VERTICAL
        textSize = 13f
        setTextColor(Color.parseColor("#333333"))
        val padding = CMUtil.dip2px(10f)
        setPadding(padding, CMUtil.dip2px(6f), padding, CMUtil.dip2px(6f))
        background = DrawableUtil.getGradientDrawable(Color.parseColor("#FFF3E8"), 6)
    }

    fun setData(float: RecommendFloatConfig.Float?, pageName: String) {
        // A null config or null content shows empty text instead of failing.
        text = Html.fromHtml(float?.floatContent ?: "")
        setOnClickListener {
            val storage = CMStorageUtil.userStorage()
            // A missing key reads as 0, so the first tap stores 1. Each counter is read and then
            // written back with one added, and nothing in this class resets the day counter.
            storage.put("fast_grab_tips_click_num_day", storage.get("fast_grab_tips_click_num_day", 0) + 1)
            storage.put("fast_grab_tips_click_num_total", storage.get("fast_grab_tips_click_num_total", 0) + 1)
            // The business entrance falls back to 5 when the config or its type is null.
            CMModuleHelper.getTracker().tap(pageName, "navigation").region("Info")
                .param("business_entrance", float?.floatType ?: 5).track()
        }
    }
}
