package com.lorvonix.biz.biz_coldtruck.util

import androidx.core.app.NotificationManagerCompat
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.lib.tracker.service.pub.MonitorEvent

/**
 * The app's notification state as the cold-chain requests send it (appNotifyType: 1 on, 0 off),
 * and its report while the cold tab is shown.
 */
object CCNotificationUploader {

    @JvmStatic
    fun getNotifyType(): Int =
        if (NotificationManagerCompat.from(PluginCargoContextUtil.get()).areNotificationsEnabled()) 1 else 0

    fun upload() {
        CCModule.tracker()
            .monitor("cold_notification", "app_notify_type", MonitorEvent.INFO)
            .param("appNotifyType", getNotifyType())
            .track()
    }
}
