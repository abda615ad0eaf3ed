/*
 * Relays long-connection pushes to one callback. register stores the callback and subscribes this
 * consumer to two push types, but only when the push service exists and the app is the YMM client.
 * It sets up config-change pushes in every case.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.manager

import android.text.TextUtils

import com.lorvonix.biz.cargo.impl.util.NewConfigUtil
import com.lorvonix.lib.common_service.push.LCPushConsumer
import com.lorvonix.lib.common_service.push.LCPushService
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil
import com.lorvonix.lib.componentcore.ApiManager

class SubscribePushManager : LCPushConsumer {
    val TAG = "subscribe_SubscribePushManager"
    private var callback: PushCallback? = null


    fun register(_callback: PushCallback?) {
        callback = _callback
        ApiManager.getImpl(LCPushService::class.java)?.let {
            if (AppClientUtil.isYMMApp()) {
                it.addPushConsumer("fastAllocateSuccess", this)
                it.addPushConsumer("addConsignWhiteList", this)
            }
        }

        NewConfigUtil.initConfigChangeLCPushConsumer()
    }

    /**
     * Only clears the callback. The consumers stay added, so later pushes are received and
     * ignored.
     */
    fun unRegister() {
        callback = null
    }

    /**
     * Null or empty types are dropped before reaching the callback.
     */
    override fun onPushData(type: String?, content: String?) {
        if (TextUtils.isEmpty(type)) {
            return
        }
        callback?.onPushData(type, content)

    }


    interface PushCallback {
        fun onPushData(type: String?, content: String?)
    }

}
