/*
 * Requests subscription-line additions for the configured recommend scene and the user's last
 * city, and passes the response to the caller.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context

import androidx.collection.ArrayMap

import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddResp
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config
import com.lorvonix.lib.common_service.CommonService
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.network.core.ServiceManager

object GetSubscribeLinesAddModel {
    fun getSubscribeLinesAdd(context: Context, callback: (SubscribeLineAddResp?) -> Unit) {
        val lastCityId = ApiManager.getImpl(CommonService::class.java).lastCityId
        // name comes from the guide config's scene value and locationCityId from CommonService,
        // both read at call time.
        ServiceManager.getService(SubscribeApi::class.java).getSubcribeLineAdd(
            AppendableMap(ArrayMap<String, Any>())
                .append("name", SubscribeGuideV3Config.getConfig().subscribeRecommendScene)
                .append("locationCityId", lastCityId)
        ).enqueue(context,
            object : YmmBizCallback<SubscribeLineAddResp?>(context) {
                // The callback is invoked only from this success path; with no onError override
                // here, the caller gets no call when the request fails.
                override fun onBizSuccess(response: SubscribeLineAddResp?) {
                    callback.invoke(response)
                }
            })
    }
}
