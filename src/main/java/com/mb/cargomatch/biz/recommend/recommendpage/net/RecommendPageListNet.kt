/*
 * Builds and sends paged cargo-list requests for a recommendation sub-page, and keeps the paging
 * state between calls. doRequest resets that state on refresh and sends the request built by
 * buildRequest through HomeV2Service.renderSimilarList. On success it stores the returned paging
 * state through setRequestParams before passing the response on to the caller's callback.
 * buildRequest combines paging, location from getLocation, route city ids, an extended DTO
 * carrying serverInfo or a new session id, and the map from getBizExtentedFieldMap. It also reads
 * and clears shared incoming-source state in HomeV2Helper, and clears mSource and cargoId, so the
 * incoming cargo is sent with one request and not with later ones unless they are set again.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.net

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.homev2.network.HomeV2Service
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.deviceml.biz.resort.biz.homeresort.util.DeviceMLResortABTest
import com.mb.cargomatch.common.floatview.outside.floatball.helper.FloatPIPConfig
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.lorvonix.biz.cargomatch.common.itemrefresh.ListItemRefreshEvent
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.switches.SwitchHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.common.utils.CargoViewDataHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.cargomatch.common.utils.ListItemTrackHelper
import com.mb.cargomatch.common.utils.SpecialDataStorageHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.place.service.PlaceService
import org.greenrobot.eventbus.EventBus
import java.util.LinkedHashMap
import java.util.UUID
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRouteQueryResponse

class RecommendPageListNet(
    pageName: String,
    context: Context,
    var tabType: Int,
    var accessBusinessParty: String,
    var startCity: IntelligenceRouteQueryResponse.TabListItem,
    var endCity: IntelligenceRouteQueryResponse.TabListItem,
    var subTabData: String? = null,
    var mSource: String? = null,
    var cargoId: String? = null
) : MBCargoStandardSearchNet(pageName, context) {

    /**
     * Opaque server value copied from the last response and sent back in the next request; while
     * it is null, buildRequest sends a fresh session id instead.
     */
    var serverInfo: String? = null
    /**
     * Computed once at construction, so it stays true after buildRequest later sets mSource to
     * null.
     */
    private val openedWithLclSource = TextUtils.equals(mSource, "301")
    /**
     * Paging cursor copied from the last response and reset to 0 on refresh; it becomes null if a
     * response has data but no cargo data.
     */
    var offSet: Int? = 0
    var totalCount: Int? = 0

    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        // Fails before any network call when pageName is null or empty.
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pageName should not be null..")
        }
        // When there is no context, the method returns without sending and without calling any
        // method of callBack.
        if (context.get() == null) {
            return
        }
        // A refresh restarts paging and drops serverInfo, so buildRequest generates a new session
        // id.
        if (isRefresh) {
            offSet = 0
            totalCount = 0
            serverInfo = null
        }

        // Logs TYPE_3 before sending; success logs TYPE_4 and failure logs TYPE_3_2 with the error
        // message, all against the same URL.
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/mc-bff-search-hybrid/cargoes/search").build()
        // buildRequest runs synchronously here, so it consumes mSource, cargoId and the
        // HomeV2Helper fields before the call is queued.
        CMModuleHelper.getNetwork().getService(mConfig, HomeV2Service::class.java)
            .renderSimilarList(buildRequest(param))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(
                context.get()
            ) {
                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    CMModuleHelper.getTrackHelper()
                        .cMlog(pageName, TrackUtils.CMTrackType.TYPE_4).setUrl("/mc-bff-search-hybrid/cargoes/search").build()
                    val commonJson = response?.data?.ext?.common
                    // When ext.common holds a needRefreshCargo object, a ListItemRefreshEvent with
                    // that cargo id and target page name is posted on the default EventBus; takeIf
                    // skips values that are not JSON objects.
                    if (commonJson != null && (!commonJson.isJsonNull)) {
                        val needRefreshCargo = commonJson.asJsonObject?.get("needRefreshCargo")?.takeIf { it.isJsonObject }?.asJsonObject
                        if (needRefreshCargo != null && (!needRefreshCargo.isJsonNull)) {
                            //存在需要刷新的数据
                            val eventBus = ListItemRefreshEvent()
                            eventBus.cargoId = (needRefreshCargo.get("needRefreshCargoId")?.asLong)
                            eventBus.onlyRefreshPagename = (needRefreshCargo.get("needRefreshPageName")?.asString)
                            EventBus.getDefault().post(eventBus)
                        }
                    }
                    // Paging state is updated before the caller is notified, so a next request
                    // started from the callback uses the new offset.
                    setRequestParams(response)
                    callBack.onBizSuccess(response)
                }

                override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    super.onComplete(call)
                    callBack.onComplete(call)
                }

                override fun onError(call: Call<MBCargoStandardResponse>, error: ErrorInfo?) {
                    super.onError(call, error)
                    callBack.onError(call, error)
                    CMModuleHelper.getTrackHelper().cMlog(
                        pageName,
                        TrackUtils.CMTrackType.TYPE_3_2
                    ).setUrl("/mc-bff-search-hybrid/cargoes/search")
                        .setData(error?.getMessage()).build()
                }
            })
    }



    /**
     * Does nothing for a null response or null data; otherwise it overwrites serverInfo,
     * totalCount and offSet, which may set them to null.
     */
    fun setRequestParams(response: MBCargoStandardResponse?) {
        response?.let {
            it.data?.let { mbCargoBaseStandardResponse ->
                serverInfo = mbCargoBaseStandardResponse.serverInfo
                totalCount = mbCargoBaseStandardResponse.getCargoData()?.totalCount
                offSet = mbCargoBaseStandardResponse.getCargoData()?.offset
            }
        }
    }

    fun buildRequest(param: ListParam?): MBStandardRequest {
        // The second check covers mSource being set to "301" after construction.
        val livePageName = if (openedWithLclSource || TextUtils.equals(mSource, "301")) "feedSecondLclList" else ListPageNameConstant.getBusinessSecPartyName(pageName, accessBusinessParty)
        // The page size is fixed at 20; the sort value is null when no sort is selected.
        val request = MBStandardRequest(
            livePageName,
            MBStandardRequest.PageRequestDTO(
                offSet ?: 0,
                totalCount,
                20,
                param?.filterSelectedData?.sortResult?.sortValue
            ),
            getLocation(param)
        )

        // Uses serverInfo if present, otherwise a JSON string such as {"sessionId":"<random
        // uuid>"}.
        var commonExtentedRequestDTO = serverInfo?.let { info ->
            MBStandardRequest.CommonExtentedRequestDTO(info)
        } ?: kotlin.run {
            MBStandardRequest.CommonExtentedRequestDTO(getSessionId())
        }
        request.commonExtentedRequestDTO = commonExtentedRequestDTO
        // The exposure list is attached only when the helper returns one.
        val listenCargoList = CargoViewDataHelper.getListenCargoViewData(pageName)
        // 曝光数据为空不传
        if (listenCargoList != null) {
            if (request.commonExtentedRequestDTO == null) {
                request.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(serverInfo)
            }
            request.commonExtentedRequestDTO?.exposureCargoList = listenCargoList
        }

        // Runs unless HomeV2Helper.mIsClick is set, and only when mSource parses to a number above
        // 0 or cargoId is set; for example mSource "301" enters, while a null mSource with a null
        // cargoId gives 0 and -1 and skips.
        if (!HomeV2Helper.mIsClick && ((mSource?.toInt() ?: 0) > 0 || ((cargoId ?: -1L) != -1L))) {
            if (request.commonExtentedRequestDTO == null) {
                request.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(serverInfo)
            }
            request.commonExtentedRequestDTO?.commonExtendMap = MBStandardRequest.CommonExtendMap()
            val incomingSource = MBStandardRequest.InComingSource()
            incomingSource.source = mSource
            // Builds {"cargo":[{cargoId, source, pushId, innerIndex:-1, pageName,
            // cargoFieldVersion}]}, where pageName is "cargolist" when mToSecondPage is set and
            // cargoFieldVersion is added only when it is non-null.
            val json = JsonObject()
            val cargoIds = JsonArray()
            val cargo = JsonObject()
            cargo.addProperty("cargoId", cargoId)
            cargo.addProperty("source", mSource?.toInt())
            cargo.addProperty("pushId", HomeV2Helper.mPushId)
            cargo.addProperty("innerIndex", -1)
            cargo.addProperty("pageName", if (HomeV2Helper.mToSecondPage != null) "cargolist" else pageName)
            if ((HomeV2Helper.mCargoFieldVersion != null)) cargo.addProperty("cargoFieldVersion", HomeV2Helper.mCargoFieldVersion)
            cargoIds.add(cargo)
            json.add("cargo", cargoIds)

            // The shared HomeV2Helper fields are cleared after copying, so a later request does
            // not reuse them.
            HomeV2Helper.mPushId = null
            HomeV2Helper.mToSecondPage = null
            HomeV2Helper.mCargoFieldVersion = null;
            incomingSource.incomingParam = json
            request.commonExtentedRequestDTO?.let { commonExtentedRequestDTO ->
                commonExtentedRequestDTO.commonExtendMap?.incomingSource = incomingSource
            }

            //单次进入清空数据
            mSource = null
            cargoId = null
        }
        // Runs on every build, whether or not an incoming source was sent.
        HomeV2Helper.clearIncomingSourceByTabType(tabType)

        // Sends a one-element start list and a one-element end list; a null cityId becomes -1.
        request.routeRequestDTO = MBStandardRequest.RouteRequestDTO(
            mutableListOf<Int>((startCity.cityId ?: -1)!!),
            mutableListOf<Int>((endCity.cityId ?: -1)!!)
        )
        request.bizExtentedFieldMap = getBizExtentedFieldMap(param)
        val abTestModel = DeviceMLResortABTest.getInstance().getConfig()
        // When the device ML resort config is gray, the request carries the single business gray
        // tag "terminalIntelligence_3".
        if (abTestModel.isGray) {
            if (request.commonExtentedRequestDTO == null) {
                request.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(serverInfo)
            }

            val businessGray = mutableListOf<String>()
            businessGray.add("terminalIntelligence_3")
            request.commonExtentedRequestDTO?.businessGray = businessGray
        }
        return request
    }

    /**
     * 获取动态字段Map
     * @param param 过滤数据
     * @return 返回map
     */
    fun getBizExtentedFieldMap(param: ListParam?): Map<String, String> {
        // LinkedHashMap keeps the keys in insertion order.
        val fieldMap = LinkedHashMap<String, String>()
        val listItemTrackHelper = ListItemTrackHelper.INSTANCE.Builder(null).build()
        fieldMap.put("trackInfoReq", listItemTrackHelper)

        val feedRecommendListCargoParam = JsonObject()
        // Settings.canDrawOverlays exists only from API 23 (M), so false is sent on older
        // versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            feedRecommendListCargoParam.addProperty("androidOverLayPermitted", false)
        } else {
            feedRecommendListCargoParam.addProperty("androidOverLayPermitted", Settings.canDrawOverlays(PluginCargoContextUtil.get()))
        }
        feedRecommendListCargoParam.addProperty("brand", Build.MANUFACTURER)
        feedRecommendListCargoParam.addProperty("floatFrameSwitchGreyFlag", SwitchHelper.getGrayFloatFrameSwitch())
        feedRecommendListCargoParam.addProperty("hitPipFlag", FloatPIPConfig.getConfig()?.isHitPip)
        feedRecommendListCargoParam.addProperty("plateBinding", 2)
        feedRecommendListCargoParam.addProperty("showModel", 2)
        // subTabData is sent only when it is non-null.
        subTabData?.let { feedRecommendListCargoParam.addProperty("subTabData", it) }
        // Stored as a JSON string because the map values are strings.
        fieldMap.put("feedRecommendListCargo", JsonUtils.toJson(feedRecommendListCargoParam))

        // Only for this page: sends packageCargoTopFlag "0" when the value stored for the current
        // day under this user's key is "0".
        if (pageName == "trucora_listen_second_cargolist") {
            if ("0" == SpecialDataStorageHelper.INSTANCE.getDataCurrentDay("package_no_interest_key" + ApiManager.getImpl(AccountService::class.java).userId)) {
                fieldMap.put("packageCargoTopFlag", "0")
            }
        }

        return fieldMap
    }

    /**
     * nearRange is set only when the filter distance is present, is not "-1" and parses above 0;
     * for example "50" gives 50, while "0" or "-1" gives null.
     */
    fun getLocation(param: ListParam?): MBStandardRequest.LocationRequestDTO? {
        var latestLocationInfo = CMUtil.getLatestLocationInfo()
        var locationRequestDTO: MBStandardRequest.LocationRequestDTO?
        locationRequestDTO = MBStandardRequest.LocationRequestDTO(
            nearRange = if (!(param?.filterSelectedData?.startCityResult?.distance == null) && !(param.filterSelectedData?.startCityResult?.distance.equals(
                    "-1"
                )) && (param.filterSelectedData?.startCityResult?.distance?.let { Integer.parseInt(it) }
                    ?: 0) > 0
            ) param.filterSelectedData?.startCityResult?.distance?.let {
                Integer.parseInt(
                    it
                )
            } else null)
        // Coordinates come from the latest location; the district id is set only when the place
        // lookup is valid and has depth 3.
        latestLocationInfo?.let {
            locationRequestDTO.userLatitude = latestLocationInfo.latitude.toString()
            locationRequestDTO.userLongitude = latestLocationInfo.longitude.toString()
            val startCityPlaceItem = ApiManager.getImpl(PlaceService::class.java).getPlaceByStr(
                latestLocationInfo.province,
                latestLocationInfo.city,
                latestLocationInfo.district
            )
            if (startCityPlaceItem.isValid && startCityPlaceItem.deep == 3) {
                locationRequestDTO.locationDistrictId = startCityPlaceItem.code
            }
        }
        // The last subscribed city code is used only when it is above 0.
        SubscribeCookies.getLastCityId().takeIf { cityCode -> cityCode > 0 }?.also {
            locationRequestDTO.locationCityCode = it
        }
        // Returns null when no coordinates, city code or nearRange were set; a district id on its
        // own does not keep the DTO.
        if (locationRequestDTO.userLatitude == null &&
            locationRequestDTO.userLongitude == null &&
            locationRequestDTO.locationCityCode == null && locationRequestDTO.nearRange == null
        ) {
            locationRequestDTO = null
        }
        return locationRequestDTO
    }

    /**
     * Generates a new random id on each call and returns it as the JSON string
     * {"sessionId":"..."}.
     */
    fun getSessionId(): String {
        val jsonObject = JsonObject()
        jsonObject.addProperty("sessionId", UUID.randomUUID().toString())
        return jsonObject.toString()
    }

    class TopCargoItem(
        var cargoId: Long,
        var pushId: String? = null,
        var source: String? = null,
        var pageName: String? = null,
        var innerIndex: Int? = null
    )
}
