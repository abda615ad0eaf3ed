/*
 * Embeds a native cargo list as a platform view that a cross-platform page creates by its
 * registered name. `init` builds an `MBCMCommonList` inside a plugin context, applies project-wide
 * settings, then turns the page's "data" map into a request and a per-scene list config and starts
 * loading. List callbacks go back to the page as named events through `sendEvent`. `onRefresh`
 * takes string commands from the page: scroll to top, refresh, rendered height and stack-size
 * updates. `contentView` is set once in `initListView`, and `getView`, `onRefresh` and the
 * nested-scroll setup all read it afterwards.
 */
package com.mb.cargomatch.common.service.listservice.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvonix.standard_list.utils.TrackUtils
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLFeatureManager
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLHomeFeatureInfo
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLIFeatureInfo
import com.mb.cargomatch.common.deviceml.biz.resort.biz.feature.DeviceMLRequestField
import com.lorvonix.biz.cargomatch.common.serverconfig.config.UserAuthorizedConfig
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils
import com.lorvonix.lib.flutter.service.PlatformRegistrar
import com.lorvonix.lib.flutter.service.ThreshPlatformViewService
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.pulgin.cargo.common.biz.lib.utils.PluginUtil
import com.lorvonix.standard_list.list.MBCMCCommonListConfig
import com.lorvonix.standard_list.list.MBCMCProjectConfig
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.lorvonix.standard_list.list.ui.MBCMCommonList

import org.json.JSONObject

@PlatformRegistrar(name = "cargo_match_fta_component/cargolist_view")
class CargoFtaView(context: Context, id: Int, params: Any?) : ThreshPlatformViewService(context, id, params) {
    /**
     * Holds the `MBCMCommonList` created in `initListView`; as a lateinit property, reading it
     * before that assignment throws.
     */
    lateinit var contentView: View;

    /**
     * Created only by `needNestScroll`, when the page asks for nested scrolling; while it is null,
     * stack-size updates from `onRefresh` are skipped.
     */
    var scrollerTouchHandler: ScrollerTouchHandler? = null

    /**
     * The log and `super.init` run first; any exception while building the list or reading params
     * is logged with its stack and not rethrown out of `init`.
     */
    override fun init(context: Context, id: Int, params: Any?) {
        CMModuleHelper.getTrackHelper().cMlog(
            "CargoFtaView",
            TrackUtils.CMTrackType.TYPE_1
        ).build()
        super.init(context, id, params)
        try {
            initListView(context, id, params)
        } catch (e: Exception) {
            CMModuleHelper.getTracker().errorWithStack("CargoFtaView", e)
        }
    }


    private fun initListView(context: Context, id: Int, params: Any?) {
        // Starts from the plugin context; when hosted by an Activity, it uses the context that
        // `host2PluginContext` returns for that Activity and the given package instead.
        var creativeContext: Context = PluginCargoContextUtil.get()
        if (context is Activity) {
            creativeContext = (ApiManager.getImpl(
                IPluginController::class.java
            ) as IPluginController).host2PluginContext(
                context,
                "com.solnorix.phantom.plugin.ymm.cargo"
            )
        }
        // 处理缩放的情况
        if (ScaleDisplayUtils.isScaled()) {
            // Wraps whichever context was chosen above, so the list is inflated with the scaled
            // display settings.
            creativeContext = ScaleDisplayUtils.createScaledPluginContextProxy(
                creativeContext, PluginUtil.getPackageName()
            )
        }
        val ymmCommonList = MBCMCommonList(creativeContext)
        // `MBCMCProjectConfig` is referenced without a constructor call, so these setters change
        // shared state seen by every list, not just this one.
        val config = MBCMCProjectConfig

        // 配置 “有呼无应”选项的弹窗提示
        val enterDetailHint =
            UserAuthorizedConfig.getConfig().enterDetailThroughCargoListText
        // A null hint leaves the value already in the shared config unchanged; the same holds for
        // the tricycle content below.
        if (enterDetailHint != null) {
            config.setEnterDetailThroughCargoListText(enterDetailHint)
        }

        // 配置三轮车用户的中断开关
        config.setTricycleInterrupt(
            CargoDynamicConfigDataSource.getInstance().isTricycleInterrupt
        )

        // 配置设置三轮车用户在有呼无应的弹窗引导内容
        val hint: String? =
            CargoDynamicConfigDataSource.getInstance().tricycleInterruptContent()
        if (hint != null) {
            config.setTricycleInterruptContent(hint)
        }
        // Assigned before `initData`, because `initData` and `needNestScroll` both read
        // `contentView`.
        contentView = ymmCommonList

        // Params that are null or not a `HashMap` make this cast throw, and `init` logs the error;
        // a "data" value that is not a map gives null, so `initData` does nothing.
        val data = (params as HashMap<String, Any>)["data"]
        val hashMapData =
            if (data is HashMap<*, *>) data as HashMap<String, Any>? else null
        initData(hashMapData)
    }

    private fun findRecycleView(): RecyclerView {
        // Throws if the list has no `RecyclerView` yet.
        return (contentView as MBCMCommonList).recyclerView!!;
    }

    /**
     * Estimates the scroll offset by assuming every item has the height of the first visible one;
     * e.g. position 3, height 200 and top -50 give 3*200+50 = 650. Returns 0 when no view is found
     * for that position, as with an empty list.
     */
    fun getScrollYDistance(recyclerView: RecyclerView): Int {
        val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        val position = layoutManager.findFirstVisibleItemPosition()
        val firstVisibleChildView = layoutManager.findViewByPosition(position) ?: return 0
        val itemHeight = firstVisibleChildView.height
        return position * itemHeight - firstVisibleChildView.top
    }

    override fun getView(): View {
        return contentView
    }

    /**
     * The "method" key and each "methodName" value are checked on their own, so one map can
     * trigger more than one action; unknown commands are ignored.
     */
    override fun onRefresh(params: Map<*, *>?) {
        super.onRefresh(params)
        if (params != null && params.containsKey("method")) {
            if ("notifyStackChange" == params["method"]) {
                // The stack size is forwarded only when "params" is a map whose "size" is an
                // `Int`; any other shape is dropped.
                if (params["params"] is Map<*, *> && (params["params"] as Map<*, *>)["size"] is Int) {
                    scrollerTouchHandler?.updateThreshStackSize((params["params"] as Map<*, *>)["size"] as Int)
                }
            }
        }
        if (params != null && params.containsKey("methodName")) {
            if (params["methodName"] == "scrollToTop") {
                findRecycleView().scrollToPosition(0);
            }
        }
        if (params != null && params.containsKey("methodName")) {
            if (params["methodName"] == "refresh") {
                (contentView as? MBCMCommonList)?.refreshList();
            }
        }
        if (params != null && params.containsKey("methodName")) {
            // The value returned by `getRenderedHeight` is not passed back to the page here.
            if (params["methodName"] == "getRenderedHeight") {
                (contentView as? MBCMCommonList)?.getRenderedHeight();
            }

        }
    }

    /**
     * Each key is read with a safe cast, so a missing or wrongly typed value becomes null instead
     * of throwing; for the list, only `List` itself is checked, not its element type.
     */
    private fun initData(params: HashMap<String, Any>?) {
        CMModuleHelper.getTrackHelper().cMlog("cargoFtaView", TrackUtils.CMTrackType.TYPE_2).build()
        if (params != null) {
            val pageName = params["pageName"] as? String
            val referPageName = params["referPageName"] as? String
            val cargoId: List<Long>? = params["cargoIds"] as? List<Long>
            //MBStandardRequest 入参scene
            val scene = params["scene"] as? String
            //埋点参数
            val burialPointParameters = params["burialPointParameters"] as? String
            //货主的shipperId
            val inputShipperId = params["shipperId"] as? String
            //list嵌套滚动
            val nestScroll = params["nestScroll"] as? Boolean
            val apiConfig = params["apiConfig"] as? MutableMap<String, String>

            CMModuleHelper.getTrackHelper().cMlog(pageName, TrackUtils.CMTrackType.TYPE_3_3).build()

            // The first callback forwards list events: a null or blank position is dropped,
            // otherwise the scene is added to the payload and the event is sent under the position
            // as its name. The trailing callback reports each load result as a "renderPage" event.
            if (contentView is MBCMCommonList) {
                (contentView as MBCMCommonList).initDataAndRequest(
                    buildRequestWithScene(scene, cargoId, burialPointParameters,inputShipperId),
                    pageName, referPageName, scene,
                    buildConfigWithScene(scene, apiConfig),
                    { position: String?, data: JSONObject ->
                        if (!position.isNullOrBlank()) {
                            data.put("scene", scene)
                            sendEvent(position, data)
                            data.get("height")
                        }
                    }
                ) { scene, isSuccess, isEmpty, data, errorMessage ->
                    val map = JSONObject()
                    map.put("scene", scene);
                    map.put("isSuccess", isSuccess)
                    // The null-safe chain gives null when any link is missing, and
                    // `JSONObject.put` with a null value leaves the "data" key out.
                    map.put("data", data?.data?.ext?.bookingGrabInfo?.asJsonObject)
                    map.put("errorMsg", errorMessage)
                    sendEvent("renderPage", map);
                }
            }
            // Only an explicit true enables nested scrolling; null and false skip it.
            if (nestScroll == true) {
                needNestScroll()
            }
        }
    }

    private fun needNestScroll() {
        val recycleView = findRecycleView()
        // An existing handler is reused, but `attachTo` still runs on every call.
        if (scrollerTouchHandler == null) {
            scrollerTouchHandler =
                ScrollerTouchHandler(object : ScrollerTouchHandler.ITouchScroller {
                    override fun getView(): View {
                        return contentView
                    }

                    override fun getScrollY(): Int {
                        // Measures the `RecyclerView` captured when the handler was created, not
                        // one looked up again later.
                        return getScrollYDistance(recycleView);
                    }
                })
        }
        // Casting to `Activity` throws for any other context; this runs inside `init`'s try block,
        // so that error is logged.
        ThreshPlatformTouchManager.getInstance().attachTo(
            context as Activity,
            scrollerTouchHandler
        )

    }

    private fun buildRequestWithScene(
        scene: String?,
        cargoIds: List<Long>?,
        burialPointParameters: String?,
        inputShipperId: String?
    ): MBStandardRequest {
        // Every request starts from these fixed page values; later pages are up to the list
        // itself.
        val requestDTO: MBStandardRequest.PageRequestDTO = MBStandardRequest.PageRequestDTO(0, 0, 20, null)
        val locationRequestDTO: MBStandardRequest.LocationRequestDTO? = getLocation()
        val request = MBStandardRequest(
            scene,
            requestDTO,
            locationRequestDTO
        )
        // The cargo DTO is attached only when cargo ids or a shipper id is given; otherwise the
        // request keeps what its constructor set.
        if (cargoIds != null || inputShipperId != null) {
            request.cargoRequestDTO = (
                MBStandardRequest.CargoRequestDTO(
                    cargoIds,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    inputShipperId,
                    null,
                    null,
                    null,
                    null
                )
            )
        }

        if (burialPointParameters != null) {
            // A new map holding only trackInfoReq replaces any earlier extended fields.
            request.bizExtentedFieldMap = mapOf("trackInfoReq" to burialPointParameters)
        }
        // Only the "detailRecommendList" scene carries the on-device ML feature, and only when the
        // manager returns a `DeviceMLHomeFeatureInfo`; other results leave the request as it is.
        if (TextUtils.equals(scene, "detailRecommendList")) {
            val featureByType: DeviceMLIFeatureInfo? =
                DeviceMLFeatureManager.getInstance()
                    .getFeature("cargo-resort-home", "recommend_cargolist")
            if (featureByType is DeviceMLHomeFeatureInfo) {
                // An existing `CommonExtentedRequestDTO` is kept, and only its `devicemlField` is
                // replaced.
                if (request.commonExtentedRequestDTO == null) {
                    request.commonExtentedRequestDTO = (
                        MBStandardRequest.CommonExtentedRequestDTO(null)
                    )
                }
                request.commonExtentedRequestDTO?.devicemlField = (
                    DeviceMLRequestField(
                        featureByType.homeResortFeatureSting
                    )
                )
            }
        }


        return request
    }

    private fun buildConfigWithScene(
        scene: String?,
        apiConfig: Map<String, String>?
    ): MBCMCCommonListConfig {
        val config = MBCMCCommonListConfig()
        // Each scene sets its own flags; a null or unlisted scene keeps the defaults of a new
        // `MBCMCCommonListConfig`. For example, "bookingGrabCargoList" turns off pull refresh and
        // load more, shows an empty view with a fixed label, and asks for exact height without
        // scrolling.
        if (scene == "detailRecommendList" || scene == "coldStorageAppDetailRecommend") {
            config.dataConfig.enableProLoad = true
            config.dataConfig.setEnablePullRefresh(false) // 关闭下拉刷新
            config.dataConfig.setEnableEmptyView(false)
        } else if (scene == "otherPackageCargosFromDetail") {
            config.dataConfig.setEnablePullRefresh(false)
            config.dataConfig.setEnablePushLoadMore(false)
            config.dataConfig.setEnableEmptyView(false)
            config.listConfig.scrollEnabled = false
        } else if (scene == "addPriceSimilarCargo") {
            config.dataConfig.setEnablePullRefresh(false)
            config.dataConfig.setEnablePushLoadMore(false)
            config.dataConfig.setEnableEmptyView(false)
            config.listConfig.scrollEnabled = true
        } else if (scene == "bookingGrabCargoList") {
            config.dataConfig.setEnablePullRefresh(false)
            config.dataConfig.setEnablePushLoadMore(false)
            config.dataConfig.setEnableEmptyView(true)
            config.dataConfig.setDefaultEmptyLabel("当前暂无合适货源")
            config.dataConfig.setDefaultEmptyDescription(null)
            config.listConfig.scrollEnabled = false
            config.listConfig.needExactlyHeight = true
        }


        //业务方走自己的接口
        if (apiConfig != null) {
            // Keys missing from `apiConfig` pass null to these setters.
            config.apiConfig.setListApi(apiConfig["listApi"]) // 列表接口
            config.apiConfig.setRefreshApi(apiConfig["refreshApi"]) // 下拉刷新接口
            config.apiConfig.setInterruptApi(apiConfig["interruptApi"]) // 中断接口
            config.apiConfig.setSimilarCrossApi(apiConfig["similarCrossApi"]) // 相似货源跨城推荐货源接口
        }
        return config
    }

    fun getLocation(): MBStandardRequest.LocationRequestDTO? {
        var locationRequestDTO: MBStandardRequest.LocationRequestDTO? = null
        val latestLocationInfo = CMUtil.getLatestLocationInfo()
        // With no last location known, the request is sent without a location DTO; otherwise
        // latitude and longitude are sent as their `toString()` text.
        if (null != latestLocationInfo) {
            locationRequestDTO =
                MBStandardRequest.LocationRequestDTO(null, null, null, null)
            locationRequestDTO.userLatitude = latestLocationInfo.latitude.toString()
            locationRequestDTO.userLongitude = latestLocationInfo.longitude.toString()
        }
        return locationRequestDTO
    }
}
