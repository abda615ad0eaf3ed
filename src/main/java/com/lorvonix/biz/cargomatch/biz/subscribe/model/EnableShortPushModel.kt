/*
 * Switches short-distance push on or off. It first fills in any missing coordinates or city on the
 * switch event, then sends a ShortPushRequest. When the event lacks a latitude, longitude or city
 * id, the last cached location supplies the coordinates. A reverse geocode, or the last stored
 * city id, then supplies the city before the request goes out. The event object is changed in
 * place, and one geocode helper is shared across calls. The caller's callback gets the config on
 * success, or the ErrorInfo on failure.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.common.Cookies
import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.ShortPushRequest
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder.SubscribeHeaderHolder.PushShortSwitchEvent
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel.SubPushConfig
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager
import com.lorvonix.lib.place.service.PlaceService
import com.lorvonix.lib.util.AdjustTime

object EnableShortPushModel {
    /**
     * Created on the first call that needs a reverse geocode, then reused for every later call.
     */
    private var mGeocodeSearchHelper: GeocodeSearchHelper? = null
    fun enableShortPush(
        context: Context, event: PushShortSwitchEvent,
        callback: (SubPushConfig?, ErrorInfo?) -> Unit
    ) {
        // Any one zero field triggers the fill-in. For example, lat 31.2, lng 121.4 and cityId 0
        // still overwrite both coordinates with the cached ones.
        if (event.lat == 0.0 || event.lng == 0.0 || event.cityId == 0
        ) {
            val lonLatArray = Cookies.getLastLocation() //[0] 为经度，[1] 为纬度
            // If the cached location is also zero, the request goes ahead with the event's values
            // unchanged, zeros included.
            if (lonLatArray[0] != 0.0 && lonLatArray[1] != 0.0) {
                event.lat = lonLatArray[1]
                event.lng = lonLatArray[0]
                if (mGeocodeSearchHelper == null) {
                    mGeocodeSearchHelper = GeocodeSearchHelper(context)
                }
                // The lookup answers through the lambda, so in this branch the request is sent
                // only after the geocode result arrives.
                mGeocodeSearchHelper?.getCityFromLonLat(
                    lonLatArray[0], lonLatArray[1]
                ) { place ->
                    if (place != null) {
                        event.cityId = place.code
                    } else {
                        // When no place is found, the stored city id is used instead, while the
                        // cached coordinates are kept.
                        event.cityId = SubscribeCookies.getLastCityId()
                    }
                    enbleShortPushContinue(context, event, callback)
                }
            } else {
                enbleShortPushContinue(context, event, callback)
                Ymmlog.i("subscribe_hall", "SubscribeModel-enableShortPush()-lonlatArray is null")
            }
        } else {
            enbleShortPushContinue(context, event, callback)
        }
    }

    private fun enbleShortPushContinue(
        context: Context, event: PushShortSwitchEvent,
        callback: (SubPushConfig?, ErrorInfo?) -> Unit
    ) {
        val enable = event.isChecked
        val enableShortPushLabel = if (enable) 1 else 0 //0 开关关闭，1开关打开
        val shortPushRequest = ShortPushRequest()
        // The business type is fixed, and the city and switch status come straight from the event.
        shortPushRequest.businessType = "shortDistance"

        shortPushRequest.setCityId(event.cityId.toLong())
        shortPushRequest.switchStatus = enableShortPushLabel
        val locationBean = ShortPushRequest.LocationBean()
        locationBean.latitude = event.lat
        locationBean.longitude = event.lng
        shortPushRequest.setLocation(locationBean)
        val shortDistanceItemsRequestBean = ShortPushRequest.ShortDistanceItemsRequestBean()
        val selectBean = ShortPushRequest.ShortDistanceItemsRequestBean.SelectBean()
        // Distance and load-date type are always the literal "-1", whatever the event holds.
        selectBean.setDistance("-1")
        selectBean.setLoadDateTimeType("-1")
        shortDistanceItemsRequestBean.setSelect(selectBean)
        // The district id comes from the location service through the location property, not from
        // the event's coordinates, so the two may describe different places.
        shortDistanceItemsRequestBean.setDistrictId(location)
        shortPushRequest.setShortDistanceItemsRequest(shortDistanceItemsRequestBean)

        ServiceManager.getService(SubscribeApi::class.java).enableShortPushNew(shortPushRequest)
            .enqueue(context, object : YmmBizCallback<SubPushConfig?>(context) {
                // A null response gives callback(null, null), so the caller gets neither a config
                // nor an error.
                override fun onBizSuccess(response: SubPushConfig?) {
                    if (response != null) {
                        // The short-push flag is saved only when the response shows no window
                        // and has a result other than -15.
                        if (!response.isShowWindow
                            && response.result != -15
                        ) {
                            SubscribeCookies.saveGoodsNotifyShortFlag(enable)
                            // The switch-off time is recorded only when turning the switch off.
                            if (enableShortPushLabel == 0) {
                                SubscribeCookies.saveLastSwichOff(AdjustTime.get())
                            }
                        }
                        callback(response, null)
                    } else callback(null, null)
                }

                override fun onError(call: Call<SubPushConfig?>?, error: ErrorInfo?) {
                    // The ErrorInfo is passed through unchanged and may be null.
                    callback(null, error)
                }
            })
    }

    /**
     * Looks up the last successful location from the location service and turns its province, city
     * and district into a place code. It returns 0 when there is no location.
     */
    private val location: Int
        get() {
            var code = 0
            val location =
                ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(
                    PluginCargoContextUtil.get()
                )
            if (location != null) {
                val place =
                    ApiManager.getImpl(PlaceService::class.java).getPlaceByStr(
                        location.province,
                        location.city,
                        location.district
                    )
                code = place.code
            }
            return code
        }
}
