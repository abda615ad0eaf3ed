/*
 * Shows a cold-truck push once its notification may be shown. It builds a VocalPushNotifiable
 * whose view URI comes from PushUtils.addTiToViewUri, then posts it through the notification
 * module.
 */
package com.lorvonix.biz.biz_coldtruck.push

import android.content.Context
import com.lorvonix.biz.biz_coldtruck.helper.CCModule
import com.lorvonix.biz.cargomatch.util.PushUtils
import com.lorvonix.lib.push.PushConsumer
import com.lorvonix.lib.notification.NotificationModularCenter
import com.lorvonix.lib.notification.VocalPushNotifiable
import com.lorvonix.lib.push.PlayTimer
import com.lorvonix.lib.push.PushMessage

/**
 * Cold-truck business push: shown as a notification that opens the push's view URL.
 */
class CCCommonBizPushConsumer : PushConsumer() {

    override fun consumeOnNotificationReady(context: Context, message: PushMessage, timer: PlayTimer) {
        val notifiable = VocalPushNotifiable.Builder(message)
            .viewUri(PushUtils.addTiToViewUri(message))
            .build()
        // The key joins the push's biz type and push id with a dot, so each pair gets its own key.
        // The timer's current queue number is passed along with it.
        CCModule.coreBiz(NotificationModularCenter::class.java)
            .notify("${message.pushBizType}.${message.pushId}", timer.currentQueueNumber, notifiable)
    }
}
