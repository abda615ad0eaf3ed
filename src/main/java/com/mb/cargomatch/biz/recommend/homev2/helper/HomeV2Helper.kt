/*
 * Keeps process-wide state for the home V2 listen tab in one singleton and connects the bottom
 * main tab bar with the home page. onDrainageReceived records a red-dot count and a target tab
 * while the listen tab is not selected. onTabVisibleOrDataChangedStart turns that record, or the
 * extParam of an outside entry, into incomingTargetTab, mSource and incomingParam.
 * onTabVisibleOrDataChangedFinish then drops the click target and the count. Sub-tabs read the
 * pending data through getSourceByTab and getInComingParamByTab and release it with
 * clearIncomingSourceByTabType, so only the tab whose number equals incomingTargetTab receives it.
 * The remaining helpers switch the back-to-top tab look and read A/B switches and user storage.
 */
package com.mb.cargomatch.biz.recommend.homev2.helper

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.common.HomeV2TabType
import com.mb.cargomatch.biz.recommend.homev2.model.HomeV2TabData
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.recommend.rss.presenter.RssModel
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.track.CMTrackConst
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.biz.maintab.MainTabEntity
import com.lorvonix.biz.maintab.MainTabEntityV2
import com.lorvonix.biz.maintab.MaintabService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.util.AdjustTime
import com.lorvonix.lib.util.client.AppClientUtil
import org.json.JSONObject

object HomeV2Helper {
    /**
     * 是否点亮底部tab标签
     */
    var bottomRedPointNum = -1

    var isReded = false

    var clickNeedReport = false

    /**
     * 关注Tab是否激活状态
     */
    var isBottomTabVisiable = false

    var isHoldPush = false

    private var isOpenListAll: Boolean = false
    var listenOpenListCoverHeaderStatusOpen: Boolean? = null

    /**
     * 当是推送消息列表Tab时的跳转来源(是否点击进入)
     */
    var mIsClick: Boolean = false

    /**
     * 当是推送消息列表Tab时的跳转来源(推送消息id)
     */
    var mPushId: String? = null

    /**
     * 当是推送消息列表Tab时的货源id
     */
    var mCargoId: Long? = null

    /**
     * 货源字段版本号
     */
    var mCargoFieldVersion: String? = null

    /**
     * 当是推送消息列表Tab或者是推送消息Tab时的跳转来源(是否正在跳转到推送消息详情页)
     */
    var mToSecondPage: String? = null

    /**
     * 点击底部tab时要切换到的目标tab
     */
    var targetTabWhenClick: String? = null

    /**
     * 当前tab
     */
    var tabType: String? = null

    /**
     * tab信息，包含tab的名称以及下标信息
     */
    var tabInfo: HomeV2TabData.Tab? = null

    /**
     * 定时器或者外链携带
     */
    private var incomingTargetTab: Int? = null
    /**
     * Source of the pending entry. It is 100 when a tap on a red-dotted tab set it, otherwise the
     * "source" field of extParam. It is handed out only through getSourceByTab.
     */
    private var mSource: Int? = null

    /**
     * Extra payload for the target tab. It is either a Gson JsonObject parsed from extParam or
     * whatever onDrainageReceived was given, and it is cleared together with incomingTargetTab.
     */
    private var incomingParam: Any? = null

    /**
     * 首页 back to top
     */
    var isBackToTopShown = false

    /**
     * AdjustTime value in milliseconds taken when the tab is hidden while isBottomTabVisiable is
     * true. It stays 0 until that happens, and 0 turns off the default-tab experiment in
     * checkDefaultTabExperimentHit.
     */
    var tabLeftTime = 0L

    var referPageName: String? = null //页面来源

    // 货源广播2.0打开的fragmnet
    const val FRAGMENT_LISTEN_V2 = "recommendListenFragmentV2"

    /**
     * Compared with the parsed tabParam of each main tab in getListenVersion.
     */
    var LISTEN_V2_TAB_NAME = "recommendlistenV2"

    /**
     * Compares against the raw tabType string, so a null tabType gives false.
     */
    val isPushMessageListPage: Boolean
        get() = "15" == tabType

    val isSubscribeListPage: Boolean
        get() = "17" == tabType

    var clickListTab: Boolean = true
    var clickListCountTab: Boolean = true
    var clickListOptionTab: Boolean = true

    //推送消息Tab
    var clickListPushMsgTab: Boolean = true

    //新首页openListV2的列表项
    var curListCargoId = mutableListOf<Long>()
    var mReportItemCargoId = mutableListOf<Long>()

    /**
     * 判断请求的tab是否当前页面
     * @param tab 当前tab
     */
    fun isCurrentTabSelected(tab: HomeV2TabType): Boolean =
        tabType == tab.type

    /**
     * 解析json
     */
    fun getObject(param: String): JSONObject {
        // Starts as an empty object, so an empty or malformed param yields an empty JSONObject
        // rather than an exception, and the opt lookups on it return their defaults.
        var any: JSONObject = JSONObject()
        try {
            if (!param.isNullOrEmpty()) {
                any = JSONObject(param)

            }
        } catch (e: Exception) {
            Ymmlog.i("===RecommendListenMainFragmentV2==", "json解析异常")
        }
        return any
    }

    /**
     * Handles the listen tab becoming hidden or visible, or getting new entry data. When hidden it
     * resets the tab UI and notes the leave time. When visible with no extParam it treats the
     * event as a return by tapping. When visible with extParam it treats the event as an outside
     * entry and replaces all pending entry state.
     */
    fun onTabVisibleOrDataChangedStart(isVisible: Boolean, extParam: String?, currentFragment: Fragment?) {
        if (!isVisible) {
            // Puts the normal bottom tab look back without animation, for example after
            // back-to-top was shown.
            ApiManager.getImpl(MaintabService::class.java).resetTabUI(
                    "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", getListenV2ServiceName(), false)
            // The leave time is recorded only if the tab was active; checkDefaultTabExperimentHit
            // later measures the absence from it.
            if (isBottomTabVisiable) {
                tabLeftTime = AdjustTime.get()
            }
            return
        }
        if (extParam.isNullOrEmpty()) {
            // 点击切换回到tab 逻辑
            trackRedPoint(true)
            // A pending red dot sends the user to the tab chosen by onDrainageReceived, or to the
            // current tabType if none was chosen. Source 100 marks this path; for example,
            // targetTabWhenClick "3" gives incomingTargetTab 3, and getSourceByTab(3) then returns
            // 100.
            if (bottomRedPointNum > 0) {
                mSource = 100
                incomingTargetTab = (targetTabWhenClick ?: tabType)?.toInt()
            } else {
                // With no red dot, the experiment may set targetTabWhenClick instead;
                // incomingTargetTab is not changed on this path.
                checkDefaultTabExperimentHit()
            }
        } else {
            // Drops any earlier pending entry first, so keys missing from extParam end up as
            // defaults instead of leftovers from the previous entry.
            forceClear()
            getObject(extParam).run {
                // Missing keys give -1 for cargoId, 0 for source and tab, and an empty string for
                // pushId, which are the JSONObject opt defaults used here.
                mCargoId = optLong("cargoId", -1L)
                mSource = optInt("source")
                mPushId = optString("pushId")
                incomingTargetTab = optInt("tab")
                getObject(extParam).optString("incomingParam")
                        ?.apply {
                            try {
                                // A parse failure is swallowed, and incomingParam stays null from
                                // forceClear.
                                incomingParam = JsonUtil.fromJson(this, JsonObject::class.java)
                            } catch (e: Exception) {

                            }
                        }
            }

        }
        // Every visible path ends by setting the bottom tab's red-dot count to 0.
        ApiManager.getImpl(MaintabService::class.java).showOrHideRedDot(
                "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", getListenV2ServiceName(), 0, false)
    }

    /**
     * Runs after the visible handling so the next plain tab switch does not reuse the old click
     * target or count. incomingTargetTab and mSource stay until the matching sub-tab clears them.
     */
    fun onTabVisibleOrDataChangedFinish() {
        targetTabWhenClick = null
        bottomRedPointNum = -1
    }

    /**
     * Picks a default tab after a long absence. The experiment value is JSON holding timeInterval
     * in minutes and a tab number. For example, timeInterval 30 and tab 2 set targetTabWhenClick
     * to "2" once at least 1,800,000 ms have passed since tabLeftTime. A missing or empty value,
     * fields that are not positive, or a tabLeftTime of 0 leave it unchanged.
     */
    private fun checkDefaultTabExperimentHit() {
        NJABTestPrefManager.getExperimentValue("default_tabtype", "data", "")?.takeIf { it.isNotEmpty() }?.let { data ->
            if (tabLeftTime == 0L) return
            getObject(data).run {
                if (length() != 0) {
                    val timeInterval = optInt("timeInterval", -1)
                    val tab = optInt("tab", -1)
                    if (timeInterval > 0 && tab > 0 && (AdjustTime.get() - tabLeftTime) >= (timeInterval * 60 * 1000)) {
                        targetTabWhenClick = tab.toString()
                    }
                }
            }
        }
    }

    /**
     * 处理切换
     */
    fun onDrainageReceived(num: Int = 0, targetTabWhenClick: String?, incomingParam: Any?) {
        // Records the drainage only while the listen tab is not selected and num is non-zero;
        // otherwise the call does nothing. targetTabWhenClick must be null or decimal digits,
        // because toInt throws on other text.
        if (!CMHomeInfoUtil.isHomeTabSelected(FRAGMENT_LISTEN_V2) && num != 0) {
            this.incomingParam = incomingParam
            this.targetTabWhenClick = targetTabWhenClick
            incomingTargetTab = targetTabWhenClick?.toInt()
            bottomRedPointNum = num
            // Reported as an exposure, since the count was just set; a negative num is not
            // tracked.
            trackRedPoint(false)
            ApiManager.getImpl(MaintabService::class.java).showOrHideRedDot(
                    "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", getListenV2ServiceName(), num, true)
        }
    }

    /**
     * 每次红点显示之后需要埋点上报。
     */
    private fun trackRedPoint(isTap: Boolean) {
        // Nothing is sent unless a positive count is pending. A tap and an exposure both carry the
        // count and the target tab.
        if (bottomRedPointNum <= 0) return
        if (isTap) {
            CMModuleHelper.getTracker()
                    .tap("new_homepage", "red_dot")
                    .region(CMTrackConst.REGION_Navigation)
                    .param("count", bottomRedPointNum)
                    .param("souce_type", targetTabWhenClick)
                    .track()
        } else {
            CMModuleHelper.getTracker()
                    .exposure("new_homepage", "red_dot")
                    .region(CMTrackConst.REGION_Navigation)
                    .param("count", bottomRedPointNum)
                    .param("souce_type", targetTabWhenClick)
                    .track()
        }
    }

    /**
     * 取来源
     */
    fun getSourceByTab(currentTab: Int): Int? {
        // Returns mSource only when the caller's tab number equals incomingTargetTab, so a pending
        // source reaches only the targeted tab. It returns null otherwise, or when nothing is
        // pending.
        incomingTargetTab?.takeIf {
            it == currentTab
        }?.let {
            return mSource
        }
        return null
    }

    /**
     * 取出传递参数
     */
    fun getInComingParamByTab(currentTab: Int): Any? {
        // Uses the same matching rule as getSourceByTab, here for the payload.
        incomingTargetTab?.takeIf {
            it == currentTab
        }?.let {
            return incomingParam
        }
        return null
    }

    fun getInComingTargetTab(): Int? {
        return incomingTargetTab
    }

    fun clearIncomingSourceByTabType(currentTab: Int) {
        // Clears only on a match, so a tab that was not targeted cannot consume another tab's
        // entry. Unlike forceClear, it leaves bottomRedPointNum as it is.
        incomingTargetTab?.takeIf {
            it == currentTab
        }?.let {
            incomingTargetTab = null
            incomingParam = null
            mSource = null
            mPushId = null
            mCargoId = null
            referPageName = null
        }
    }

    private fun forceClear() {
        incomingTargetTab = null
        bottomRedPointNum = -1
        incomingParam = null
        mSource = null
        mPushId = null
        mCargoId = null
        referPageName = null
    }

    /**
     * 开关
     */
    fun getListenV2Switch(): Boolean {
        // The result is true only when the A/B config has broadcastSwitchAbTest 1 and the home
        // contains the listen V2 tab. On the first such call, if the stored earlier value was not
        // 1 and switchStrategyAbTest is 1, RssModel.setOperationSwitch runs and isFristSwitch
        // becomes false.
        var rst = false
        ListenV2Config.getAbtestConfig()?.run {
            if (broadcastSwitchAbTest == 1 && CMHomeInfoUtil.isHomeContainTab(FRAGMENT_LISTEN_V2)) {
                if (isFristSwitch) {
                    var broadCastAB =
                            CMStorageUtil.userStorage().get("broadcast_switch_abtest", 0)
                    if (broadCastAB != 1 && switchStrategyAbTest == 1) {
                        RssModel.setOperationSwitch()
                        isFristSwitch = false
                    }
                }
                rst = true
            }
        }
        // Written after the check, so the comparison above sees the value saved by the previous
        // call. A null config stores null.
        CMStorageUtil.userStorage()
                .put("broadcast_switch_abtest", ListenV2Config.getAbtestConfig()?.broadcastSwitchAbTest)
        return rst
    }

    /**
     * Starts true in each process and guards the one-time operation switch in getListenV2Switch.
     */
    var isFristSwitch = true

    /**
     * 跳转到首页back to top
     * @param needShown 显隐
     */
    @Synchronized
    fun swithToBackToTopV2(needShown: Boolean) {
        // Skips calls that change nothing. @Synchronized keeps the compare and the update of
        // isBackToTopShown together across threads.
        if (needShown == isBackToTopShown) return
        swithToBackToTop(needShown, FRAGMENT_LISTEN_V2)
        isBackToTopShown = needShown
    }

    fun setOpenListAll(isAll: Boolean) {
        isOpenListAll = isAll
    }

    fun getOpenListAll(): Boolean {
        return isOpenListAll
    }

    fun saveHomeGray(data: Any) {
        CMStorageUtil.userStorage().put("HOME_EXT_COMMON_GRAY", data)
    }

    /**
     * Reads back, as a Gson JsonObject, what saveHomeGray stored under the same key.
     */
    fun getHomeGray() = CMStorageUtil.userStorage()
            .get("HOME_EXT_COMMON_GRAY", JsonObject::class.java)

    /**
     * @description 判断运营后台是否接入了listenV2
     */
    fun getListenVersion(): Int {
        // Returns 2 as soon as a MainTabEntityV2 tab's parsed tabParam equals LISTEN_V2_TAB_NAME.
        // It returns 0 otherwise, including when mainTabs is null.
        var listenVersion = 0
        val mainTabs = ApiManager.getImpl(MaintabService::class.java).mainTabs
        if (mainTabs != null) {
            for (i in mainTabs.indices) {
                val mainTab: MainTabEntity = mainTabs[i]
                if (mainTab is MainTabEntityV2) {
                    val tab = CMHomeInfoUtil.parseTabPageName((mainTab as MainTabEntityV2?)!!.tabParam)
                    if (LISTEN_V2_TAB_NAME == tab) {
                        listenVersion = 2
                        break
                    }
                }
            }
        }
        return listenVersion
    }

    /**
     * 跳转到首页back to top
     * @param needShown 显隐
     * @param methodName 目标方法名
     * @param needAnimation 是否使用动画
     */
    fun swithToBackToTop(
            needShown: Boolean,
            methodName: String?,
            needAnimation: Boolean = true
    ) {
        // A null or empty method name means there is no tab to change.
        if (methodName.isNullOrEmpty()) return
        // Showing switches the tab to a back-to-top title with an icon chosen by app client;
        // hiding resets the tab's normal look.
        if (needShown) {
            val imageName = if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                "https://cdn.example/static/image/toTopCircle.png"
            } else {
                "https://cdn.example/static/image/listen_icon.png"
            }
            ApiManager.getImpl(MaintabService::class.java).setTabUI("com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", methodName, "返回顶部", imageName, needAnimation)
        } else {
            ApiManager.getImpl(MaintabService::class.java).resetTabUI(
                    "com.solnorix.phantom.plugin.ymm.cargo/DriverFindCargoService", methodName, needAnimation)
        }
    }

    fun getListenV2ServiceName() = FRAGMENT_LISTEN_V2
}
