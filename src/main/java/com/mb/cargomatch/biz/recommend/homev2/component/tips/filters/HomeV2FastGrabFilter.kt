/*
 * Shows the fast-grab tip from the config entry given through holdData, when the tab matches and
 * both the show and click quotas allow it; otherwise it clears the container and passes on.
 * canShow reads the per-day show and click counters and resets both in storage when the stored day
 * is not today. doFilter then increments the show count and stamps today's date. The view is
 * created once and re-attached only when its parent changes, and showView lets the control filter
 * count the display.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsDataHolder
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.view.HomeV2FastGrabTipView
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.utils.TimeUtil
import com.solnorix.utils.app.ScreenUtil
import java.text.SimpleDateFormat
import java.util.Date

class HomeV2FastGrabFilter constructor() : HomeV2TipsDataHolder(), HomeV2TipsFilter {
    private var localTipsView: HomeV2FastGrabTipView? = null
    override fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain) {
        // canShow must run before the count is read below, so a count it reset for a new day is
        // read as 0.
        if (canShow(recommendListenFilterChain)) {
            val number = CMStorageUtil.userStorage().get("fast_grab_tips_show_num", 0)
            val currentTime = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
            CMStorageUtil.userStorage().put("fast_grab_tips_show_num", number + 1)
            CMStorageUtil.userStorage().put("fast_grab_tips_show_day", currentTime)
            CMModuleHelper.getTracker().exposure(pageName, "navigation").region("Info")
                .param("business_entrance", 5).track()
            if (localTipsView == null) {
                localTipsView = HomeV2FastGrabTipView(parent.getContext())
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.leftMargin = ScreenUtil.dp2px(parent.getContext(), 13)
                params.bottomMargin = recommendListenFilterChain.mPadding + ScreenUtil.dp2px(parent.getContext(), 5)
                params.topMargin = recommendListenFilterChain.mPadding
                if (localTipsView != null) {
                    localTipsView!!.setLayoutParams(params)
                }
            }
            if (localTipsView != null) {
                localTipsView!!.setData(float, pageName)
            }
            // Skipped when the view is already in parent, leaving the container untouched.
            // Otherwise parent is cleared and the view is detached from its old parent before
            // being added.
            if (parent != localTipsView?.getParent()) {
                parent.removeAllViews()
                if (localTipsView?.getParent() != null) {
                    (localTipsView!!.getParent() as ViewGroup).removeView(localTipsView)
                }
                parent.addView(localTipsView)
            }
            recommendListenFilterChain.showView()
            return
        }
        parent.removeAllViews()
        recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
    }

    override fun getFloatTipType(): Int {
        // Falls back to 5, the key this filter is registered under, when no data is held. The
        // chain compares this value against intercepted types.
        return float?.floatType ?: 5
    }

    private fun canShow(recommendListenFilterChain: HomeV2FilterChain): Boolean {
        // With no held config entry there is no tip, and doFilter passes on to the next filter.
        if (float == null) {
            return false
        }
        var showCurrentTab = false
        for (tabType in float!!.tabList) {
            if (recommendListenFilterChain.isCurrentTab(tabType.toInt())) {
                showCurrentTab = true
            }
        }
        var today = 0
        val numberToday: Int = CMStorageUtil.userStorage().get("fast_grab_tips_show_num", today)
        val instanceDay: String = CMStorageUtil.userStorage().get("fast_grab_tips_show_day", "")
        val currentTime = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
        // A new day resets the stored show count to 0. The day stamp itself is updated only when
        // the tip is shown.
        if (instanceDay != currentTime) {
            CMStorageUtil.userStorage().put("fast_grab_tips_show_num", today)
        } else {
            today = numberToday
        }
        val showNumToday: Boolean = today < float!!.floatShowNum
        val clickTotalToday = CMStorageUtil.userStorage().get("fast_grab_tips_click_num_total", 0)
        val clickNumToday = CMStorageUtil.userStorage().get("fast_grab_tips_click_num_day", 0)
        var clickNum = 0
        if (instanceDay != currentTime) {
            CMStorageUtil.userStorage().put("fast_grab_tips_click_num_day", clickNum)
        } else {
            clickNum = clickNumToday
        }
        // Example: floatShowNum 3 with 1 show today, totalClickNum 2 with 1 total click, and
        // floatClickNum 1 with 0 clicks today, so every check passes. A totalClickNum or
        // floatClickNum of 0 always blocks the tip, and the click counters are only read here.
        return (showCurrentTab && showNumToday && float!!.totalClickNum > 0 && clickTotalToday < float!!.totalClickNum
                && float!!.floatClickNum > 0 && clickNum < float!!.floatClickNum)
    }
}
