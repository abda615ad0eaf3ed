/*
 * Shows an ongoing resident notification for a pushed cargo. The public entry checks both ids and
 * asks the server for notification-bar data about that one cargo. On success it hands only the
 * first entry to buildAndShowNotification. That method checks a config-center switch and the
 * user's subscription preference, then starts OngoingNotificationHelper. The request is
 * asynchronous, so the notification can only appear after the callback, and only onBizSuccess is
 * overridden here.
 */
package com.mb.cargomatch.common.push.banner

import android.content.Context
import com.mb.cargomatch.biz.recommend.recommendpage.req.IntelligencePushScrollReq
import com.mb.cargomatch.biz.recommend.recommendpage.resp.IntelligencePushScrollResp
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.network.CMApi
import com.mb.cargomatch.common.push.notification.NotificationData
import com.mb.cargomatch.common.push.notification.OngoingNotificationHelper
import com.mb.lib.network.core.BizCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.configcenter.service.ConfigCenterService
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil
import com.lorvonix.lib.componentcore.ApiManager

object ResidentNotificationUtil {
    /**
     * @param cargoId cargoId 每次推送必备的新的货源id
     */
    fun showIntelligenceResidentNotificationBar(pushId: String?, cargoId: String?) {
        // Both ids are required, and a null or empty one returns before any request is sent.
        if (cargoId.isNullOrEmpty() || pushId.isNullOrEmpty()) return
        val request = IntelligencePushScrollReq()
        request.pushCargoIds = ArrayList<String>().apply {
            add(cargoId)
        }
        request.scene = 2
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .intelligenceScrollCargo(request).enqueue(object :
                BizCallback<BizObjResponse<IntelligencePushScrollResp>>() {
                override fun onBizSuccess(data: BizObjResponse<IntelligencePushScrollResp>?) {
                    // A null response, a null list or an empty list shows nothing; from a longer
                    // list only index 0 is used.
                    data?.data?.notificationBar?.let {
                        if (it.isEmpty()) return@let
                        buildAndShowNotification(pushId, cargoId, it[0])
                    }
                }
            })
    }

    private fun buildAndShowNotification(
        pushId: String?, cargoId: String?, data: IntelligencePushScrollResp.ResidentData?
    ) {
        // 配置开关
        val configCenterService =
            ApiManager.getImpl(ConfigCenterService::class.java) as ConfigCenterService
        // The default of 0 fails the switch check below, so the new notification stays off unless
        // the config returns exactly 1.
        val switchConfig = configCenterService.getConfig(
            "cargo", "newNotificationAndroid", 0
        ) as Int?

        switchConfig?.let { switch ->
            if (switch != 1) return@let  // 开关为 1 才走新的方案

            // 没有订阅货源主页不展示常驻通知栏
            if (!isSubscriptionEnabled()) return@let
            cargoId?.let { _ ->
                if (pushId.isNullOrEmpty() || data == null) {
                    return@let
                }
                // Server fields map onto NotificationData: the city name becomes the content and
                // the truck info the attribute, with separate jump URLs for detail, home and
                // history clicks.
                val notificationData = NotificationData().apply {
                    type = 30085
                    this.pushId = pushId
                    this.cargoId = cargoId
                    content = data.residentCityName
                    attribute = data.residentTruckInfo
                    clickJumpUrl = data.cargoDetailUrl
                    homeClickJumpUrl = data.notifyClickUrl
                    histroyClickJumpUrl = data.historyLinkUrl
                }

                // 启动
                OngoingNotificationHelper.start(notificationData)
            }
        }
    }

    /**
     * If receive_goods_notify was never written it counts as enabled, so only an explicit false in
     * subscribe_info hides the bar.
     */
    fun isSubscriptionEnabled(): Boolean {
        val context = ContextUtil.get()
        return context.getSharedPreferences(
            "subscribe_info", Context.MODE_PRIVATE
        ).getBoolean(
            "receive_goods_notify", true
        )
    }
}
