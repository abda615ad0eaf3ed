/*
 * Decides whether a given screen is in front by looking at the activity on top of the app's
 * activity stack. Home-page checks need the top activity's package-relative class name to be one
 * of two main-activity names. They then ask the main-tab service whether the tab position found
 * for a fragment key equals the currently selected position. Plugin pages are matched through the
 * host proxy activity, by the full class name of the client activity it wraps. The object holds no
 * state: each check reads the stack again, so a result is only true for the moment of the call.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.utils

import android.app.Activity
import com.solnorix.phantom.library.proxy.ActivityHostProxy
import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack
import com.lorvonix.lib.componentcore.ApiManager

object StackTopActivityUtil {


    /**
     * Passed with every fragment key when the main-tab service looks up that key's tab position.
     */
    private const val MATCH_SERVICE_NAME =
        "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService"

    //订阅
    private const val SUBSCRIBE_FRAGMENT = "subscribeFragment"

    //智能匹配列表
    private const val SUBSCRIBE_TJRSS_FRAGMENT = "tjRssFragment"

    //全国找货（推荐页面）
    private const val FRAGMENT_LISTEN_V2 = "recommendListenFragmentV2"

    //找货
    private const val FINDCARGO_FRAGMENT = "findCargoFragment"

    //跨城货源
    private const val FRAGMENT_INTELLIGENCE = "intelligenceCargoFragment"

    //推荐二级页与路线页
    private const val ACTIVITY_INTELLIGENCE_SECOND_PAGE = "com.mb.cargomatch.biz.recommend.recommendpage.ui.TJSecondPageActivity"
    private const val ACTIVITY_INTELLIGENCE_ROUTE_LINES = "com.lorvonix.biz_cargomatch.biz.intelligence.IntelligenceRouteAndLinesActivity"


    //是否打开了首页
    fun isHomeActivity(): Boolean {
        val topActivity: Activity? = ActivityStack.getInstance().current
        // localClassName drops the application package prefix, so these names are
        // package-relative; a null top activity gives false.
        return if (topActivity != null) (topActivity.localClassName == "carrier.ui.CarrierMainActivity"
                || topActivity.localClassName == "activity.HomeActivity") else false
    }

    //是否展示了首页底部导航订阅点选中的tab
    fun isSubscribeSelected(): Boolean {
        val topActivity: Activity? = ActivityStack.getInstance().current
        // The && is inside the if branch, so this is true only when a home activity is on top and
        // either the subscribe tab or the smart-match list tab is selected.
        return if (topActivity != null) (topActivity.localClassName == "carrier.ui.CarrierMainActivity"
                || topActivity.localClassName == "activity.HomeActivity") && (isHomeTabSelected(
            SUBSCRIBE_FRAGMENT
        ) || isHomeTabSelected(SUBSCRIBE_TJRSS_FRAGMENT)) else false
    }

    // 是否展示了全国接单V2页面
    fun isRecommendListenV2Shown(): Boolean {
        val topActivity: Activity? = ActivityStack.getInstance().current
        return if (topActivity != null) (topActivity.localClassName == "carrier.ui.CarrierMainActivity"
                || topActivity.localClassName == "activity.HomeActivity") && isHomeTabSelected(
            FRAGMENT_LISTEN_V2
        ) else false
    }


    //是否展示了首页底部导航找货点选中的tab
    fun isFindCargoShown(): Boolean {
        val topActivity: Activity? = ActivityStack.getInstance().current
        return if (topActivity != null) (topActivity.localClassName == "carrier.ui.CarrierMainActivity"
                || topActivity.localClassName == "activity.HomeActivity") && isHomeTabSelected(
            FINDCARGO_FRAGMENT
        ) else false
    }

    /**
     * True only when the top activity is a plugin host proxy whose wrapped client activity has
     * exactly this fully qualified class name; an ordinary activity on top, or none, gives false.
     */
    fun isActivityShow(activityName: String): Boolean {
        val topActivity: Activity? = ActivityStack.getInstance().current
        if (topActivity != null && topActivity is ActivityHostProxy) {
            return (topActivity as ActivityHostProxy).clientActivity.javaClass.name == activityName
        }
        return false
    }

    // 是否展示了首页的跨城货源tab
    fun isIntelligenceHome(): Boolean {
        // The activity check and the tab check each read state on their own, one call after the
        // other.
        return isHomeActivity() && isHomeTabSelected(FRAGMENT_INTELLIGENCE)
    }

    fun isIntelligenceSecondPage(): Boolean {
        return isActivityShow(ACTIVITY_INTELLIGENCE_SECOND_PAGE)
    }

    fun isIntelligenceMainPages(): Boolean {
        // True for the cross-city tab on the home page or for the recommend second-level page.
        return isIntelligenceHome() || isIntelligenceSecondPage()
    }

    fun isIntelligenceSecondPageOrRouteLinesPage(): Boolean {
        // Unlike isIntelligenceMainPages, this leaves out the home tab and adds the
        // route-and-lines page.
        return isIntelligenceSecondPage() || isActivityShow(ACTIVITY_INTELLIGENCE_ROUTE_LINES)
    }

    // 是否展示了首页的智能匹配列表tab
    fun isTJRSSList(): Boolean {
        return isHomeActivity() && isHomeTabSelected(SUBSCRIBE_TJRSS_FRAGMENT)
    }

    //tab是否被选中
    private fun isHomeTabSelected(key: String): Boolean {
        // Gets the position for the key and the current position from MaintabService, looked up
        // twice, and compares the two indexes.
        val homeIndex = (ApiManager.getImpl(MaintabService::class.java) as MaintabService)
            .getMainTabPos(MATCH_SERVICE_NAME, key)
        return homeIndex == (ApiManager.getImpl(MaintabService::class.java) as MaintabService).mainTabCurrentPos
    }
}
