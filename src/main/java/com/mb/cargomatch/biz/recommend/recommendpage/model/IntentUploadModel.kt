/*
 * Queries the driver's intent, reports edited start and end cities back with the current place,
 * and switches the broadcast type, publishing results through LiveData. requestData fills
 * itemLiveData, startCityCode, endCityCode and currentVoiceType. commit later reads those to fill
 * empty city lists and the intent id, so unless a query has succeeded first it sends zeros. Both
 * the query and the report derive the location from the last successful fix, which PlaceService
 * resolves into a Place. The query and report calls log their start, success and failure through
 * the track helper, and the query and the broadcast change both end by setting isHideLoadingView
 * to true.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.model

import android.widget.Toast
import androidx.lifecycle.MutableLiveData

import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendChangeBroadcastStatusRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentQueryResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendIntentReportRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.mvvm.BaseViewModel
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.util.listener.IntelligentListener
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.location.service.LocationInfo
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.place.service.Place
import com.lorvonix.lib.place.service.PlaceService

/**
 * 意图数据上报
 */
class IntentUploadModel : BaseViewModel() {
    /**
     * Tag passed to every track-helper and IntelligentListener call in this class.
     */
    val PAGE_NAME = "trucora_listen_assistant_page"
    /**
     * Holds the latest query result. On a query error it is replaced by a freshly built response
     * rather than left alone. commit reads the intent id from whatever this holds at that moment.
     */
    var itemLiveData: MutableLiveData<IntelligenceRecommendIntentQueryResponse> = MutableLiveData()

    var isFinishData: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Result flag of the last commit, kept as a plain var, so nothing is notified when it changes
     * and callers must read it after the report completes.
     */
    var isNetworkFalse: Boolean = false

    /**
     * Only ever set to true here, after a query or a broadcast change finishes; resetting it
     * before a new request is up to the caller.
     */
    var isHideLoadingView: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Has no value until a query succeeds or a broadcast change returns.
     */
    var currentVoiceType: MutableLiveData<Int> = MutableLiveData()

    /**
     * First start and end city ids from the last successful query, or 0 before any. commit uses
     * them as fallbacks.
     */
    var startCityCode: Int = 0
    var endCityCode: Int = 0

    /**
     * isClient is passed unchanged as the first field of the query request built by buildRequest.
     */
    fun requestData(isClient: Int = 0) {
        CMModuleHelper.getTrackHelper()
                .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3)
                .setData("开始请求")
                .setUrl("/smart-app/driver/intent/query")
                .build()

        // The callbacks assign LiveData.value, which only works on the main thread, so this relies
        // on them being delivered there.
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
                .queryIntentInformation(buildRequest(isClient))
                .enqueue(object : BizSafeCallback<IntelligenceRecommendIntentQueryResponse>(PluginCargoContextUtil.get()) {
                    override fun onBizSuccess(response: IntelligenceRecommendIntentQueryResponse?) {

                        CMModuleHelper.getTrackHelper()
                                .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_1)
                                .build()
                        // A null response is published as is.
                        itemLiveData.value = response
                        // Only the first city is kept. It is 0 when the response, data or the
                        // list is missing or empty.
                        startCityCode = response?.data?.startCityList?.getOrNull(0)?.cityId ?: 0
                        endCityCode = response?.data?.endCityList?.getOrNull(0)?.cityId ?: 0
                        // 未返回播报类型时默认为 3
                        currentVoiceType.value = response?.data?.voiceType ?: 3
                        IntelligentListener.track(0, PAGE_NAME)
                    }

                    override fun onError(call: Call<IntelligenceRecommendIntentQueryResponse>?, error: ErrorInfo?) {
                        CMModuleHelper.getTrackHelper()
                                .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_2)
                                .setData(error?.message)
                                .setUrl("/smart-app/driver/intent/query")
                                .build()
                        // startCityCode, endCityCode and currentVoiceType keep their earlier
                        // values here. Only itemLiveData is reset, so a later commit no longer
                        // picks up the previous intent id.
                        itemLiveData.value = IntelligenceRecommendIntentQueryResponse()
                        // Set here as well as in onComplete, so the loading view is hidden even
                        // before the base error handling runs.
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
     * Both lists are changed in place. If a list is empty, one CityItem(code, 1) is added to it,
     * taking the code from the last query. For example, an empty start list with startCityCode 0
     * becomes a single item with city 0.
     */
    fun commit(mStartCityList: MutableList<IntelligenceRecommendIntentReportRequest.CityItem>,
               mEndCityList: MutableList<IntelligenceRecommendIntentReportRequest.CityItem>) {
        val locationService = ApiManager.getImpl(LocationService::class.java)
        val lastLocationInfo: LocationInfo? = locationService.getLastSuccessLocation(PluginCargoContextUtil.get())
        // A missing location is only logged and does not stop the report.
        if (lastLocationInfo == null) {
            CMModuleHelper.getTrackHelper()
                    .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_6_1)
                    .setData("获取定位信息失败")
                    .build()
        } else {
            CMModuleHelper.getTrackHelper()
                    .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_6)
                    .setData("获取定位信息成功：" + lastLocationInfo.address)
                    .build()
        }

        val placeService = ApiManager.getImpl(PlaceService::class.java)
        // Without a location, all three strings are empty, and the lookup still runs with them.
        val place: Place? = placeService.getPlaceByStr(lastLocationInfo?.province ?: "",
                lastLocationInfo?.city ?: "",
                lastLocationInfo?.district ?: "")
        if (place == null) {
            CMModuleHelper.getTrackHelper()
                    .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_6_1)
                    .setData("通过城市信息获取CityCode失败")
                    .build()
        } else {
            CMModuleHelper.getTrackHelper()
                    .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_6)
                    .setData("通过城市信息获取CityCode成功：" + place.code)
                    .build()
        }

        // Every field is null when no Place was found. Unlike buildRequest, the coordinates here
        // come from the Place rather than from the raw location fix.
        val locationInfo = IntelligenceRecommendIntentReportRequest.LocationInfo(
                place?.parentCode,
                place?.code,
                place?.lat,
                place?.lon
        )
        if (CollectionUtil.isEmpty(mStartCityList)) {
            mStartCityList.add(IntelligenceRecommendIntentReportRequest.CityItem(startCityCode, 1))
        }
        if (CollectionUtil.isEmpty(mEndCityList)) {
            mEndCityList.add(IntelligenceRecommendIntentReportRequest.CityItem(endCityCode, 1))
        }
        val request = IntelligenceRecommendIntentReportRequest.Builder()
                .setStartCityList(mStartCityList)
                .setEndCityList(mEndCityList)
                .setLocation(locationInfo)
                .setIntentId(itemLiveData.value?.data?.intentId ?: 0L)
                .build()
        CMModuleHelper.getTrackHelper()
                .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3)
                .setData("开始请求")
                .setUrl("/smart-app/driver/intent/report")
                .build()
        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
                .reportIntentInformation(
                        request)
                .enqueue(object : BizSafeCallback<BaseResponse>(PluginCargoContextUtil.get()) {
                    override fun onBizSuccess(data: BaseResponse?) {
                        CMModuleHelper.getTrackHelper()
                                .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_1)
                                .build()
                        // Null data counts as success. Only a non-null response whose isSuccess is
                        // false sets the flag.
                        isNetworkFalse = data != null && !data.isSuccess
                        IntelligentListener.track(0, PAGE_NAME)
                    }

                    // Transport failures set the flag but are not reported through
                    // IntelligentListener.trackError, unlike onError below.
                    override fun onFailure(call: Call<BaseResponse>?, throwable: Throwable?) {
                        CMModuleHelper.getTrackHelper()
                                .cMlog(PAGE_NAME, TrackUtils.CMTrackType.TYPE_3_2)
                                .setData(throwable?.message)
                                .setUrl("/smart-app/driver/intent/report")
                                .build()
                        isNetworkFalse = true
                        super.onFailure(call, throwable)
                    }

                    override fun onError(call: Call<BaseResponse>?, error: ErrorInfo?) {

                        // Business errors are reported only through trackError; no track-helper
                        // failure log is written here.
                        isNetworkFalse = true
                        super.onError(call, error)
                        IntelligentListener.trackError(201, "提交异常", error?.message, PAGE_NAME)
                    }
                })
    }


    /**
     * Sends the requested status and type. On success mVoiceType is published. On a rejected
     * response or an error, the other type of the 3/4 pair is published instead. For example, a
     * rejected request for 3 shows 4, and any other rejected value shows 3.
     */
    fun changeBroadCastType(mVoiceStatus: Int, mVoiceType: Int) {

        CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
                .changeBroadcastStatus(IntelligenceRecommendChangeBroadcastStatusRequest(mVoiceStatus, mVoiceType))
                .enqueue(object : BizSafeCallback<BaseResponse>(PluginCargoContextUtil.get()) {
                    override fun onBizSuccess(data: BaseResponse?) {
                        // A null body is handled like a rejection.
                        if (data != null && data.isSuccess) {
                            currentVoiceType.value = mVoiceType
                        } else {
                            if (mVoiceType == 3) {
                                currentVoiceType.value = 4
                            } else {
                                currentVoiceType.value = 3
                            }
                        }
                        IntelligentListener.track(0, PAGE_NAME)
                    }

                    override fun onError(call: Call<BaseResponse>?, error: ErrorInfo?) {
                        // Only errors show a toast. A rejected success response changes the type
                        // silently.
                        Toast.makeText(PluginCargoContextUtil.get(), "更新失败", Toast.LENGTH_SHORT).show()
                        isHideLoadingView.value = true
                        if (mVoiceType == 3) {
                            currentVoiceType.value = 4
                        } else {
                            currentVoiceType.value = 3
                        }
                        super.onError(call, error)
                        IntelligentListener.trackError(201, "语音上报异常", error?.message, PAGE_NAME)
                    }

                    // Runs after either outcome, so the loading view is hidden after both success
                    // and error.
                    override fun onComplete(call: Call<BaseResponse>?) {
                        isHideLoadingView.value = true
                        super.onComplete(call)
                    }
                })
    }

    /**
     * Reads the location and resolves it again on every call. parentCode and code come from the
     * Place, while latitude and longitude come from the raw fix. Each of them is null when its
     * lookup yields nothing.
     */
    fun buildRequest(isClient: Int): IntelligenceRecommendIntentQueryRequest {
        val locationService = ApiManager.getImpl(LocationService::class.java)
        val lastLocationInfo: LocationInfo? = locationService.getLastSuccessLocation(PluginCargoContextUtil.get())
        val placeService = ApiManager.getImpl(PlaceService::class.java)
        val place: Place? = placeService.getPlaceByStr(lastLocationInfo?.province ?: "",
                lastLocationInfo?.city ?: "",
                lastLocationInfo?.district ?: "")

        return IntelligenceRecommendIntentQueryRequest(
                isClient,
                place?.parentCode,
                place?.code,
                lastLocationInfo?.latitude,
                lastLocationInfo?.longitude
        )
    }

}
