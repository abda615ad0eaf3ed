/*
 * Sends a line subscription request after normalising its filters and returns the raw JsonResult
 * to the caller.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context
import android.text.TextUtils

import androidx.collection.ArrayMap

import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult
import com.lorvonix.lib.network.core.ServiceManager

object SubscribeLineModel {
    fun subscribe(context: Context, truckUsingType: Int, starts: String?, ends: String?,
                  truckTypes: String?, truckLengths: String?, sceneType: String?, truckLengthUpper: Float,
                  callback: (JsonResult<SubscribeData?>?) -> Unit) {
        // Null or empty truck length and type strings are sent as "-1".
        val finalTruckLengths = if (TextUtils.isEmpty(truckLengths)) "-1" else truckLengths
        val finalTruckTypes = if (TextUtils.isEmpty(truckTypes)) "-1" else truckTypes

        //小于-1就转为-1
        val finalLclType = if (truckUsingType < -1) -1 else truckUsingType
        // lclType is truckUsingType clamped from below at -1: -5 becomes -1, while -1, 0 or 3 pass
        // through unchanged.
        val parmas: AppendableMap = AppendableMap(
            ArrayMap<String, Any?>())
            .append("lclType", finalLclType)
            .append("starts", starts)
            .append("ends", ends)
            .append("truckLengths", finalTruckLengths)
            .append("truckTypes", finalTruckTypes)
            .append("sceneType", sceneType)
        // The upper truck length is sent only when positive, so 0 or a negative value leaves the
        // key out entirely.
        if (truckLengthUpper > 0) {
            parmas.append("truckLengthUpper", truckLengthUpper)
        }
        ServiceManager.getService(SubscribeApi::class.java).subscribe(parmas).enqueue(context,
            object : YmmBizCallback<JsonResult<SubscribeData?>?>(context) {
                // Only successful responses reach the callback; with no onError override here, a
                // failed request calls nothing.
                override fun onBizSuccess(response: JsonResult<SubscribeData?>?) {
                    callback.invoke(response)
                }
            }
        )
    }
}
