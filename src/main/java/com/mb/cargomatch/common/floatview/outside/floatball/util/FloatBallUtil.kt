/*
 * Decides whether the app's floating ball may be shown, and passes show, hide, update and push
 * calls to either the V1 or the V2 view manager. It picks V2 only when FloatPIPConfig reports
 * isHitPip as true. Most entry points first check the overlay permission, then a set of switches
 * whose rules change when SwitchHelper's gray float-frame switch equals 1, and then post the view
 * work onto the UI thread. Per-user flags in the "bridge_storage" KV store, keyed by name plus
 * user id, are read by the permission checks and rewritten by the authorization check and by the
 * broadcast switch callback. A restartable countdown timer separately reports the overlay
 * permission status to the tracker.
 */
package com.mb.cargomatch.common.floatview.outside.floatball.util

import android.content.Context
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils

import com.lorvonix.biz.cargomatch.modulehelper.usually.CMAccountHelper as CMAccountUtil
import com.mb.cargomatch.base.util.CMHomeInfoUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenConfig
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.component.v1.FloatV1View
import com.mb.cargomatch.common.floatview.outside.floatball.component.v2.FloatV2View
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatPIPConfig
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatV1ViewManager
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatV2ViewManager
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewData
import com.mb.cargomatch.common.floatview.outside.floatball.model.FloatViewInfo
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.config.FloatAndSwitchDataConfig
import com.mb.cargomatch.common.switches.interfaces.ReportSwitchObserver
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.mb.cargomatch.common.ui.anim.IntelligenceDrainageData
import com.lorvonix.biz.cargomatch.util.CountDownTimerUtils
import com.solnorix.utils.UI_Utils
import com.lorvonix.lib.kv.KVStoreHelper
import com.lorvonix.lib.log.statistics.Ymmlog

/**
 * A singleton that observes switch reports; it holds the one timer reference and the power manager
 * used by the methods below.
 */
object FloatBallUtil : ReportSwitchObserver {

    /**
     * Holds the timer from the last start so that a new start or a cancel can stop it; it is null
     * before the first start.
     */
    private var mCountDownTimer: CountDownTimerUtils? = null
    /**
     * Interval in seconds; each use multiplies it by 1000, so 600 becomes 600000 ms.
     */
    const val mIntervalTime = 600L

    var appShowState: Boolean = false

    /**
     * Obtained once, when the object is first initialised, from the plugin context; isScreenOn
     * reads it on each call.
     */
    var pm: PowerManager =
        PluginCargoContextUtil.get().getSystemService(Context.POWER_SERVICE) as PowerManager

    /**
     * Registration runs on the first access of the object, so update can receive broadcast switch
     * messages from SwitchHelper only after that access.
     */
    init {
        SwitchHelper.register(this)
    }

    /**
     * 显示悬浮框
     */
    fun showNotification() {
        // The full permission and switch check runs before the screen check, and a failure also
        // hides the ball, so a ball already on screen is removed when the permission or the
        // switches turn off.
        if (!canShowFloatView()) {
            hideNotification()
            return
        }

        // When the screen is off the method only logs and returns, without hiding, so any ball
        // already shown is left as it is.
        if (!isScreenOn) { // 手机处于息屏状态时不展示悬浮框
            Ymmlog.e(
                "FloatBallUtil",
                "\u60ac\u6d6e\u6846\u542f\u52a8\u7684\u65f6\u5019\u624b\u673a\u5904\u4e8e\u606f\u5c4f\u72b6\u6001\uff0c\u6b64\u65f6\u662fapp\u5185\u76f4\u63a5\u9501\u5c4f\uff0c\u6240\u4ee5\u4e0d\u5c55\u793a\u60ac\u6d6e\u6846"
            )
            return
        }

        Ymmlog.e("FloatBallUtil", "\u60ac\u6d6e\u7a97\u5c55\u793a")
        // isHitPip is read inside the posted block, so the branch follows the config at the moment
        // the UI thread runs it, not at the time of the call.
        UI_Utils.runOnUiThread { // 命中PIP时走V2悬浮框
            if (FloatPIPConfig.getConfig()?.isHitPip == true) {
                FloatV2ViewManager.getInstance(PluginCargoContextUtil.get())!!.showFloatBall()
            } else {
                FloatV1ViewManager.getInstance(PluginCargoContextUtil.get()).showFloatBall()
            }

        }
    }

    /**
     * 隐藏悬浮框
     */
    fun hideNotification() {
        // Hiding does no permission or switch check, so it can be called at any time; the isHitPip
        // flag picks the manager, so only the ball of the currently selected version is hidden.
        UI_Utils.runOnUiThread { // 命中PIP时走V2悬浮框
            if (FloatPIPConfig.getConfig()?.isHitPip == true) {
                FloatV2ViewManager.getInstance(PluginCargoContextUtil.get())!!.hideFloatBall()
            } else {
                FloatV1ViewManager.getInstance(PluginCargoContextUtil.get()).hideFloatBall()
            }
        }
    }

    /**
     * 自动更新V1悬浮框，命中PIP时不更新
     */
    fun autoUpdataNotication() {
        // Updates only when the ball may show and ListenConfig's push statistics switch is on;
        // with isHitPip true it returns before posting anything, because this path only drives the
        // V1 view.
        if (canShowFloatView() && ListenConfig.floatingWindowPushStaticsSwitch) {
            if (FloatPIPConfig.getConfig()?.isHitPip == true) {
                return
            }
            UI_Utils.runOnUiThread {
                FloatV1ViewManager.getInstance(PluginCargoContextUtil.get()).autoUpdata()
            }
        }
    }

    /**
     * 更新到接单中心推荐和订阅的悬浮窗
     *
     * @param showType
     */
    fun autoUpdataNotication(showType: FloatV1View.ShowType) {
        // Unlike canShowFloatView, this overload checks the overlay permission on its own and then
        // applies rules per type, so the gray branch never consults
        // ListenConfig.floatingWindowSwitch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                PluginCargoContextUtil.get()
            )
        ) {
            return
        }

        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) { // 灰度放开悬浮框

            // In the gray branch each type is gated by its own push setting: LISTEN by
            // isListenPushShow, RECOMMEND and RECOMMEND_SELECTION by isRecommendPushShow, and
            // SUBSCRIBE by isSubscribePushShow; any other type passes.
            if ((showType == FloatV1View.ShowType.LISTEN && !FloatAndSwitchDataConfig.isListenPushShow()) || (showType == FloatV1View.ShowType.RECOMMEND || showType == FloatV1View.ShowType.RECOMMEND_SELECTION) && !FloatAndSwitchDataConfig.isRecommendPushShow() || (showType == FloatV1View.ShowType.SUBSCRIBE && !FloatAndSwitchDataConfig.isSubscribePushShow())) {
                return
            }

        } else {
            // Outside the gray branch, recommend and subscribe types are dropped, so only LISTEN
            // or another type reaches the view, and only when both the listen switch and
            // floatingWindowSwitch are on.
            if (!isListenSwitchOpen() || !ListenConfig.floatingWindowSwitch || showType == FloatV1View.ShowType.RECOMMEND || showType == FloatV1View.ShowType.RECOMMEND_SELECTION || showType == FloatV1View.ShowType.SUBSCRIBE) {
                return
            }
        }

        UI_Utils.runOnUiThread { // 命中PIP时不更新V1悬浮框
            if (FloatPIPConfig.getConfig()?.isHitPip != true) {
                FloatV1ViewManager.getInstance(PluginCargoContextUtil.get())
                    .autoUpdata(showType)
            }
        }
    }

    /**
     * @param floatViewInfo 更新到消息中心的悬浮窗（新逻辑）
     */
    fun autoUpdate(floatViewInfo: FloatViewInfo) {
        // Same gating as the ShowType overload, applied to FloatV2View types. In the gray branch
        // RECOMMEND, SUBSCRIBE and LISTEN each need their own push setting. Outside it, RECOMMEND
        // and SUBSCRIBE are dropped, and the remaining types need the listen switch and
        // floatingWindowSwitch on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                PluginCargoContextUtil.get()
            )
        ) {
            return
        }

        if (SwitchHelper.getGrayFloatFrameSwitch() == 1) { // 灰度放开悬浮框

            if (floatViewInfo.type == FloatV2View.ShowType.RECOMMEND && !FloatAndSwitchDataConfig.isRecommendPushShow() || (floatViewInfo.type == FloatV2View.ShowType.SUBSCRIBE && !FloatAndSwitchDataConfig.isSubscribePushShow()) || (floatViewInfo.type == FloatV2View.ShowType.LISTEN && !FloatAndSwitchDataConfig.isListenPushShow())) {
                return
            }

        } else {
            if (!isListenSwitchOpen() || !ListenConfig.floatingWindowSwitch || floatViewInfo.type == FloatV2View.ShowType.RECOMMEND || floatViewInfo.type == FloatV2View.ShowType.SUBSCRIBE) {
                return
            }
        }

        UI_Utils.runOnUiThread {
            // 只有命中PIP时才更新V2悬浮框
            if (FloatPIPConfig.getConfig()?.isHitPip == true) {
                FloatV2ViewManager.getInstance(PluginCargoContextUtil.get())!!
                    .autoUpdata(floatViewInfo)
            }
        }
    }

    /**
     * 根据lc推送消息 更新悬浮框
     *
     * @param data
     */
    fun updateByLcPush(data: IntelligenceDrainageData) {
        // A refused push is recorded with ERROR_DONT_SHOW_FLOAT_VIEW and the push's track info,
        // not dropped without a trace.
        if (!canShowFloatView()) {
            FloatBallLcTrackUtil.logError(
                FloatBallLcTrackUtil.TRACK_INTELLIGENCEDRAINAGE_LCPUSH,
                data.trackInfo,
                FloatBallLcTrackUtil.ERROR_DONT_SHOW_FLOAT_VIEW
            )
            return
        }
        // The V2 manager is not used here: with isHitPip true the push is only logged as
        // ERROR_DONT_HIT_PIP, so this data type reaches only the V1 view.
        UI_Utils.runOnUiThread { // 命中PIP时只记录错误
            if (FloatPIPConfig.getConfig()?.isHitPip == true) {
                FloatBallLcTrackUtil.logError(
                    FloatBallLcTrackUtil.TRACK_INTELLIGENCEDRAINAGE_LCPUSH,
                    data.trackInfo,
                    FloatBallLcTrackUtil.ERROR_DONT_HIT_PIP
                )
            } else {
                FloatV1ViewManager.getInstance(PluginCargoContextUtil.get())
                    .updateByLcPush(data)
            }
        }
    }

    /**
     * Counterpart of updateByLcPush for FloatViewData.BizData. A null data is accepted, and then
     * only its track info becomes null in the logs. The isHitPip check runs on the calling thread,
     * and only the V2 manager receives the data.
     */
    fun updateByFlaotViewLcPush(data: FloatViewData.BizData?) {
        if (!canShowFloatView()) {
            FloatBallLcTrackUtil.logError(
                FloatBallLcTrackUtil.TRACK_FLOAT_View_LCPush,
                data?.trackInfo,
                FloatBallLcTrackUtil.ERROR_DONT_SHOW_FLOAT_VIEW
            )
            return
        }
        if (FloatPIPConfig.getConfig()?.isHitPip == true) {
            UI_Utils.runOnUiThread {
                FloatV2ViewManager.getInstance(PluginCargoContextUtil.get())!!
                    .updateByLcPush(data)
            }
        } else {
            FloatBallLcTrackUtil.logError(
                FloatBallLcTrackUtil.TRACK_FLOAT_View_LCPush,
                data?.trackInfo,
                FloatBallLcTrackUtil.ERROR_DONT_HIT_PIP
            )
        }
    }

    /**
     * 推荐tab可见时通知悬浮框
     */
    fun onRecommendTabVisible() {
        // When the ball may not show it returns without hiding; otherwise it notifies whichever
        // manager isHitPip selects.
        if (!canShowFloatView()) {
            return
        }
        UI_Utils.runOnUiThread { // 命中PIP时走V2悬浮框
            if (FloatPIPConfig.getConfig()?.isHitPip == true) {
                FloatV2ViewManager.getInstance(PluginCargoContextUtil.get())!!
                    .onRecommendTabVisible()
            } else {
                FloatV1ViewManager.getInstance(PluginCargoContextUtil.get())
                    .onRecommendTabVisible()
            }

        }
    }

    /**
     * 是否有权限显示悬浮框
     *
     * @return isShow
     */
    fun canShowFloatView(): Boolean {
        // The checks run in a fixed order and stop at the first failure: the overlay permission on
        // API 23 and above, then ListenConfig.floatingWindowSwitch, then the gray-dependent rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(
                PluginCargoContextUtil.get()
            )
        ) {
            return false
        }

        if (!ListenConfig.floatingWindowSwitch) {
            return false
        }

        return if (SwitchHelper.getGrayFloatFrameSwitch() == 1) { // 保持缩量逻辑，将悬浮框和全局开关冲绑定
            // A null switch status, property or floatingWindowSwitch falls back to 0, and any
            // value other than 1 makes the whole check return false.
            val allSwitchStatus = SwitchHelper.getAllSwitchStatus()
            (allSwitchStatus?.broadcastProperty?.floatingWindowSwitch
                ?: 0).let {
                if (it != 1) {
                    return false
                }
            }

            // 首页底部tab状态
            FloatAndSwitchDataConfig.getConfig()?.floatShow?.floatDependsOnMainSwitch?.let {
                // When floatDependsOnMainSwitch is true the result follows the home button status;
                // when it is false, or the config or the value is missing, the result is true.
                if (it) {
                    HomeHelper.homeBtnStatus
                } else {
                    true
                }
            } ?: true
        } else {
            // Without the gray switch, the result is the listen-switch check below.
            isListenSwitchOpen()
        }
    }

    /**
     * 接单v2旧逻辑悬浮框的开关，是否打开
     */
    fun isListenSwitchOpen(): Boolean {
        // The stored value is per user, because the key appends the user id.
        val floatSwitchStatus = KVStoreHelper.getString(
            "bridge_storage",
            "floatSwitchStatus" + CMAccountUtil.getUserId()
        )
        // All three conditions must hold. A missing stored value counts as on, because only the
        // exact string "0" turns it off; for example, both null and "1" pass.
        return CMHomeInfoUtil.isHomeContainTab("recommendListenFragmentV2")
                &&
                HomeHelper.homeBtnStatus
                &&
                !TextUtils.equals(floatSwitchStatus, "0")

    }

    /**
     * 当前SDK版本小于 M时，不兼容跳转到系统设置 权限页面，直接展示系统悬浮框，但能否展示取决于系统是否允许展示，所以返回true
     *
     * @return 可以使用返回true，不可以使用返回false
     */
    fun canShowSuspendView(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.canDrawOverlays(PluginCargoContextUtil.get())
        } else true
    }

    /**
     * 开启倒计时记录系统悬浮框展示状态埋点
     *
     * @param allTime 总时长
     */
    fun startCountDownTime(allTime: Long) {
        // Any running timer is cancelled before a new one is created, so at most one timer started
        // here is active at a time.
        mCountDownTimer?.cancel()
        mCountDownTimer = null
        // The first run gets allTime as its total and 600000 ms as its interval; onTick does
        // nothing, so only the finish has an effect.
        mCountDownTimer = object : CountDownTimerUtils(allTime, mIntervalTime * 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() { //计时器完成更新 覆盖 原 计时器
                // Restarting before tracking makes each later run 600000 ms long, so after the
                // first allTime period the status is reported about every ten minutes until
                // cancelCountDownTime is called.
                startCountDownTime(mIntervalTime * 1000)
                // The reported status is 1 when overlay drawing is allowed at that moment and 0
                // otherwise.
                CMModuleHelper.getTracker()
                    .exposure("backgroundpage", "suspension_permit")
                    .region("common_suspension")
                    .param(
                        "suspension_status",
                        if (canShowSuspendView()) 1 else 0
                    )
                    .param("suspension_update_time", "2")
                    .track()
            }
        }.start()
    }

    /**
     * 取消计时器
     */
    fun cancelCountDownTime() {
        // Keeps the reference; the next startCountDownTime cancels it again and replaces it.
        mCountDownTimer?.cancel()
    }

    /**
     * 悬浮框是否展示
     */
    fun isShowFloatView(): Boolean {
        // Reports only the V1 manager's isShow, whatever isHitPip says.
        return FloatV1ViewManager.getInstance(PluginCargoContextUtil.get()).isShow
    }

    /**
     * 判断是否继续二次授权流程
     * 1、bridge_storage中的systemFloatJumpFlagForListenv2 标志位为"1"，且有悬浮窗权限
     *   1.1灰度阵型为1的，继续走二次授权的流程
     *   1.2否则不走二次授权流程，并且将systemFloatJumpFlagForListenv2设置为"0"，floatSwitchStatus设置为"1"
     * 2、bridge_storage中的systemFloatJumpFlagForListenv2 标志位不为"1"
     *   有悬浮窗权限且灰度阵型为1的，根据floatSwitchStatus标志位来
     *       floatSwitchStatus标志位为"1",返回true，继续走二次授权流程
     *       否则返回false，不走二次授权流程
     */
    fun shouldContinueAuthorizationProcess(): Boolean {
        // Worked case: with the jump flag at "1", the permission granted and the gray switch at 0,
        // it writes the jump flag as "0" and floatSwitchStatus as "1", then returns false. With
        // the flag at "1" but no permission, nothing is written and the result is false.
        if (KVStoreHelper.getString(
                "bridge_storage",
                "systemFloatJumpFlagForListenv2" + CMAccountUtil.getUserId()
            ) == "1"
        ) {
            if (canShowSuspendView()) {
                if (SwitchHelper.getGrayFloatFrameSwitch() == 1) { // 灰度放开悬浮框，继续二次授权
                    return true
                }
                KVStoreHelper.save(
                    "bridge_storage",
                    "systemFloatJumpFlagForListenv2" + CMAccountUtil.getUserId(),
                    "0"
                )
                KVStoreHelper.save(
                    "bridge_storage",
                    "floatSwitchStatus" + CMAccountUtil.getUserId(),
                    "1"
                )
            }
        } else {
            // With the jump flag not "1", the result is true only when the permission is granted,
            // the gray switch is 1 and floatSwitchStatus is exactly "1"; nothing is written on
            // this path.
            if (canShowSuspendView()) {
                if (SwitchHelper.getGrayFloatFrameSwitch() == 1) {
                    val flag = KVStoreHelper.getString(
                        "bridge_storage",
                        "floatSwitchStatus" + CMAccountUtil.getUserId()
                    )
                    if ("1" == flag) {
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * A null message, property or floatingWindowSwitch leaves the stored flags untouched.
     */
    override fun update(message: BroadcastSwitch?) {
        if (message != null) {
            val property = message.broadcastProperty

            if (property != null) {
                val floatingWindowSwitch = property.floatingWindowSwitch?.toInt()

                if (floatingWindowSwitch != null) {
                    // Both resets need floatingWindowSwitch equal to 1 and the stored value equal
                    // to the given string; for example, a jump flag of "1" becomes "0", while any
                    // other stored value stays.
                    if (KVStoreHelper.getString(
                            "bridge_storage",
                            "systemFloatJumpFlagForListenv2" + CMAccountUtil.getUserId()
                        ) == "1" && floatingWindowSwitch == 1
                    ) { // 浮窗开关为1时将systemFloatJumpFlagForListenv2置0
                        KVStoreHelper.save(
                            "bridge_storage",
                            "systemFloatJumpFlagForListenv2" + CMAccountUtil.getUserId(),
                            "0"
                        )
                    }
                    if (KVStoreHelper.getString(
                            "bridge_storage",
                            "floatSwitchStatus" + CMAccountUtil.getUserId()
                        ) == "1" && floatingWindowSwitch == 1
                    ) { // 浮窗开关为1时将floatSwitchStatus置空
                        // Saving null clears floatSwitchStatus, which isListenSwitchOpen then
                        // treats as on, like any value other than "0".
                        KVStoreHelper.save(
                            "bridge_storage",
                            "floatSwitchStatus" + CMAccountUtil.getUserId(),
                            null
                        )
                    }
                }

            }
        }
    }

    /**
     * @return 屏幕亮屏返回true，息屏返回false
     */
    val isScreenOn: Boolean
        get() = if (Build.VERSION.SDK_INT < 20) {
            // API levels below 20 use isScreenOn; from 20 on, isInteractive decides.
            pm.isScreenOn
        } else { //屏幕亮屏
            pm.isInteractive
        }
}
