/*
 * Asks the recommendation service whether the intent upload entry should show, using a request
 * built from the last successful location fix. queryIntent queues the call. After a business
 * success with a non-null response, it passes the listener the isShow value and the whole response
 * serialized as JSON, with null fields included. Only onBizSuccess is overridden, so the listener
 * hears nothing otherwise.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import com.google.gson.GsonBuilder
import com.mb.lib.network.core.BizSafeCallback
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService

class IntentHelper {
    interface OnAction {
        fun onSuccess(isShow: Int, data: String)
    }

    companion object {
        fun queryIntent(isClient: Int, mOnAction: OnAction) {
            val intelligenceRecommendService = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            intelligenceRecommendService.queryIntentInformation(buildRequest(isClient))
                .enqueue(object : BizSafeCallback<IntelligenceRecommendIntentQueryResponse?>(PluginCargoContextUtil.get()) {
                    override fun onBizSuccess(response: IntelligenceRecommendIntentQueryResponse?) {
                        response?.let {
                            // If serialization throws, the stack trace is printed and an empty
                            // string is passed to the listener in place of the JSON.
                            val toJson = try {
                                GsonBuilder().serializeNulls().create().toJson(response)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // isShow becomes 0 when data_2 or its isShow is null.
                            mOnAction.onSuccess(it.data_2?.isShow ?: 0, toJson)
                        }
                    }
                })
        }

        fun buildRequest(isClient: Int): IntelligenceRecommendIntentQueryRequest {
            // Null when no fix has succeeded. Each place name below then becomes empty, and
            // latitude and longitude stay null.
            val lastSuccessLocation = ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(PluginCargoContextUtil.get())

            val placeManager = PlaceManager.getInstance(PluginCargoContextUtil.get())
            val cityProvince = placeManager.getCityByString(lastSuccessLocation?.province ?: "",
                lastSuccessLocation?.city ?: "",
                lastSuccessLocation?.district ?: "")
            // The same city code fills two parameters: 0 in the first and null in the second when
            // no city matches.
            return IntelligenceRecommendIntentQueryRequest(
                isClient, cityProvince?.code ?: 0, cityProvince?.code,
                lastSuccessLocation?.latitude,
                lastSuccessLocation?.longitude
            )
        }


    }
}
