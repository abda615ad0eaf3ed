/*
 * Builds and sends the recommendation and subscription requests behind the listening-cargo pages,
 * and returns each result through a caller-supplied callback. Each fetch method reads A/B
 * experiment values, switch states and the device location at call time, packs them into a request
 * with a fresh random session id, and enqueues it asynchronously. The two location helpers turn
 * the last known location into the two request formats. The network services are created lazily on
 * first use and then reused, and they are the only state the object keeps between calls.
 */
package com.mb.cargomatch.biz.recommend.rss.presenter

import com.google.gson.JsonObject
import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.biz.recommend.homev2.helper.HomeV2Helper
import com.mb.cargomatch.biz.recommend.recommendpage.net.ListenV2Config
import com.mb.cargomatch.biz.recommend.rss.helper.RssHelper
import com.mb.cargomatch.biz.recommend.rss.model.RecommendCargoRequest
import com.mb.cargomatch.biz.recommend.rss.model.RssComponentRenderRequest
import com.mb.cargomatch.biz.recommend.rss.model.RssComponentRenderResponse
import com.mb.cargomatch.biz.recommend.rss.model.RssLocation
import com.mb.cargomatch.biz.recommend.rss.model.RssRecommendCargoResponse
import com.mb.cargomatch.biz.recommend.rss.network.RssComponentRenderService
import com.mb.cargomatch.biz.recommend.rss.network.RssRecommendCargoService
import com.mb.cargomatch.biz.recommend.rss.network.RssServiceCreator
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.floatview.outside.floatball.util.FloatBallUtil
import com.mb.cargomatch.common.list.list.model.MBCargoBaseStandardResponse
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.listener.TJRSSListener
import com.mb.cargomatch.common.model.model.ExposureCargoListItems
import com.mb.cargomatch.common.switches.SwitchHelper
import com.mb.cargomatch.common.utils.JsonUtils
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq
import com.lorvonix.biz.configcenter.impl.NJABTestPrefManager
import com.lorvonix.lib.commonbusiness.network.BaseResponse
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.place.service.PlaceService
import java.util.UUID

object RssModel {

    /**
     * Created on first access and shared by fetchComponents and setOperationSwitch.
     */
    private val componentRenderService by lazy {
        CMModuleHelper.getNetwork().getService(
            RssServiceCreator.cargoConfig,
            RssComponentRenderService::class.java
        )
    }

    private val recommendCargoService by lazy {
        CMModuleHelper.getNetwork().getService(
            RssServiceCreator.cargoConfig,
            RssRecommendCargoService::class.java
        )
    }

    /**
     * Built from the same config and interface as recommendCargoService but kept as a separate
     * lazy instance, used only by fetchRecommendCargoV2.
     */
    private val recommendCargoServiceV2 by lazy {
        CMModuleHelper.getNetwork().getService(
            RssServiceCreator.cargoConfig,
            RssRecommendCargoService::class.java
        )
    }

    /**
     * Logs the call, collects experiment values and broadcast switch states, and posts a component
     * render request. The block receives the response data, or null on a business failure or
     * network error. Because the call is made with ?.enqueue, a null call from getComponents means
     * nothing is sent and block is never invoked.
     */
    fun fetchComponents(
        partialRefreshComponents: List<String>?,
        pageName: String,
        action: Number,
        block: (RssComponentRenderResponse.Data?) -> Unit
    ) {
        CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3)
            .setUrl("/smart-app/recommendAndSubscription/componentRender").build()
        // Parses the experiment value as an integer and falls back to 0 when it is missing or not
        // numeric, so "2" gives 2 and "abc" gives 0.
        val readMoreStyle = try {
            NJABTestPrefManager.getExperimentValue(
                "mbcargo_rss_recommendSubscribeBackground",
                "readMoreStyle", ""
            ).toInt()
        } catch (e: Exception) {
            0
        }
        //听货AB实验广播开关
        val broadcastSwitchAbTest = ListenV2Config.getAbtestConfig()?.broadcastSwitchAbTest ?: 0
        // Both A/B values default to 0 when the listen config is absent.
        val distributionHallStyleV1 = ListenV2Config.getAbtestConfig()?.distributionHallStyleV1 ?: 0
        // Read once here so every switch field in the map below comes from the same snapshot; when
        // it is null, all those fields are sent as null.
        val currentSwitch = SwitchHelper.getAllSwitchStatus()
        componentRenderService.getComponents(
            RssComponentRenderRequest(
                partialRefreshComponents,
                action,
                CMUtil.areNotificationsEnabled(),
                UUID.randomUUID().toString(),
                getLocation(),
                RssHelper.isTJRssTabSelected(),
                mapOf(
                    "cardScrollingABConfig" to ListenV2Config.getScrollABconfig(),
                    "readMoreStyle" to readMoreStyle,
                    "navigationTitle" to RssHelper.tjRssGetTabPageName(),
                    "listeningVersionFlag" to HomeV2Helper.getListenVersion(),
                    "broadcastSwitchAbTest" to broadcastSwitchAbTest,
                    "renderStyle" to 1, //固定   1
                    "floatFrameSwitchGreyFlag" to SwitchHelper.getGrayFloatFrameSwitch(),//灰度悬浮框机制开关
                    "broadcastSwitchLastRefreshTime" to SwitchHelper.mBroadcastSwitchLastRefreshTime,
                    "floatingWindowPermission" to FloatBallUtil.canShowSuspendView(),//悬浮窗权限
                    "continueAuthorizationProcess" to if (FloatBallUtil.shouldContinueAuthorizationProcess()) 1 else 0,//继续授权流程
                    "listen" to currentSwitch?.broadcastTypeSwitches?.listen,//听货开关
                    "recommend" to currentSwitch?.broadcastTypeSwitches?.recommend,//听推荐开关
                    "subscribe" to currentSwitch?.broadcastTypeSwitches?.subscribe,//听找货开关
                    "voiceSwitch" to currentSwitch?.broadcastProperty?.voiceSwitch,//语音播报状态
                    "voiceType" to currentSwitch?.broadcastProperty?.voiceType,
                    "floatingWindowSwitch" to currentSwitch?.broadcastProperty?.floatingWindowSwitch,//悬浮窗开关
                    "pushBannerSwitch" to currentSwitch?.broadcastProperty?.pushBannerSwitch,
                    "distributionHallStyleV1" to distributionHallStyleV1,

                )
            )
        )?.enqueue(object : SilentCallback<RssComponentRenderResponse>() {
            override fun onBizSuccess(data: RssComponentRenderResponse) {
                // A response whose isSuccess is false is passed on as null, so the caller cannot
                // tell a business failure from a network error.
                block(if (data.isSuccess) data.data else null)
            }

            // The block is called with null before the error is tracked under code 201 and the
            // failure log is written for the same URL as the request log.
            override fun onError(call: Call<RssComponentRenderResponse>, error: ErrorInfo?) {
                super.onError(call, error)
                block(null)
                TJRSSListener.trackError(201, "接口异常", error?.message, pageName)
                CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_2)
                    .setUrl("/smart-app/recommendAndSubscription/componentRender")
                    .setData(error?.message).build()
            }
        })
    }

    /**
     * Sends the two-cargo feed request in the standard request format, using getLocationV2, which
     * may be null. The block runs only when the response data is non-null; on error nothing is
     * invoked, so callers must not wait for a callback.
     */
    fun fetchRecommendCargoV2(
        exposureCargoList: List<ExposureCargoListItems.ExposureCargoListItem>?,
        block: (MBCargoBaseStandardResponse) -> Unit
    ) {
        val readMoreStyle = try {
            NJABTestPrefManager.getExperimentValue(
                "mbcargo_rss_recommendSubscribeBackground",
                "readMoreStyle", ""
            ).toInt()
        } catch (e: Exception) {
            0
        }
        //听货AB实验广播开关
        val broadcastSwitchAbTest = ListenV2Config.getAbtestConfig()?.broadcastSwitchAbTest ?: 0

        var request = MBStandardRequest("feedTwoCargoList", null, getLocationV2())
        // The DTO must exist before the safe-call assignments below, which would otherwise be
        // skipped without notice.
        if (request.commonExtentedRequestDTO == null) {
            request.commonExtentedRequestDTO = MBStandardRequest.CommonExtentedRequestDTO(null)
        }
        val serverInfoJson = JsonObject()
        request.commonExtentedRequestDTO?.exposureCargoList = exposureCargoList
        serverInfoJson.addProperty("sessionId", UUID.randomUUID().toString())
        // serverInfo is carried as a JSON string, such as {"sessionId":"<uuid>"}, not as a nested
        // object.
        request.commonExtentedRequestDTO?.serverInfo = JsonUtils.toJson(serverInfoJson)

        val bizExtendedFieldMap = mutableMapOf<String, String>()
        // The per-business extras are also serialized to a string, for example
        // {"readMoreStyle":0,"broadcastSwitchAbTest":1} under the feed key.
        bizExtendedFieldMap["feedRecommendListCargo"] = JsonUtils.toJson(JsonObject().apply {
            addProperty("readMoreStyle", readMoreStyle)
            addProperty("broadcastSwitchAbTest", broadcastSwitchAbTest)
        })
        request.bizExtentedFieldMap = bizExtendedFieldMap

        recommendCargoServiceV2.renderRssTwoCargo(request)
            .enqueue(object : SilentCallback<MBCargoStandardResponse>() {
                // A null body is dropped, so block is not called.
                override fun onBizSuccess(data: MBCargoStandardResponse?) {
                    if (data != null) {
                        block.invoke(data.data)
                    }
                }

                override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo?) {
                    super.onError(call, error)
                }
            })
    }


    /**
     * Requests recommended cargo with the RssLocation format and a session id that is new for each
     * call. On a response the block gets the data, or null when isSuccess is false; on a network
     * error the block is not called.
     */
    fun fetchRecommendCargo(
        exposureCargoList: List<RecommendCargoRequest.ExposureCargo>?,
        block: (MBCargoBaseStandardResponse?) -> Unit
    ) {
        val readMoreStyle = try {
            NJABTestPrefManager.getExperimentValue(
                "mbcargo_rss_recommendSubscribeBackground",
                "readMoreStyle", ""
            ).toInt()
        } catch (e: Exception) {
            0
        }
        //听货AB实验广播开关
        val broadcastSwitchAbTest = ListenV2Config.getAbtestConfig()?.broadcastSwitchAbTest ?: 0
        recommendCargoService.getRecommendCargo(
            RecommendCargoRequest(
                sessionId = UUID.randomUUID().toString(),
                location = getLocation(),
                exposureCargoList = exposureCargoList,
                inputInfoMap = mapOf(
                    "readMoreStyle" to readMoreStyle,
                    "renderStyle" to 1, //固定   1
                    "broadcastSwitchAbTest" to broadcastSwitchAbTest,
                ),
            )
        ).enqueue(object : SilentCallback<RssRecommendCargoResponse>() {
            override fun onBizSuccess(data: RssRecommendCargoResponse) {
                block(if (data.isSuccess) data.data else null)
            }

            override fun onError(call: Call<RssRecommendCargoResponse?>, error: ErrorInfo?) {
                super.onError(call, error)
            }
        })
    }

    /**
     * Resolves the last successful location's province, city and district names through
     * PlaceService. Only a valid place with deep equal to 3, which the comment marks as district
     * level, yields real coordinates, with districtId taken from parentCode and branchId from
     * code.
     */
    private fun getLocation(): RssLocation {
        CMUtil.getLastSuccessLocation()?.let { location ->
            ApiManager.getImpl(PlaceService::class.java)
                .getPlaceByStr(
                    location.province,
                    location.city,
                    location.district
                )
                ?.run {
                    // 区
                    if (isValid && deep == 3) {
                        return RssLocation(
                            longitude = location.longitude,
                            latitude = location.latitude,
                            districtId = parentCode,
                            branchId = code
                        )
                    }
                }
        }
        // Any other case, including no location or a place that does not resolve to that level,
        // sends all four fields as 0 and drops the known coordinates as well.
        return RssLocation(0, 0, 0, 0)
    }

    /**
     * Builds the standard-format location: coordinates as strings, the district id from the
     * resolved place's own code rather than its parent, and the city code from the last subscribed
     * city when it is positive. Returns null when latitude, longitude, city code and nearRange are
     * all null. For example, with no location and a city id of 0 it returns null; with no location
     * and a city id of 5 it returns a DTO holding only the city code.
     */
    private fun getLocationV2(): MBStandardRequest.LocationRequestDTO? {

        val locationInf = CMUtil.getLatestLocationInfo()
        val locationV2 = MBStandardRequest.LocationRequestDTO(null, null, null, null)
        if (locationInf != null) {
            // Stored as text, so a latitude of 31.2 becomes "31.2".
            locationV2.userLatitude = locationInf.latitude.toString()
            locationV2.userLongitude = locationInf.longitude.toString()

            ApiManager.getImpl(PlaceService::class.java)
                .getPlaceByStr(
                    locationInf.province,
                    locationInf.city,
                    locationInf.district
                )?.run {
                    // 区
                    if (isValid && deep == 3) {
                        // A district id is set only when location info exists, and the coordinates
                        // are then set too, so the null check below never discards a DTO that
                        // holds a district.
                        locationV2.locationDistrictId = code
                    }
                }
        }

        if (SubscribeCookies.getLastCityId() > 0) {
            locationV2.locationCityCode = SubscribeCookies.getLastCityId()
        }

        return if (locationV2.userLatitude == null && locationV2.userLongitude == null && locationV2.locationCityCode == null && locationV2.nearRange == null) {
            null
        } else {
            locationV2
        }
    }

    /**
     * 设置运营开关
     */
    fun setOperationSwitch() {
        // Fire-and-forget call with an empty body; both callbacks only delegate to the superclass,
        // so no result or error reaches the caller.
        componentRenderService.setOperatingSeitch(EmptyRq())
            .enqueue(object : SilentCallback<BaseResponse>() {
                override fun onBizSuccess(data: BaseResponse?) {
                    super.onBizSuccess(data)
                }

                override fun onError(call: Call<BaseResponse?>, error: ErrorInfo?) {
                    super.onError(call, error)
                }
            })
    }

}
