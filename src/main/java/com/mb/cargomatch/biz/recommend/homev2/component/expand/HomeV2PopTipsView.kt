package com.mb.cargomatch.biz.recommend.homev2.component.expand

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper
import com.mb.cargomatch.R
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config

/**
 * The broadcast bubble under the collapsed card. It shows the configured text at most totalNum
 * times for a user, with at least intervalTime seconds between two showings; without a config or
 * text it never shows.
 */
class HomeV2PopTipsView(context: Context) {

    private val contentView = LayoutInflater.from(context).inflate(R.layout.layout_intelligence_eight_broadcast_tip, null)
    private val tipText: TextView? = contentView.findViewById(R.id.tip_text)
    private val popup = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        isTouchable = true
        isOutsideTouchable = true
    }

    // When the page comes to the front
    fun guideV1(anchor: View?) = show(anchor)

    // When the card scrolls into sight
    fun guideV2(anchor: View?) = show(anchor)

    fun dismissTipPop() {
        if (popup.isShowing) popup.dismiss()
    }

    private fun show(anchor: View?) {
        val config = ListenV2Config.getBroadcastBubbleTipConfig() ?: return
        val content = config.content
        if (anchor == null || anchor.windowToken == null || popup.isShowing || content.isNullOrEmpty()) return
        val storage = CMStorageHelper.userStorage()
        val shownTimes = storage.get(KEY_SHOWN_TIMES, 0)
        val lastShownAt = storage.get(KEY_LAST_SHOWN_AT, 0L)
        val now = System.currentTimeMillis()
        if (shownTimes >= config.totalNum || now - lastShownAt < config.intervalTime * 1000L) return
        tipText?.text = content
        popup.showAsDropDown(anchor)
        storage.put(KEY_SHOWN_TIMES, shownTimes + 1)
        storage.put(KEY_LAST_SHOWN_AT, now)
    }

    private companion object {
        const val KEY_SHOWN_TIMES = "home_v2_broadcast_bubble_shown_times"
        const val KEY_LAST_SHOWN_AT = "home_v2_broadcast_bubble_last_shown_at"
    }
}
