/*
 * Supplies one popup to the dialog manager service for the "driverboot" page, whose data comes
 * from the push-switch config endpoint. In `show`, the service's JSON is parsed and the popup is
 * checked against several gates. It goes ahead only if the activity is still alive, the response
 * is successful with `isGray` and `showGuide` true, the server-side `noticeTipGray` flag is on,
 * and `check()` reports notifications as off. Each rejection runs the same three service calls in
 * order: `notShow` to record it, then `finish` to release the popup slot, then `unregister` to
 * drop this instance. On success, `NotifySwitchActivityDialog` is started through the plugin
 * controller with the model, the endpoint path and the popup code.
 */
package com.lorvonix.biz.cargomatch.ui.notice

import android.app.Activity
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.mb.lib.dialog.manager.service.Data
import com.mb.lib.dialog.manager.service.DialogManagerService
import com.mb.lib.dialog.manager.service.IDialogInfo
import com.lorvonix.biz.cargo.impl.bean.OpenNoticeTipModel
import com.lorvonix.biz.cargo.impl.bean.OpenNoticeTipResponse
import com.lorvonix.biz.cargo.impl.common.enternotice.OpenNoticeTipCallback
import com.lorvonix.biz.cargomatch.common.driver.intent.DriverCargoIntentBuilder
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV4Config
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.util.JsonUtils

import java.io.Serializable
import java.lang.ref.WeakReference

class OpenNoticeTipDialogInfo(activity: Activity) : IDialogInfo {
    /**
     * Returned from `url()` and also passed to the launched activity as "keyPath".
     */
    private val URL = "/cargo-notify-app/guide/getPushSwitchConfig"
    /**
     * Weak, so a popup still waiting in the dialog manager does not keep a finished activity
     * alive.
     */
    private var mActivityWR: WeakReference<Activity>? = null

    init {
        mActivityWR = WeakReference(activity)
    }

    override fun url(): String? {
        return URL
    }

    /**
     * A new one-entry list is built on each call.
     */
    override fun pages(): MutableList<String>? {
        val list = mutableListOf<String>();
        list.add("driverboot");
        return list;
    }

    override fun show(data: Data) {
        if (mActivityWR == null) {
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker()
                .notShow(data.popupCode)
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).finish(
                data.popupCode
            )
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).unregister(
                this
            )
            return
        }
        val activity = mActivityWR!!.get()
        // A collected or no-longer-active activity means nothing can host the dialog, so the popup
        // is released as not shown.
        if (activity == null || !LifecycleUtils.isActivate(activity)) {
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker()
                .notShow(data.popupCode)
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).finish(
                data.popupCode
            )
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).unregister(
                this
            )
            return
        }
        // `data.json` holds the response the dialog manager fetched from `url()`; a parse failure
        // leaves `response` null.
        val response = JsonUtils.fromJson(
            data.json,
            OpenNoticeTipResponse::class.java
        )
        // Any one of these failing rejects the popup. For example, a successful response whose
        // data has `showGuide()` false is still treated as not shown.
        if (response == null || response.data == null || !response.isSuccess || !response.data.isGray() || !response.data.showGuide()) {
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker()
                .notShow(data.popupCode)
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).finish(
                data.popupCode
            )
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).unregister(
                this
            )
            return
        }
        val config: SubscribeOptimizeV4Config = SubscribeOptimizeV4Config.getConfig()
        // The guide is shown only when the gray flag is on and notifications are currently
        // disabled.
        if (config.noticeTipGray && !OpenNoticeTipDialogInfo.Companion.check()) {
            // Unlike the rejection branches, this path does not call `finish` or `unregister`
            // here; the popup code travels to the launched activity instead.
            showNoticeDialogContent(activity, response.data, data.popupCode)
        } else {
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).tracker()
                .notShow(data.popupCode)
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).finish(
                data.popupCode
            )
            (ApiManager.getImpl(DialogManagerService::class.java) as DialogManagerService).unregister(
                this
            )
        }
    }


    /**
     * `popCode` may be null; it is still put into the intent as a nullable `Serializable` extra.
     */
    private fun showNoticeDialogContent(
        activity: Activity,
        mModel: OpenNoticeTipModel,
        popCode: Int? = null,
    ) {
        val intent = Intent(activity, NotifySwitchActivityDialog::class.java)
        // `NEW_TASK` lets the start proceed through the plugin controller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent
            .putExtra("NotifyData", mModel as Serializable)
            .putExtra(
                "keyPath",
                URL
            )
            .putExtra("popCode", popCode as Serializable?)
        // `replacePackage` is called twice, once for the log text and once for the intent that is
        // actually started.
        Ymmlog.i(
            OpenNoticeTipCallback.TAG,
            "showNoticeDialogContent isOpen= to start" + DriverCargoIntentBuilder.replacePackage(intent).toString()
        )
        (ApiManager.getImpl(IPluginController::class.java) as IPluginController).startActivity(
            activity,
            DriverCargoIntentBuilder.replacePackage(intent)
        )

    }

    /**
     * No extra request parameters are sent for any page.
     */
    override fun requestParams(pageName: String?): MutableMap<String, Any>? {
        return null
    }

    companion object {
        /**
         * Returns whether the app may post notifications. Below API 19 it always returns false, so
         * on such devices the guide is not blocked by this check.
         */
        fun check(): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //API 19
                return NotificationManagerCompat.from(ContextUtil.get()).areNotificationsEnabled()
            }
            return false
        }
    }
}
