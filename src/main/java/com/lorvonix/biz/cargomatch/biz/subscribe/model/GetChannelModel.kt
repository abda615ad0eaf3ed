/*
 * Fetches the cargo channel list for the subscribe scene and hands it to a callback taking
 * (response, errorMessage). The request combines the validated location and city from
 * NearbyChannelUtil with the device's last successful location. Non-empty results are cached in
 * SubscribeCookies. An empty result or a failed request falls back to that cache, so callers can
 * get the last good list instead of an error.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel.CargoChannelRequest
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel.CargoChannelResponse
import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.common.list.list.model.Location
import com.lorvonix.biz.cargomatch.common.list.menu.NearbyChannelUtil
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager

/**
 * 获取频道数据
 */
object GetChannelModel {
    const val NEARBY_FRAGMENT = 1
    /**
     * Of these constants, only SUBSCRIBE_INVOKE_SCENE is read within this object.
     */
    const val SUBSCRIBE_INVOKE_SCENE = "subscribe"

    const val SUBSCRIBE_FRAGMENT = 0
    const val NEW_SHORT_DISTANCE = "newShortDistance"
    const val NEAR_BY_SHORT_DISTANCE = "nearbyShortDistance"
    const val FIVE_CERTIFICATE = "fiveCertificate"
    const val LONG_RANGE_CHANNEL = "longRangeCargo"
    const val NEW_CARGO_BROADCAST = "newCargoBroadcast"

    fun fetchCargoChannel(
        auto: Boolean = true,
        callback: (CargoChannelResponse?, String?) -> Unit
    ) {
        val validateLocation = NearbyChannelUtil.getValidateLocation()
        val validateCity = NearbyChannelUtil.getValidateCity()
        val location =
            ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(
                PluginCargoContextUtil.getApplication()
            )
        // With no last location, the request carries a null Location and an empty city string, and
        // the last argument is always 0.
        val cargoChannelRequest = CargoChannelRequest(
            location?.let { Location(it.latitude, it.longitude) },
            location?.city ?: "",
            validateLocation,
            validateCity,
            0
        )
        //指定调用频道的场景
        cargoChannelRequest.invokeScene = SUBSCRIBE_INVOKE_SCENE
        // The callback is enqueued without a Context, unlike the switch models.
        ServiceManager.getService(SubscribeApi::class.java)
            .getCargoChannel(cargoChannelRequest)
            .enqueue(object : YmmSilentCallback<CargoChannelResponse?>() {
                override fun onBizSuccess(resp: CargoChannelResponse?) {
                    // A null list counts as empty, so only a response with at least one entry
                    // replaces the cache.
                    if (resp != null && resp.list?.isNotEmpty() == true) {
                        //订阅频道信息，本地缓存
                        SubscribeCookies.saveSubscribeChannelData(resp)
                        callback(resp, null)
                    } else {
                        // The cached copy may itself be null, in which case the caller receives
                        // (null, null).
                        callback(SubscribeCookies.getSubscribeChannelData(), null)
                    }
                }

                override fun onError(call: Call<CargoChannelResponse?>?, error: ErrorInfo?) {
                    // A cached copy hides the error completely. The error message is reported only
                    // when there is nothing cached.
                    val cacheResponse = SubscribeCookies.getSubscribeChannelData()
                    if (cacheResponse == null) {
                        // The fixed fallback text is used when the error is null or carries no
                        // message.
                        callback(
                            null,
                            error?.message ?: "网络异常"
                        )
                    } else {
                        callback(
                           cacheResponse,
                            null
                        )
                    }


                }
            })

    }
}
