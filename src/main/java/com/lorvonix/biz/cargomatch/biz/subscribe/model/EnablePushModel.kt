/*
 * Turns goods push on or off by sending a type of 1 or 0, then reports to the caller through a
 * callback that takes (config, errorMessage). On success it may also store the local goods-notify
 * flag, depending on the response.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context
import androidx.collection.ArrayMap
import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel.SubPushConfig
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager

object EnablePushModel {
    /**
     * 开启货源推送
     */
    fun enablePush(
        context: Context, enable: Boolean,
        callback: (SubPushConfig?, String?) -> Unit
    ) {
        ServiceManager.getService(SubscribeApi::class.java)
            .enablePush(
                AppendableMap(ArrayMap())
                    .append("type", if (enable) 1 else 0)
            ).enqueue(context, object : YmmBizCallback<SubPushConfig>(context) {
                // There are three outcomes. A liner-logistic driver gets a toast and no callback.
                // A response without a window stores the flag and then calls back. A response with
                // a window calls back without storing the flag.
                override fun onBizSuccess(response: SubPushConfig) {
                    // 零担物流司机时提示吐司并结束
                    if (response.isLinerLogisticDriverFlag) {
                        ToastUtil.showToast(context, response.linerLogisticDriverToastContent)
                        // Returning here means the caller's callback is never invoked for this
                        // response.
                        return
                    }
                    //如果没有设置开关的需求 ui
                    if (!response.isShowWindow) {
                        //订阅开关设置
                        SubscribeCookies.saveGoodsNotifyFlag(enable)
                    }
                    // Only the success path passes a config, always with a null message.
                    callback(response, null)
                }

                override fun onError(call: Call<SubPushConfig>, error: ErrorInfo?) {
                    // The fixed fallback text is used when the error is null or carries no
                    // message.
                    val message = error?.message ?: "网络异常"
                    callback(null, message)
                }
            })
    }
}
