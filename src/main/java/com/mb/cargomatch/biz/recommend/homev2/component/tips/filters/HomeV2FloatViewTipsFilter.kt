/*
 * Decides whether the float window invite fits now. If it does, the filter puts its view alone
 * into the tip bar; if not, it removes its view and hands on down the chain. The daily count is
 * kept in user storage as a day string plus a count. canShow reads it and doFilter raises it each
 * time the tip is put up, so the limit runs per calendar day of the device clock.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsDataHolder
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.view.HomeV2TipsView
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.switches.config.FloatAndSwitchDataConfig
import com.mb.cargomatch.common.utils.TimeUtil
import com.solnorix.utils.app.ScreenUtil
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The float window tip (type 4): while the float window may not be drawn, it invites to switch
 * it on, on the tabs of its config and at most the configured times a day.
 */
class HomeV2FloatViewTipsFilter : HomeV2TipsDataHolder(), HomeV2TipsFilter {
    /**
     * Built on first show and then reused, so its margins are set only once.
     */
    private var tipsView: HomeV2TipsView? = null

    override fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain) {
        // Removing the view here clears a tip left from an earlier pass before later filters fill
        // the parent.
        if (!canShow(recommendListenFilterChain)) {
            (tipsView?.parent as? ViewGroup)?.removeView(tipsView)
            recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
            return
        }
        val today = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
        val storage = CMStorageUtil.userStorage()
        // A count stored on another day counts as 0. For example, 2 stored yesterday gives shown 0
        // and stores 1 for today.
        val shown = if (storage.get("float_view_tips_show_day", "") == today) storage.get("float_view_tips_show_num", 0) else 0
        storage.put("float_view_tips_show_num", shown + 1)
        storage.put("float_view_tips_show_day", today)
        val view = tipsView ?: HomeV2TipsView(parent.context).also {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.leftMargin = ScreenUtil.dp2px(parent.context, 13)
            params.bottomMargin = recommendListenFilterChain.mPadding + ScreenUtil.dp2px(parent.context, 5)
            params.topMargin = recommendListenFilterChain.mPadding
            it.layoutParams = params
            tipsView = it
        }
        CMModuleHelper.getTracker().exposure(pageName, "extension_position").region("List").track()
        (view.parent as? ViewGroup)?.removeView(view)
        // The tip bar holds one tip, so the views of other tips are removed.
        parent.removeAllViews()
        parent.addView(view)
        recommendListenFilterChain.showView()
    }

    /**
     * Falls back to 4 when no config is held.
     */
    override fun getFloatTipType(): Int = float?.floatType ?: 4

    private fun canShow(chain: HomeV2FilterChain): Boolean {
        val config = float ?: return false
        // The invite shows only when the tips switch allows it and the float window cannot yet be
        // shown.
        if (!FloatAndSwitchDataConfig.showTipsView() || FloatBallUtil.canShowSuspendView()) return false
        // The invite shows only on tabs listed in the config; an empty list never matches.
        if (config.tabList.none { chain.isCurrentTab(it) }) return false
        val today = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
        val storage = CMStorageUtil.userStorage()
        val shown = if (storage.get("float_view_tips_show_day", "") == today) storage.get("float_view_tips_show_num", 0) else 0
        // For example, floatShowNum 3 allows a show at stored counts 0, 1 and 2.
        return shown < config.floatShowNum
    }
}
