/*
 * Decides whether a second subscription tab exists and builds its fragment. updateSecondTab reads
 * the configured tab type and name, combines them with login state and app flavour, and stores the
 * result in currentTabType and isSecondTabExist; it also publishes the flag to
 * DriverSubscribeUtil. loadOtherTab reads those two fields, so it must run after updateSecondTab,
 * and it hands the fragment to a TabsLoadedCallback. For types 8 and 10 the callback fires at
 * once; for type 4 it fires only after the RN service arrives. uploadCrashLog is independent and
 * sends its monitor at most once per stored day marker.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.order.impl.common.orderlistwrapper.RnFragmentFetcher
import com.lorvonix.biz.cargo.impl.util.TabUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.matchplaform.accurate.container.AccurateGoodContainerFragment
import com.lorvonix.biz.cargomatch.biz.ride.RideCarFragment
import com.lorvonix.biz.cargomatch.biz.subscribe.DriverSingleSubscribeFragment
import com.lorvonix.biz.cargomatch.common.driver.ui.DriverSubscribeUtil
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions
import com.lorvonix.biz.cargomatch.util.OnlineMonitorHelper
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.lorvonix.biz.configcenter.service.ConfigCenterService
import com.lorvonix.biz.order.impl.common.utils.RNPluginUtil
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.tracker.service.tracker.model.LogLevel
import com.lorvonix.lib.tracker.service.tracker.model.Metric

class SubscribeTabsManager {

    val TAG = "subscribe_SubscribeTabsManager"
    /**
     * Stays -100 until updateSecondTab copies the configured type, and no branch of loadOtherTab
     * matches it.
     */
    var currentTabType: Int = -100
    /**
     * While false, loadOtherTab returns false without calling the callback.
     */
    var isSecondTabExist = false

    companion object {
        /**
         * Shared by every instance and written by updateRNSwitch.
         */
        var rnSwitch = false

        private fun updateRNSwitch(): Boolean {
            var configCenterService: ConfigCenterService? = ApiManager.getImpl(ConfigCenterService::class.java)
            // A config value of 1 gives true. The default 0, any other value, or a null service
            // gives false, because null == 1 is false.
            rnSwitch = configCenterService?.getNjConfig("switchAndroidSubscribeNativeRNNew_switch", 0) == 1
            Ymmlog.d("subscribe_SubscribeTabsManager", "updateRNSwitch :$rnSwitch")
            CMModuleHelper.getTracker()
                    .log(LogLevel.WARNING, "subscribe_SubscribeTabsManager updateRNSwitch $rnSwitch")
                    .track()
            return rnSwitch
        }
    }

    /**
     * 支持银杏叶空城专线和必应 司机端 同tab
     */
    fun updateSecondTab(): Boolean {
        currentTabType = ConfigConditions.getYmmSecondTabType()

        // Example: name set, user logged in, non-YMM app with the same-tab flag on, and type 10
        // gives true. Type 4 in that flavour gives false, while a YMM app accepts any type.
        isSecondTabExist = if (!TextUtils.isEmpty(ConfigConditions.getYmmSecondTabName()) &&
                ApiManager.getImpl(AccountService::class.java).isLogin(PluginCargoContextUtil.get())) {
            if (AppClientUtil.isYMMApp()) {
                true
            } else {//公共代码
                if (TabUtil.isHcbDriverUseSameSubscribeTab()) {
                    8 == currentTabType || 10 == currentTabType
                } else {
                    false
                }

            }
        } else {
            false
        }
        // A YMM app always publishes the flag. Other apps publish it only for types 8 or 10 with
        // the same-tab flag on; otherwise this call leaves DriverSubscribeUtil untouched.
        if (!AppClientUtil.isYMMApp()) {//公共代码
            if (TabUtil.isHcbDriverUseSameSubscribeTab()) {//是否支持银杏叶空城专线和必应 司机端 同tab
                if (8 == currentTabType || 10 == currentTabType) {
                    DriverSubscribeUtil.setSecondTabExist(isSecondTabExist)
                }
            }
        } else {
            DriverSubscribeUtil.setSecondTabExist(isSecondTabExist)
        }
        Ymmlog.i("appStartConfig", "read-config-isExist$isSecondTabExist")

        CMModuleHelper.getTracker()
                .log(LogLevel.WARNING, "$TAG updateSecondTab currentTabType: $currentTabType isSecondTabExist:$isSecondTabExist")
                .track()
        // Returns true whatever the outcome, so callers must read isSecondTabExist for the real
        // result.
        return true
    }

    fun loadSubscribeTab(hasTitle: Boolean): ISubscribeFragment {
        return DriverSingleSubscribeFragment.newInstance(hasTitle)
    }

    /**
     * The return value means the type was handled, not that a fragment was delivered. For type 4
     * it returns true before the callback runs, and the callback never runs if fetching the
     * service fails.
     */
    fun loadOtherTab(outterContext: Context, callback: TabsLoadedCallback): Boolean {
        if (!isSecondTabExist) {
            return false
        }
        return when (currentTabType) {
            8 -> {// 精准货源
                var fragment = AccurateGoodContainerFragment.newInstance(false)
                fragment.setOutterContext(outterContext)
                callback.onLoaded(fragment)
                OnlineMonitorHelper.monitorDropedBusiness("AccurateGoodContainerFragment")
                true
            }

            10 -> {// 空返
                // The !! throws NullPointerException if newInstance yields null, before the
                // callback is reached.
                var fragment = RideCarFragment.newInstance()!!
                fragment.setOutterContext(outterContext)
                callback.onLoaded(fragment)
                true
            }

            4 -> {// 委托货源
                RNPluginUtil.getRNService(object : RNPluginUtil.ServiceCallBack {
                    override fun onServiceGetFailed(s: String) {
                        Ymmlog.d("subscribe_hall", "loadRNPlugin  load failed s=$s")

                    }

                    override fun onServiceGet(s: IRNService) {
                        Ymmlog.d("subscribe_hall", "loadRNPlugin  load finish s=$s")

                        callback.onLoaded(getEntrustRnFragment())
                        // Written only after the fragment is handed over, and only on a successful
                        // service fetch.
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "EMPTY_CITY_ENABLE", true)
                    }
                })
                OnlineMonitorHelper.monitorDropedBusiness("DriversubscribeENTRUST")
                true
            }

            else -> {
                // Covers any unrecognised type, including the initial -100. No fragment is
                // produced.
                false
            }
        }
    }

    private fun getEntrustRnFragment(): Fragment {

        var bundle = Bundle()
        // These two keys select which RN bundle and module RnFragmentFetcher builds.
        bundle.putString("bundleName", "cargomatch")
        bundle.putString("moduleName", "entrust")
        return RnFragmentFetcher.getXRayRNFragment(bundle)

    }

    /**
     * Receives the built second-tab fragment, possibly later on an asynchronous path.
     */
    interface TabsLoadedCallback {
        fun onLoaded(tab: Fragment)
    }

    fun uploadCrashLog() {
        val hideTimes = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("trucora_hide_monitor_hide_times_v3")
        // Any non-empty value read back for the key skips the upload. The marker saved at the end
        // is what later calls find.
        if (!TextUtils.isEmpty(hideTimes)) {// 当天已上报过，不再上报
            return
        }
        val metric = Metric.create("TRUCORA_HIDE_MONITOR", "Counter", 1.0)
        metric.appendTag("monitorKey", "v3")
        CMModuleHelper.getTracker().monitor(metric).track()
        CMModuleHelper.getTracker().error("TRUCORA_HIDE_MONITOR", "errorInfo", "vivo 智能好货异常crash").track()
        // Saved only after both events are tracked, so the check above stops repeats.
        SpecialDataStorageHelper.INSTANCE.saveDataWithTimeStamp("trucora_hide_monitor_hide_times_v3", "hasUploaded")
    }
}
