/*
 * Ties the subscribe page to device services: a full wake lock, periodic location reporting
 * through YunLaLaKeepAlive, and a notification-permission dialog shown at most once a day. The
 * companion's wake lock, pending short order count and report interval are shared by every
 * instance, while each instance keeps its own context and tab flag. Callers call register with a
 * context, report visibility through onTableVisible and onShowStateChange, and call unRegister
 * when done. The dialog service calls back into the permission check once register has added the
 * callback.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager

import android.content.Context
import android.os.PowerManager

import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.common.Cookies
import com.lorvonix.biz.cargo.impl.common.push.YunLaLaKeepAlive
import com.mb.cargomatch.common.utils.QuincyByCallPhoneHelper
import com.lorvonix.biz.cargo.impl.util.PopUtil
import com.lorvonix.biz.cargo.impl.widget.NotificationAlertDialog
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.EQcodeParseHelper
import com.lorvonix.biz.permission.PermissionCheck
import com.lorvonix.biz.permission.PermissionType
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController

class SubscribeBizHelper {

    companion object INSTANCE {
        const val TAG = "subscribe_hall"

        /**
         * Built once per process from the plugin context and driven by the short-distance toggle,
         * updateShortDistanceNotifyState and onShowStateChange.
         */
        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get()
                .getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK,
                "ShortDistanceLock"
            )

        /**
         * Each assignment, even of the same value, reapplies reporting with the stored
         * short-notify flag. A count above zero keeps reporting on even when that flag is off.
         */
        var mShortOrderCount: Int = 0
            set(value) {
                field = value
                updateShortLocationReport(SubscribeCookies.getGoodsNotifyShortFlag())
            }

        //货主配置的位置上报时间间隔
        var mShortCargoInterval: Int = 0

        /**
         * Switches the wake lock and location reporting together from one flag.
         */
        fun updateShortDistanceNotifyState(enable: Boolean) {
            Ymmlog.i(TAG, "updateShortDistanceNotifyState:${enable}")
            acquireOrReleaseWakeLockForShortDistance(enable)
            updateShortLocationReport(enable)
        }

        /**
         * The isHeld guards keep the reference count at one, so one release undoes any number of
         * acquire calls.
         */
        fun acquireOrReleaseWakeLockForShortDistance(acquireLock: Boolean) {
            Ymmlog.i(
                TAG,
                "acquireOrReleaseWakeLockForShortDistance:${acquireLock},mWakeLock.isHeld:${mWakeLock.isHeld}"
            )
            if (acquireLock) {
                if (!mWakeLock.isHeld) {
                    mWakeLock.acquire()
                }
            } else {
                if (mWakeLock.isHeld) {
                    mWakeLock.release()
                }
            }
        }


        fun updateShortLocationReport(enable: Boolean) {
            Ymmlog.i(
                TAG,
                "notifyShortEnable-status:${enable},mShortOrderCount:${mShortOrderCount}"
            )
            // The upload interval is set on every call, whether reporting then starts or stops.
            YunLaLaKeepAlive.setUploadInterval(50000, mShortOrderCount)
            // Reporting runs when the flag is on or short orders are pending. A stored interval of
            // 0 or below falls back to 10 seconds: 30 gives 30000 ms, and the -1 read when nothing
            // is saved gives 10000 ms.
            if (enable || mShortOrderCount > 0) {
                YunLaLaKeepAlive.start(
                    (if (mShortCargoInterval > 0) mShortCargoInterval else 10) * 1000,
                    mShortOrderCount
                )
                Ymmlog.i(
                    TAG,
                    "notifyShortEnable-startinteval${(if (mShortCargoInterval > 0) mShortCargoInterval else 10) * 1000}"
                )
            } else {
                Ymmlog.i(TAG, "notifyShortEnable-startinteval-off")
                YunLaLaKeepAlive.stop()
            }
        }

    }

    /**
     * Every new instance re-applies the stored flag to reporting, before register has loaded
     * mShortCargoInterval; register applies it again with the stored interval.
     */
    init {
        updateShortLocationReport(SubscribeCookies.getGoodsNotifyShortFlag())
    }

    val DIALOG_MANAGER_PUSH_URL = "/popup/system/notice"
    var mIsCurrentTab = false
    var mQuincyByCallPhoneHelper: QuincyByCallPhoneHelper? = null
    var context: Context? = null
    /**
     * The context stored here is what the permission check later needs to build its dialog.
     */
    fun register(context: Context) {
        this.context = context
        EQcodeParseHelper.getInstance().register(context)
        mQuincyByCallPhoneHelper = QuincyByCallPhoneHelper()
        mQuincyByCallPhoneHelper?.register(
            (ApiManager.getImpl(
                IPluginController::class.java
            ) as IPluginController).getHostContext(
                context
            )
        )

        // Read only here, so the interval used by the init call above is whatever an earlier
        // instance left, or 0; it is applied again below.
        mShortCargoInterval = SharedPreferenceUtil.get(
            PluginCargoContextUtil.get(),
            "SHORT_CARGO_LOCATION",
            "CARGO_INTEVAL",
            -1
        )
        updateShortLocationReport(SubscribeCookies.getGoodsNotifyShortFlag())

        /**
         * 推送未开启弹窗
         */
        ApiManager.getImpl(MainTabDialogManagerService::class.java)
            .register(DIALOG_MANAGER_PUSH_URL, mOnPushPermissionDialogDataCallback)
    }


    fun unRegister(context: Context) {
        // Clears the context first, so a later dialog callback finishes at once. Reporting then
        // stops only if mShortOrderCount is 0, because a pending count restarts it inside
        // updateShortLocationReport.
        this.context = null
        mQuincyByCallPhoneHelper?.unregister(context)
        updateShortDistanceNotifyState(false)
    }

    fun onTableVisible(visible: Boolean) {
        // onShowStateChange reads this flag to decide on the push request.
        mIsCurrentTab = visible
    }

    fun onShowStateChange(visible: Boolean) {
        // Back-to-app registration is passed on only for the driver client with the short-notify
        // flag on.
        if (ClientUtil.isDriverClient() && SubscribeCookies.getGoodsNotifyShortFlag()) {
            YunLaLaKeepAlive.registerBack2App(visible)
        }
        // The push request needs the page shown and this tab current.
        if (visible && mIsCurrentTab) {
            PopUtil.requestLcPush()
        }
        // The wake lock is held only while the page is shown with the short-notify flag on, so
        // hiding the page always releases it.
        acquireOrReleaseWakeLockForShortDistance(visible && SubscribeCookies.getGoodsNotifyShortFlag())
    }


    /**
     * 推送未开启弹窗
     */
    private val mOnPushPermissionDialogDataCallback: MainTabDialogDataCallback =
        object : MainTabDialogDataCallback {
            // Both strings are ignored. Each success runs the check, which ends every path in
            // finish or in a dialog whose two buttons call finish.
            override fun onSuccess(s: String, s1: String) {
                checkNotificationForMainTabDialogService()
            }

            override fun onFailed(i: Int) {
                //不进行error处理
            }
        }

    /**
     * 检查通知权限是否关闭。距上次检查超过24小时才触发检查，
     * 权限未开启时弹窗提示，否则直接结束弹窗流程
     */
    private fun checkNotificationForMainTabDialogService() {
        val isNotifyOpen = SubscribeCookies.getGoodsNotifyFlag()
        // After unRegister context is null, so no check runs and the dialog flow is finished at
        // once.
        if (context == null) {
            ApiManager.getImpl(MainTabDialogManagerService::class.java)
                .finish(DIALOG_MANAGER_PUSH_URL)
        }
        // The 24-hour check runs only when the notify flag is on, because && short-circuits, so
        // the stored check time moves only then.
        context?.let { context ->

            if (isNotifyOpen && areNotificationCheckable()) {
                // The dialog appears only when the NOTIFY permission check fails. A granted
                // permission finishes the flow without showing anything.
                if (!(ApiManager.getImpl(PermissionCheck::class.java) as PermissionCheck)
                        .checkPermission(PermissionType.NOTIFY)
                ) {
                    val dialog = NotificationAlertDialog(context)
                    dialog.setNotificationAlertDialogListener(object :
                        NotificationAlertDialog.INotificationAlertDialogListener {
                        override fun onPositiveClick() {
                            ApiManager.getImpl(MainTabDialogManagerService::class.java)
                                .finish(DIALOG_MANAGER_PUSH_URL)
                        }

                        override fun onNegetiveClick() {
                            ApiManager.getImpl(MainTabDialogManagerService::class.java)
                                .finish(DIALOG_MANAGER_PUSH_URL)
                        }
                    })
                    dialog.show()
                } else {
                    ApiManager.getImpl(MainTabDialogManagerService::class.java)
                        .finish(DIALOG_MANAGER_PUSH_URL)
                }
            } else {
                ApiManager.getImpl(MainTabDialogManagerService::class.java)
                    .finish(DIALOG_MANAGER_PUSH_URL)
            }

        }
    }

    /**
     * Returning true also stores now as the last check time, so an immediate second call returns
     * false.
     */
    private fun areNotificationCheckable(): Boolean {
        //24小时弹一次
        val currentTimeMillis = System.currentTimeMillis()
        // Integer division drops remainders: 24 h 59 min elapsed gives 24 hours, which is not
        // above 24, so the first true comes after 25 full hours.
        val interval = (currentTimeMillis - Cookies.getLastCheckNotificatoinTime()) / 1000
        val hours = interval / 60 / 60
        return if (hours > 24) {
            Cookies.setLastCheckNotificationTime(currentTimeMillis)
            true
        } else {
            false
        }
    }

}
