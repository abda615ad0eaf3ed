/*
 * Connects the subscribe hall's side services to a host context: QR-code parsing, call
 * interception, a main-tab popup slot for the notification-permission prompt, and short-distance
 * location reporting with a screen-on wake lock. Short-distance state lives in the companion, so
 * every instance shares it: the order count, the report interval and one wake lock. Changing the
 * count or the switch goes through updateShortLocationReport, which restarts or stops
 * YunLaLaKeepAlive. register sets the context that the popup callback needs, and unRegister clears
 * it. The permission prompt runs at most once per window of more than 24 hours. Every path ends by
 * finishing the popup slot, either at once or after a dialog button is clicked.
 */
package com.mb.cargomatch.biz.search.subscribe.manager

import android.content.Context
import android.os.PowerManager
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.EQcodeParseHelper
import com.mb.cargomatch.common.push.YunLaLaKeepAlive
import com.mb.cargomatch.common.ui.components.NotificationAlertDialog
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.mb.cargomatch.common.utils.PopUtil
import com.mb.cargomatch.common.utils.QuincyByCallPhoneHelper
import com.mb.cargomatch.old.Cookies
import com.lorvonix.biz.permission.PermissionCheck
import com.lorvonix.biz.permission.PermissionType
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController

/**
 * 订阅业务辅助类
 */
class SubscribeBizHelper {

    /**
     * The key used to register the permission prompt with the main-tab dialog manager and to
     * finish it there.
     */
    val DIALOG_MANAGER_PUSH_URL = "/popup/system/notice"

    var mQuincyByCallPhoneHelper: QuincyByCallPhoneHelper? = null


    /**
     * Set by onTableVisible; onShowStateChange asks for the push popup only while this is true.
     */
    var mIsCurrentTab = false // 表示当前Tab是否显示着

    /**
     * Non-null only between register and unRegister; the permission check skips the prompt when it
     * is null.
     */
    var context: Context? = null

    private val mOnPushPermissionDialogDataCallback: MainTabDialogDataCallback

    companion object INSTANCE {
        const val TAG = "subscribe_hall"

        //近距离params
        var mShortOrderCount = 0
            set(value) {
                // The starting value 0 is stored without running this setter. Later assignments
                // recompute reporting, and any count above zero starts it even when the switch is
                // off.
                field = value
                updateShortLocationReport(SubscribeCookies.getGoodsNotifyShortFlag() ) // 近距离订单数量发生变化，需要根据总开关重新设置上传间隔
            }
        /**
         * Seconds between reports. Zero or below, including the stored default of -1, falls back
         * to 10 in updateShortLocationReport.
         */
        var mShortCargoInterval = 0

        /**
         * Applies the switch to both the wake lock and reporting; turning it off stops reporting
         * only when mShortOrderCount is 0.
         */
        fun updateShortDistanceNotifyState(isOn: Boolean) {
            Ymmlog.i(TAG, "updateShortDistanceNotifyState:" + isOn)
            acquireOrReleaseWakeLockForShortDistance(isOn)
            updateShortLocationReport(isOn)
        }

        /**
         * @param acquire 为true时持有屏幕常亮锁，为false时释放
         */
        fun acquireOrReleaseWakeLockForShortDistance(acquire: Boolean) {
            Ymmlog.i(
                TAG,
                "acquireOrReleaseWakeLockForShortDistance:" + acquire + ",mWakeLock.isHeld:" + mWakeLock + ".isHeld"
            )
            // Guarding on isHeld keeps this idempotent: a reference-counted lock acquired twice
            // would need two releases, and releasing a lock that is not held throws.
            if (acquire && !mWakeLock.isHeld) {
                mWakeLock.acquire()
            } else if (!acquire && mWakeLock.isHeld) {
                mWakeLock.release()
            }
        }

        /**
         * Built from the plugin context when the companion initializes; every instance shares this
         * one lock.
         */
        var mWakeLock: PowerManager.WakeLock =
            (PluginCargoContextUtil.get().getSystemService(Context.POWER_SERVICE) as PowerManager).newWakeLock(
                PowerManager.FULL_WAKE_LOCK, "ShortDistanceLock"
            )


        /**
         * 根据配置 刷新近距离的耐久上传的参数
         */
        fun updateShortLocationReport(status: Boolean) {
            Ymmlog.i(TAG, "notifyShortEnable-status:" + status + ",mShortOrderCount:" + mShortOrderCount)
            // The upload interval is set with the current order count before each start-or-stop
            // decision.
            YunLaLaKeepAlive.setUploadInterval(50000, mShortOrderCount)
            // Reporting runs if the switch is on or if any short-distance orders exist. With an
            // interval of 30 and 2 orders this calls start(30000, 2); with an interval of -1 it
            // calls start(10000, 2).
            if (status || mShortOrderCount > 0) {
                YunLaLaKeepAlive.start((if (mShortCargoInterval > 0) mShortCargoInterval else 10) * 1000, mShortOrderCount)
            } else {
                YunLaLaKeepAlive.stop()
            }
        }
    }

    init {
        // This runs before register() loads the stored interval. Unless an earlier instance
        // already set it, the first start uses the 10-second fallback until register() reapplies it.
        updateShortLocationReport(SubscribeCookies.getGoodsNotifyShortFlag() )
        // Only success notifications from the dialog manager lead to the permission check;
        // failures are ignored.
        mOnPushPermissionDialogDataCallback = object : MainTabDialogDataCallback {
            override fun onSuccess(priority: String, url: String) {
                checkNotificationForMainTabDialogService()
            }

            override fun onFailed(code: Int) {}
        }
    }


    /**
     * The context is stored before the popup callback is registered at the end, so the callback
     * can find it. The stored interval is read before reporting is recomputed.
     */
    fun register(context: Context) {
        this.context = context
        //注册一拉多二维码
        EQcodeParseHelper.getInstance().register(context)

        //注册电话拦截
        mQuincyByCallPhoneHelper = QuincyByCallPhoneHelper()
        // The interceptor is registered with the host context from the plugin controller, not with
        // the plugin context passed in.
        mQuincyByCallPhoneHelper?.register(
            (ApiManager.getImpl(
                IPluginController::class.java
            ) as IPluginController).getHostContext(context)
        )
        // This is -1 when nothing is stored. The value is applied by the
        // updateShortLocationReport call below.
        mShortCargoInterval = SharedPreferenceUtil.get(
            PluginCargoContextUtil.get(),
            "SHORT_CARGO_LOCATION",
            "CARGO_INTEVAL",
            -1
        )
        updateShortLocationReport(SubscribeCookies.getGoodsNotifyShortFlag() )

        //注册马上有气泡
        (ApiManager.getImpl(
            MainTabDialogManagerService::class.java
        ) as MainTabDialogManagerService).register(
            DIALOG_MANAGER_PUSH_URL,
            mOnPushPermissionDialogDataCallback
        );
    }


    /**
     * Clears the context so later popup callbacks finish at once. Switches the wake lock and
     * reporting off, though reporting keeps running while mShortOrderCount is above 0.
     */
    fun unRegister(context: Context) {
        this.context = null
        mQuincyByCallPhoneHelper?.unregister(context)
        updateShortDistanceNotifyState(false)
    }

    fun onTableVisible(visible: Boolean) {
        mIsCurrentTab = visible;
    }

        /**
         * The wake lock is held only while the screen is shown and the short-distance switch is
         * on, and is released otherwise. registerBack2App is told about visibility only for the
         * driver client with the switch on.
         */
        fun onShowStateChange(show: Boolean) {
            if (ClientUtil.isDriverClient() && SubscribeCookies.getGoodsNotifyShortFlag() ) {
                YunLaLaKeepAlive.registerBack2App(show)
            }
            if (show && mIsCurrentTab) {
                //可见且为当前Tab时，请求推送弹窗
                PopUtil.requestLcPush();
            }
            acquireOrReleaseWakeLockForShortDistance(show && SubscribeCookies.getGoodsNotifyShortFlag() );
        }


        /**
         * 校验通知弹框是否需要弹出
         */
        private fun checkNotificationForMainTabDialogService() {
            val isNotification = SubscribeCookies.getGoodsNotifyFlag()
            // Without a context the slot is finished right away, and the let block below does
            // nothing.
            if (context == null) {
                (ApiManager.getImpl(MainTabDialogManagerService::class.java) as MainTabDialogManagerService)
                    .finish(DIALOG_MANAGER_PUSH_URL)
            }
            context?.let {
                // Short-circuiting means areNotificationCheckable runs, and updates its timestamp,
                // only when the notify flag is on.
                if (isNotification && areNotificationCheckable()) { //有消息且需要触发校验通知权限
                    val permissionCheck: PermissionCheck =
                        ApiManager.getImpl(PermissionCheck::class.java) as PermissionCheck
                    val hasNotifyPermission =
                        permissionCheck.checkPermission(PermissionType.NOTIFY)
                    if (!hasNotifyPermission) { //弹框提示
                        // The dialog is built on the context stored by register.
                        val notificationAlertDialog = NotificationAlertDialog(it)
                        notificationAlertDialog.setNotificationAlertDialogListener(object :
                            NotificationAlertDialog.INotificationAlertDialogListener {
                            // Both buttons finish the popup slot so the next queued dialog can
                            // run.
                            override fun onPositiveClick() {
                                (ApiManager.getImpl(
                                    MainTabDialogManagerService::class.java
                                ) as MainTabDialogManagerService).finish(
                                    DIALOG_MANAGER_PUSH_URL,
                                )
                            }

                            override fun onNegetiveClick() {
                                (ApiManager.getImpl(
                                    MainTabDialogManagerService::class.java
                                ) as MainTabDialogManagerService).finish(
                                    DIALOG_MANAGER_PUSH_URL
                                )
                            }
                        })
                        notificationAlertDialog.show()
                    } else { //执行下一个弹窗
                        (ApiManager.getImpl(
                            MainTabDialogManagerService::class.java
                        ) as MainTabDialogManagerService).finish(
                            DIALOG_MANAGER_PUSH_URL
                        )
                    }
                } else { //执行下一个弹窗
                    (ApiManager.getImpl(
                        MainTabDialogManagerService::class.java
                    ) as MainTabDialogManagerService).finish(
                        DIALOG_MANAGER_PUSH_URL
                    )
                }
            }
        }

        private fun areNotificationCheckable(): Boolean {
            // The elapsed time is turned into whole hours by integer division, which truncates.
            val lastCheckTime = Cookies.getLastCheckNotificatoinTime()
            val currentTime: Long = System.currentTimeMillis()
            val timeInterval = currentTime - lastCheckTime
            val timeIntervalHours: Long =
                timeInterval / 1000 / 60 / 60
            // More than 24 means at least 25 whole hours: 24 h 59 min gives 24 and false, while 25
            // h gives true.
            if (timeIntervalHours > 24) {
                // Storing the time only on a true result limits the prompt to one check per
                // window.
                Cookies.setLastCheckNotificationTime(currentTime)
                return true
            }
            return false
        }
}
