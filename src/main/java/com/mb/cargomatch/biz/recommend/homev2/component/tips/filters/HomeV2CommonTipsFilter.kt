/*
 * Shows a text tip from one config entry when its tab matches and its per-day show quota is not
 * used up; otherwise it hands control to the next filter in the chain. The daily count and its
 * date live in user storage under keys built from floatType, and the count restarts at zero when
 * the stored date is not today. The tip view is created once and reused. On show it is moved into
 * the chain's container, and the chain's showView lets the control filter record the display.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.view.HomeV2CommonTipsView
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.utils.TimeUtil
import com.solnorix.utils.app.ScreenUtil
import java.text.SimpleDateFormat
import java.util.Date

class HomeV2CommonTipsFilter constructor(float: RecommendFloatConfig.Float) : HomeV2TipsFilter {
    var tipsView: HomeV2CommonTipsView? = null
    var float: RecommendFloatConfig.Float

    init {
        this.float = float
    }
    override fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain) {
        var showCurrentTab = false
        // The tip qualifies if any tab in tabList equals the chain's current tab. An empty tabList
        // never shows it.
        for (tabType in float.tabList) {
            if (recommendListenFilterChain.isCurrentTab(tabType.toInt())) {
                showCurrentTab = true
            }
        }
        //当前tab是否显示
        if (showCurrentTab && !TextUtils.isEmpty(float.floatContent)) {
            var today: Int = CMStorageUtil.userStorage()
                .get("CommonTipsFilter" + float.floatType + "_show_num", 0)
            val instanceDay: String = CMStorageUtil.userStorage()
                .get("CommonTipsFilter" + float.floatType + "_show_data", "")
            val currentTime = TimeUtil.date2String(Date(), SimpleDateFormat("yyyy-MM-dd"))
            // Example: floatShowNum 2 and a stored count of 2 dated yesterday. today becomes 0,
            // and 0 < 2, so the tip shows and storage becomes count 1 dated today.
            if (!TextUtils.equals(instanceDay, currentTime)) {
                today = 0
            }
            val canShow = today < float.floatShowNum
            if (canShow) {
                CMStorageUtil.userStorage()
                    .put("CommonTipsFilter" + float.floatType + "_show_num", today + 1)
                CMStorageUtil.userStorage()
                    .put("CommonTipsFilter" + float.floatType + "_show_data", currentTime)
                // Margins are taken from mPadding only when the view is first created, so a later
                // padding change does not affect an existing view.
                if (tipsView == null) {
                    tipsView = HomeV2CommonTipsView(parent.getContext())
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    params.leftMargin = ScreenUtil.dp2px(parent.getContext(), 13)
                    params.bottomMargin = recommendListenFilterChain.mPadding + ScreenUtil.dp2px(parent.getContext(), 5)
                    params.topMargin = recommendListenFilterChain.mPadding
                    if (tipsView != null) {
                        tipsView!!.setLayoutParams(params)
                    }
                }
                (tipsView?.getParent() as? ViewGroup)?.removeAllViews()
                CMModuleHelper.getTracker().exposure(pageName, "navigation").region("Info")
                    .param("business_entrance", float.floatType).track()
                if (tipsView != null) {
                    tipsView!!.setData(float, pageName)
                }
                parent.removeAllViews()
                parent.addView(tipsView)
                recommendListenFilterChain.showView()
                return
            }
        }
        (tipsView?.getParent() as? ViewGroup)?.removeAllViews()
        recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
    }

    override fun getFloatTipType(): Int {
        return float.floatType
    }
}
