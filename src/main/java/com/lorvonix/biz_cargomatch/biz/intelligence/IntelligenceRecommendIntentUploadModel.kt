/*
 * Loads the listen-assistant intent setup, reports the user's chosen start and end cities, and
 * switches the broadcast voice type. Each request goes out through the shared network service, and
 * results reach the UI through the LiveData fields. requestData stores the response in
 * itemLiveData and caches the first start and end city ids and the voice type. commit then uses
 * those cached ids as fallbacks and reads the intent id from itemLiveData, so it should run after
 * a successful query, or it sends zeros. Both requestData and changeBroadCastType end by setting
 * isHideLoadingView to true.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.listener.IntelligentListener
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendChangeBroadcastStatusRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentReportRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.mvvm.BaseViewModel
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.place.service.PlaceService

class IntelligenceRecommendIntentUploadModel : BaseViewModel() {
    val PAGE_NAME = "trucora_listen_assistant_page"
    var itemLiveData: MutableLiveData<IntelligenceRecommendIntentQueryResponse?> =
        MutableLiveData()
    var isFinishData: MutableLiveData<Boolean> = MutableLiveData(false)
    var isHideLoadingView: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Stays false until commit gets a reply; it turns true when the report is rejected, fails or
     * errors.
     */
    var isNetworkFalse = false
    var currentVoiceType: MutableLiveData<Int> = MutableLiveData()
    /**
     * Holds the first start city id from the last query, or 0 when the list is empty or missing;
     * commit uses it when the user picked no start city.
     */
    var startCityCode = 0
    var endCityCode = 0

    /**
     * isClient goes unchanged into the query request built by buildRequest.
     */
    fun requestData(isClient: Int = 0) {
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            .queryIntentInformation(buildRequest(isClient))
            .enqueue(object : BizSafeCallback<IntelligenceRecommendIntentQueryResponse>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(response: IntelligenceRecommendIntentQueryResponse?) {
                    itemLiveData.value = response
                    // getOrNull(0) returns null for an empty list, so an empty startCityList gives
                    // 0 instead of throwing.
                    startCityCode = response?.data?.startCityList?.getOrNull(0)?.cityId ?: 0
                    endCityCode = response?.data?.endCityList?.getOrNull(0)?.cityId ?: 0
                    // A response without voiceType falls back to 3, one of the two values that
                    // changeBroadCastType swaps between.
                    currentVoiceType.value = response?.data?.voiceType ?: 3
                    IntelligentListener.track(0, PAGE_NAME)
                }

                override fun onError(call: Call<IntelligenceRecommendIntentQueryResponse>?, error: ErrorInfo?) {
                    // An empty response is posted so observers still get a value; its data is then
                    // null, so a later commit sends intentId 0.
                    itemLiveData.value =
                        IntelligenceRecommendIntentQueryResponse()
                    // onError and onComplete both hide the loading view, so it is hidden on either
                    // path.
                    isHideLoadingView.value = true
                    super.onError(call, error)
                    IntelligentListener.trackError(201, "查询异常", error?.message, PAGE_NAME)
                }

                override fun onComplete(call: Call<IntelligenceRecommendIntentQueryResponse>?) {
                    isHideLoadingView.value = true
                    super.onComplete(call)
                }
            })
    }

    /**
     * The caller's lists are changed in place, because a fallback city is added to any empty list
     * before the report is built.
     */
    fun commit(
        mStartCityList: MutableList<IntelligenceRecommendIntentReportRequest.CityItem>,
        mEndCityList: MutableList<IntelligenceRecommendIntentReportRequest.CityItem>
    ) {
        // This reads the same last-known location as buildRequest, but the coordinates come from
        // the resolved place, not from the raw location.
        val bdLocation =
            ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(
                PluginCargoContextUtil.get()
            )
        val place = ApiManager.getImpl(PlaceService::class.java)
            .getPlaceByStr(
                bdLocation?.province ?: "",
                bdLocation?.city ?: "",
                bdLocation?.district ?: ""
            )
        val locationInfo =
            IntelligenceRecommendIntentReportRequest.LocationInfo(
                place?.parentCode,
                place?.code,
                place?.lat,
                place?.lon
            )
        // The fallback CityItem pairs the cached id with 1; if the query never succeeded, this
        // adds a city id of 0.
        if (CollectionUtil.isEmpty(mStartCityList)) {
            mStartCityList.add(IntelligenceRecommendIntentReportRequest.CityItem(startCityCode, 1))
        }
        if (CollectionUtil.isEmpty(mEndCityList)) {
            mEndCityList.add(IntelligenceRecommendIntentReportRequest.CityItem(endCityCode, 1))
        }

        val startCityList = mStartCityList
        val request: IntelligenceRecommendIntentReportRequest =
            IntelligenceRecommendIntentReportRequest.Builder()
                .setStartCityList(startCityList)
                .setEndCityList(mEndCityList)
                .setLocation(locationInfo)
                .setIntentId(itemLiveData.value?.data?.intentId ?: 0L)
                .build()
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            .reportIntentInformation(request).enqueue(object :
                BizSafeCallback<BaseResponse>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(data: BaseResponse?) {
                    // A null body counts as success here, so only a non-null body with isSuccess
                    // false sets the flag to true.
                    if (data != null && !data.isSuccess) {
                        isNetworkFalse = true
                    } else {
                        isNetworkFalse = false
                    }
                    IntelligentListener.track(0, PAGE_NAME)
                }

                // Network failures and business errors both mark the report as failed, and only
                // the error path is tracked.
                override fun onFailure(call: Call<BaseResponse>, throwable: Throwable) {
                    isNetworkFalse = true
                    super.onFailure(call, throwable)
                }

                override fun onError(call: Call<BaseResponse>?, error: ErrorInfo?) {
                    isNetworkFalse = true
                    super.onError(call, error)
                    IntelligentListener.trackError(201, "提交异常", error?.message, PAGE_NAME)
                }
            })
    }

    /**
     * currentVoiceType is not changed optimistically; it is set only when the reply arrives.
     */
    fun changeBroadCastType(mVoiceStatus: Int, mVoiceType: Int) {
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            .changeBroadcastStatus(
                IntelligenceRecommendChangeBroadcastStatusRequest(
                    mVoiceStatus,
                    mVoiceType
                )
            )
            .enqueue(object : BizSafeCallback<BaseResponse>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(data: BaseResponse?) {
                    // Here a null body counts as a rejection, which differs from commit, where a
                    // null body clears the failure flag.
                    if (data != null && data.isSuccess) {
                        currentVoiceType.value = mVoiceType
                    } else {
                        // change rejected: show the other voice type (3 <-> 4)
                        if (mVoiceType == 3) {
                            currentVoiceType.value = 4
                        } else {
                            currentVoiceType.value = 3
                        }
                    }
                    IntelligentListener.track(0, PAGE_NAME)
                }

                override fun onError(call: Call<BaseResponse>?, error: ErrorInfo?) {
                    Toast.makeText(PluginCargoContextUtil.get(), "更新失败", Toast.LENGTH_SHORT).show()
                    isHideLoadingView.value = true
                    // The error path gives the same swap as a rejection: a requested 4 shows 3,
                    // and any value other than 3 shows 3.
                    if (mVoiceType == 3) {
                        currentVoiceType.value = 4
                    } else {
                        currentVoiceType.value = 3
                    }
                    super.onError(call, error)
                    IntelligentListener.trackError(201, "语音上报异常", error?.message, PAGE_NAME)
                }

                override fun onComplete(call: Call<BaseResponse>?) {
                    isHideLoadingView.value = true
                    super.onComplete(call)
                }
            })
    }

    /**
     * If there is no last location, empty strings are passed to place lookup, and latitude and
     * longitude stay null; unlike commit, the coordinates come from the raw location.
     */
    fun buildRequest(isClient: Int): IntelligenceRecommendIntentQueryRequest {
        val bdLocation =
            ApiManager.getImpl(LocationService::class.java).getLastSuccessLocation(
                PluginCargoContextUtil.get()
            )
        val place = ApiManager.getImpl(PlaceService::class.java)
            .getPlaceByStr(
                bdLocation?.province ?: "",
                bdLocation?.city ?: "",
                bdLocation?.district ?: ""
            )
        return IntelligenceRecommendIntentQueryRequest(
            isClient,
            place?.parentCode,
            place?.code,
            bdLocation?.latitude,
            bdLocation?.longitude
        )
    }
}
