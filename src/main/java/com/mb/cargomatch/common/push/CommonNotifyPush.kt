/*
 * Shows an in-app banner for system push messages of business type 30086 on the driver client.
 * register hands PushModularCenter a BasePushConsumer keyed by BIZ_PUSH_TYPE, and unRegister
 * removes it; the login and foreground callbacks do nothing. Each ready message becomes a
 * CommonNotifyBanner. The PlayTimer turn ends at once for a null message, or otherwise when the
 * banner finishes.
 */
package com.mb.cargomatch.common.push

import android.content.Context
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.push.banner.CommonNotifyBanner
import com.lorvonix.biz.cargo.impl.ClientUtil
import com.lorvonix.lib.appbanner.BannerManager
import com.lorvonix.lib.push.PlayTimer
import com.lorvonix.lib.push.PushMessage
import com.lorvonix.lib.push.PushModularCenter
import com.lorvonix.biz.cargomatch.util.push.PushInit

/**
 * 零担专新通知
 */
class CommonNotifyPush: PushInit {

    // 30086:零担专新
    val BIZ_PUSH_TYPE = "30086"

    override fun onAppShownStatusChanged(isAppForeground: Boolean) {
    }

    override fun onLoginStatusChanged(isLogin: Boolean) {
    }

    override fun register() {
        if (!ClientUtil.isDriverClient()) {
            return
        }
        CMModuleHelper.getModule().getCoreBiz(PushModularCenter::class.java)
            .register(BIZ_PUSH_TYPE, object : BasePushConsumer() {
                override fun consumeOnNotificationReady(
                    context: Context?,
                    pushMessage: PushMessage?,
                    timer: PlayTimer?
                ) {
                    super.consumeOnNotificationReady(context, pushMessage, timer)
                    // A null message ends the timer's turn right away, so endThisTurn is reached
                    // on both paths.
                    if (pushMessage == null) {
                        timer?.endThisTurn()
                        return
                    }
                    createBanner(pushMessage, timer)
                }

                private fun createBanner(message: PushMessage, timer: PlayTimer?) {
                    val banner = CommonNotifyBanner(message)
                    // The turn ends when the banner reports it has finished, not when it is sent;
                    // a null timer turns this into a no-op.
                    banner.setOnBannerFinishedListener { timer?.endThisTurn() }
                    BannerManager.getInstance().sendNotifyMessage(banner, PluginCargoContextUtil.get())
                }
            })
    }

    /**
     * Guarded by the same driver check as register, so non-driver clients never call unregister.
     */
    override fun unRegister() {
        if (!ClientUtil.isDriverClient()) {
            return
        }
        CMModuleHelper.getModule().getCoreBiz(PushModularCenter::class.java)
            .unregister(BIZ_PUSH_TYPE)
    }

}
