/*
 * Builds the paged cargo-search request for one home tab, sends it through
 * HomeV2Service.renderSimilarList, and passes the result to the caller's callback while logging
 * request start, success and error tracking events. doRequest resets paging state on refresh and
 * then calls buildRequest, which assembles paging, location, the common extended DTO,
 * incoming-source data, business fields and gray tags in that order. Several steps read shared
 * static state in HomeV2Helper (source, cargo id, push id) and the instance field poiInfo, then
 * clear it. That way each value is taken by the next request that reads it.
 */
package com.mb.cargomatch.biz.recommend.homev2.biz.recommend.net

import android.content.Context
import android.text.TextUtils

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.biz.countdown.ui.HomeV2CountDownListFragment
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeHelper
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLFeatureManager
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLHomeFeatureInfo
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLRequestField
import com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort.util.DeviceMLResortABTest
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.switches.model.BroadcastSwitch
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.CargoViewDataHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.place.service.PlaceService

import org.json.JSONObject

class HomeV2ListNetV2(pageName: String, context: Context, tabType: Int) :
    HomeV2ListNet(pageName, context, tabType) {
    /**
     * Sent as the "poiInfo" entry only in a first-page request (offSet 0) of recommend_cargolist,
     * then set back to null, so it must be assigned again before it is sent again.
     */
    var poiInfo: JSONObject? = null
    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one throws before any
        // tracking or network work.
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pageName should not be null..")
        }
        // When the held context is no longer available, this returns without calling any callBack
        // method, so the caller gets no success, error or completion.
        if (context.get() == null) {
            return
        }
        // buildRequest reads offSet, totalCount and serverInfo, so they must be reset before it
        // runs. A refresh then asks for the first page and carries no serverInfo.
        if (isRefresh) {
            offSet = 0
            totalCount = 0
            serverInfo = null
        }
        // 列表请求开始埋点
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
                .setUrl("/mc-bff-search-hybrid/cargoes/search").build()

        // mConfig comes from the base class; the service is cast to HomeV2Service below before
        // renderSimilarList is called.
        val homeV2Service = CMModuleHelper.getNetwork()
                .getService(mConfig, HomeV2Service::class.java)
        val requestParam: MBStandardRequest = buildRequest(param, isRefresh)
        (homeV2Service as HomeV2Service).renderSimilarList(requestParam)
                .enqueue(object :
                        BizSafeCallback<MBCargoStandardResponse?>(
                                context.get()
                        ) {
                    override fun onBizSuccess(cMResponse: MBCargoStandardResponse?) {
                        CMModuleHelper.getTrackHelper()
                                .cMlog(pageName, TrackUtils.CMTrackType.TYPE_4)
                                .setUrl("/mc-bff-search-hybrid/cargoes/search")
                                .build()
                        // The inherited setRequestParams runs before the caller's callback, so any
                        // paging state it takes from the response is already stored when the
                        // caller reacts.
                        setRequestParams(cMResponse)
                        callBack.onBizSuccess(cMResponse)
                    }

                    override fun onComplete(call: Call<MBCargoStandardResponse?>?) {
                        super.onComplete(call)
                        callBack.onComplete(call)
                    }

                    override fun onError(
                            call: Call<MBCargoStandardResponse?>?,
                            error: ErrorInfo?
                    ) {
                        // The caller sees the error before the error tracking event is logged; a
                        // null error logs null as its data.
                        super.onError(call, error)
                        callBack.onError(call, error)
                        CMModuleHelper.getTrackHelper()
                                .cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2)
                                .setUrl("/mc-bff-search-hybrid/cargoes/search")
                                .setData(if (error == null) null else error.message)
                                .build()
                    }
                })

    }

    /**
     * Page size is fixed at 20 and a null offSet is sent as 0. The first step may create the
     * common DTO with serverInfo, and later steps only create it if it is still null, so every
     * step writes into the same DTO object.
     */
    fun buildRequest(param: ListParam?, isRefresh: Boolean): MBStandardRequest {
        val businessPartyName = ListPageNameConstant.getBusinessPartyName(pageName)
        val reqExtReqElem: MBStandardRequest.PageRequestDTO = MBStandardRequest.PageRequestDTO(
                offSet ?: 0,
                totalCount,
                20,
                param?.filterSelectedData?.sortResult?.sortValue
        )
        val location = getLocation(param)
        val request = MBStandardRequest(businessPartyName, reqExtReqElem, location)
        processCommonExtendedRequestDTO(request, isRefresh)
        processIncomingParams(request)
        request.bizExtentedFieldMap = getBizExtendedFieldMap(param)
        processBusinessGray(request)
        return request
    }

    private fun processCommonExtendedRequestDTO(request: MBStandardRequest, isRefresh: Boolean) {
        // Echoes the server's serverInfo from the previous response so the next page continues the
        // same result set; it stays null on refresh.
        if (serverInfo != null) {
            request.commonExtentedRequestDTO =
                    MBStandardRequest.CommonExtentedRequestDTO(serverInfo)
        }
        // 携带的额外数据
        val listenCargoViewData = CargoViewDataHelper.getListenCargoViewData(pageName)
        // Only creates the common DTO when there is exposure data to send, so a request with
        // nothing extra keeps it null.
        if (listenCargoViewData != null) {
            createCommonExtendedRequestDTOIfNeed(request)
            request.commonExtentedRequestDTO!!.exposureCargoList = listenCargoViewData
        }
        // 首页端智能特征
        if (TextUtils.equals(
                        ListPageNameConstant.getBusinessPartyName(pageName),
                        "listenV2RecommendList"
                )
        ) {
            // The feature is attached only when the manager returns a DeviceMLHomeFeatureInfo; any
            // other type or null leaves devicemlField unset.
            val deviceMLIFeatureInfo = DeviceMLFeatureManager.getInstance()
                    .getFeature("cargo-resort-home", pageName)
            if (deviceMLIFeatureInfo is DeviceMLHomeFeatureInfo) {
                createCommonExtendedRequestDTOIfNeed(request)
                request.commonExtentedRequestDTO?.devicemlField =
                        DeviceMLRequestField(deviceMLIFeatureInfo.homeResortFeatureSting)
            }
        }
        // 倒计时大盘refreshType
        if (pageName == "countdown_cargolist" && isRefresh) {
            createCommonExtendedRequestDTOIfNeed(request)
            request.commonExtentedRequestDTO?.refreshType =
                    HomeV2CountDownListFragment.mRefreshType.toString()
        }
    }

    /**
     * Creates the DTO lazily with the current serverInfo, so callers can add fields whether or not
     * the first step already created it.
     */
    private fun createCommonExtendedRequestDTOIfNeed(request: MBStandardRequest) {
        if (request.commonExtentedRequestDTO == null) {
            request.commonExtentedRequestDTO =
                    MBStandardRequest.CommonExtentedRequestDTO(serverInfo)

        }
    }

    /**
     * Collects up to two gray tags. The DTO gets businessGray only when at least one tag is hit,
     * so a request with no gray hit gets no extra DTO from this step.
     */
    private fun processBusinessGray(request: MBStandardRequest) {
        val businessGray = ArrayList<String>()
        val rankGray = DeviceMLResortABTest.getInstance().config.isGray
        if (rankGray) {
            businessGray.add("terminalIntelligence_3")
        }
        // 当前浮窗开关灰度
        val hitSwitch = SwitchHelper.getGrayFloatFrameSwitch()
        if (hitSwitch == 1) {
            businessGray.add("hitFloatFrameSwitchGrey")
        }
        if (businessGray.size > 0) {
            createCommonExtendedRequestDTOIfNeed(request)
            request.commonExtentedRequestDTO?.businessGray = businessGray
        }
    }

    private fun processIncomingParams(request: MBStandardRequest) {
        val source = HomeV2Helper.getSourceByTab(tabType)
        // Exits when there is nothing to pass on: the source is null or <= 0, the cargo id is null
        // or the -1 reset marker, and the tab has no incoming param. For example, source 0,
        // mCargoId -1 and param null clear the stale source, and no commonExtendMap is set.
        if ((source ?: 0) <= 0 && (HomeV2Helper.mCargoId ?: -1L) == -1L && HomeV2Helper.getInComingParamByTab(
                        tabType
                ) == null
        ) {
            // 之前设置后没有使用，清理掉
            HomeV2Helper.clearIncomingSourceByTabType(tabType)
            return
        }
        // Any existing commonExtendMap is replaced by a new one here.
        createCommonExtendedRequestDTOIfNeed(request)
        request.commonExtentedRequestDTO!!.commonExtendMap =
                MBStandardRequest.CommonExtendMap()

        // 消息队列来源、深浅跳等
        val incomingSource = MBStandardRequest.InComingSource()
        incomingSource.source = if (source != null) source.toString() else null
        var incomingParam = HomeV2Helper.getInComingParamByTab(tabType)
        // 指定溯源货源队列，添加指定的货源id
        var cargoId = HomeV2Helper.mCargoId
        if (cargoId != null) {
            // -1 marks a cargo id that was reset, so it is handled as if no cargo was given.
            if (cargoId == -1L) {
                // 重置后的
                cargoId = null
            }
            if (cargoId != null) {
                // 回溯货源广播商家端自定义参数处理
                var arr: JsonArray? = null
                // 自定义参数没有时，初始化 cargo
                if (incomingParam == null) {
                    // With no custom param, a new object with an empty "cargo" array becomes the
                    // incoming param sent below.
                    val incParam = JsonObject()
                    incomingParam = incParam
                    arr = JsonArray()
                    incParam.add("cargo", arr)
                } else if (incomingParam is JsonObject) {
                    // 自定义参数存在时，判断cargo 是否存在，存在则复用，不存在初始化进去
                    val jsonIncomingParam = incomingParam
                    var incParam: JsonObject? = null
                    // An existing "cargo" array is reused and the cargo entry is appended to it;
                    // without that key, a new empty array is added under "cargo".
                    if (jsonIncomingParam.has("cargo")) {
                        incParam = jsonIncomingParam
                    }
                    arr = incParam?.getAsJsonArray("cargo")
                    if (incParam == null || arr == null) {
                        arr = JsonArray()
                        jsonIncomingParam.add("cargo", arr)
                    }
                }
                // arr stays null when incomingParam is neither null nor a JsonObject, so no cargo
                // entry is added, yet the ids are still cleared below.
                if (arr != null) {
                    val obj = JsonObject()
                    // Reads the ids again from HomeV2Helper, not from the local cargoId; for
                    // example, mCargoId 123 and mPushId null give {"cargoId":123,"pushId":null}.
                    obj.addProperty("cargoId", HomeV2Helper.mCargoId)
                    obj.addProperty("pushId", HomeV2Helper.mPushId)
                    arr.add(obj)
                }
                // Clearing both ids keeps later requests and later pages from adding the same
                // cargo entry again.
                HomeV2Helper.mCargoId = null
                HomeV2Helper.mPushId = null
            }
        }
        // This may be the new object built above, so the source and the cargo entry travel
        // together.
        incomingSource.incomingParam = incomingParam
        val commonExtendMap = request.commonExtentedRequestDTO!!.commonExtendMap
        commonExtendMap?.incomingSource = incomingSource
        // The tab's incoming source is cleared after it has been copied into the request, so it is
        // sent once.
        HomeV2Helper.clearIncomingSourceByTabType(tabType)
    }

    /**
     * Always fills trackInfoReq, smart and feedRecommendListCargo. packageCargoTopFlag and poiInfo
     * are added only on their pages and conditions.
     */
    private fun getBizExtendedFieldMap(param: ListParam?): Map<String, String> {
        val bizMap = mutableMapOf<String, String>()
        // 埋点
        val trackBuilder = ListItemTrackHelper.INSTANCE.Builder(null)
        // Sends 1 when the home listen button is on and 0 otherwise.
        trackBuilder.append(
                "is_listening", if (HomeHelper.homeBtnStatus) 1 else 0
        )
        val switchInfo = SwitchHelper.getAllSwitchStatus()
        if (switchInfo != null) {
            val listenTypes: BroadcastSwitch.BroadcastTypeSwitchs? =
                    switchInfo.broadcastTypeSwitches
            if (listenTypes != null) {
                // The broadcast type switches are serialized to JSON only when both the switch
                // info and its type switches are present.
                trackBuilder.append("current_broadcast_type", JsonUtil.toJson(listenTypes))
            }
        }
        val jsonLog = trackBuilder.build()
        bizMap.put("trackInfoReq", jsonLog)
        // 智能路配埋点
        val smart = JsonObject()
        // smart is always an empty JSON object.
        bizMap.put("smart", JsonUtils.toJson(smart))
        val trackArr = JsonObject()
        trackArr.addProperty("clickNeedReport", HomeV2Helper.clickNeedReport)
        // Copied to a local so the null check can smart-cast it.
        val subTabData = this.subTabData
        if (subTabData != null) {
            trackArr.addProperty("subTabData", subTabData)
        }
        bizMap.put("feedRecommendListCargo", JsonUtils.toJson(trackArr))
        //已选包时，标志
        if (pageName == "Otw_cargo_list") {
            val userId = (ApiManager.getImpl(
                    AccountService::class.java
            ) as AccountService).userId
            // The storage key has the user id appended, so each account has its own value. Only
            // the exact string "0" adds the flag with value "0".
            val nothing = SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("package_no_interest_key$userId")
            if ("0" == nothing) {
                bizMap["packageCargoTopFlag"] = "0"
            }
        }
        // 首页推荐列表首次请求携带poi信息，用后清空
        if (pageName == "recommend_cargolist") {
            // Only the first page carries poiInfo; a refresh resets offSet to 0 first, so it fits
            // this check.
            if (offSet != null && offSet == 0) {
                poiInfo?.also {
                    val poiString = it.toString()
                    bizMap.put("poiInfo", poiString)
                    poiInfo = null
                }
            }
        }
        return bizMap
    }

    companion object {
        /**
         * Builds the location block from the latest location fix, the start-city distance filter
         * and the last subscribed city.
         */
        fun getLocation(param: ListParam?): MBStandardRequest.LocationRequestDTO? {
            val locationInfo = CMUtil.getLatestLocationInfo()
            var nearRange: Number? = null
            // A distance of "-1" or a missing distance gives no nearRange. "30" gives 30, while
            // "0" stays null because only positive values are used.
            if (param?.filterSelectedData?.startCityResult?.distance != null && param?.filterSelectedData?.startCityResult?.distance != "-1") {
                val distance = param?.filterSelectedData?.startCityResult?.distance?.toInt() ?: 0
                if (distance > 0) {
                    nearRange = param?.filterSelectedData?.startCityResult?.distance?.toInt()
                }
            }
            val location = MBStandardRequest.LocationRequestDTO(
                    null, null, null, nearRange
            )
            if (locationInfo != null) {
                location.userLatitude = locationInfo.latitude.toString()
                location.userLongitude = locationInfo.longitude.toString()

                val place = ApiManager.getImpl(
                        PlaceService::class.java
                ).getPlaceByStr(
                        locationInfo.province,
                        locationInfo.city,
                        locationInfo.district
                )
                // The district id is set only when the looked-up place is valid and has depth 3.
                if (place.isValid && place.deep == 3) {
                    location.locationDistrictId = place.code
                }
            }
            // A last city id of 0 or less is not sent.
            if (SubscribeCookies.getLastCityId() > 0) {
                location.locationCityCode = SubscribeCookies.getLastCityId()
            }
            // Returns null when latitude, longitude, city code and nearRange are all unset. A
            // district id alone does not keep the block: with no fix, no distance and city id 0,
            // the result is null.
            return if (location.userLatitude != null || location.userLongitude != null || location.locationCityCode != null || location.nearRange != null) {
                location
            } else null
        }
    }
}
