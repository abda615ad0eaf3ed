/*
 * Sends the broadcast settings to the subscription service as one request: a time window, a day
 * selection and an on/off flag. The reply is handed back to the caller. The parameters are packed
 * into an appendable map under the key constants below, and the request is then enqueued against
 * the given context.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context

import androidx.collection.ArrayMap

import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager

/**
 * @Description    播报设置
 */
object SwitchBroadcastSettingModel {
    private const val START_TIME = "startTime"
    private const val END_TIME = "endTime"
    private const val SOLID_DAY = "solidDay"//都有哪些天
    private const val AUTO_BROADCAST = "autoBroadcast"//0表示关闭 1表示开启

    /**
     * startTime and endTime are passed through unchanged as integers. The boolean autoBroadcast is
     * converted to 1 or 0 before sending.
     */
    fun switchBroadcastSetting(
        context: Context,
        startTime: Int,
        endTime: Int,
        solidDay: String,
        autoBroadcast: Boolean,
        callback: (JsonResult<Any>, ErrorInfo?) -> Unit
    ) {
        val subscribeApi = ServiceManager.getService(SubscribeApi::class.java)
        (subscribeApi.switchBroadcastSetting(AppendableMap(ArrayMap<String, Any>())
            .append(START_TIME, startTime)
            .append(END_TIME, endTime)
            .append(SOLID_DAY, solidDay)
            .append(AUTO_BROADCAST, if (autoBroadcast) 1 else 0)))
            .enqueue(context, object : YmmBizCallback<JsonResult<Any>>(context) {
                // On business success the caller receives the response together with a null
                // ErrorInfo.
                override fun onBizSuccess(response: JsonResult<Any>) {
                    callback(response, null)
                }

                // Failures go only to the base callback's own handling, so the caller's lambda
                // does not run on error.
                override fun onError(call: Call<JsonResult<Any>>, error: ErrorInfo) {
                    super.onError(call, error)
                }
            })
    }
}
