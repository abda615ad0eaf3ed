/*
 * Reads whether the app may post notifications and reports one OrderScanItem. When enabled, it
 * reports an empty code and 1. When disabled, it reports "20001", 2 and a trailing true. The
 * result is delivered synchronously on the calling thread, which ScanTaskManager makes the main
 * thread through its delayed post.
 */
package com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.scantask

import androidx.core.app.NotificationManagerCompat

import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.recyclerview.OrderScanItem
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.schedulers.impl.Action

class NotificationScanAction(
    private val listener: ScanActionResult
) :
    Action() {
    val TAG = "NotificationCheckTask"
    override fun action() {
        val notificationManagerCompat: NotificationManagerCompat?
        if (ContextUtil.getApplication() != null) {
            notificationManagerCompat =
                NotificationManagerCompat.from(
                    ContextUtil.getApplication()
                )
        } else {
            notificationManagerCompat = null
        }
        val isNotificationEnabled = notificationManagerCompat!!.areNotificationsEnabled()
        listener.onResult(
            OrderScanItem(
                1,
                "",
                if (isNotificationEnabled) "" else "20001",
                2,
                if (isNotificationEnabled) 1 else 2,
                !isNotificationEnabled
            )
        )
    }

}
