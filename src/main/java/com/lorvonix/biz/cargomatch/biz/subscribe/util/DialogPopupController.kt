/*
 * Decides how the priority-grab cargo dialog is shown and lets listeners know when that flow ends.
 * All state lives in the companion object: a per-dialog switch map filled once from AbTestHelper,
 * plus the priorityPopupCalled flag. popUpPriorityDialog runs only when the switch is off. It
 * posts the last known location and city to the popup endpoint, then either opens the RN dialog
 * with the encoded response or posts PriorityDialogQuitEvent(true). registerRNDialog first makes
 * sure the RN plugin is loaded, then doRegister uses the same switch to register either a union
 * dialog with IRNService or an endpoint with the main-tab dialog manager.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.util

import android.text.TextUtils
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil
import com.lorvonix.biz.cargomatch.common.serverconfig.source.ConfigConditions
import com.lorvonix.biz.cargomatch.model.event.PriorityDialogQuitEvent
import com.lorvonix.biz.cargomatch.util.AbTestHelper
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.dialog.manager.service.MainTabDialogDataCallback
import com.lorvonix.lib.dialog.manager.service.MainTabDialogManagerService
import com.lorvonix.lib.location.service.LocationService
import com.lorvonix.lib.log.statistics.Ymmlog
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.Callback
import com.lorvonix.lib.network.core.CommonConfig
import com.lorvonix.lib.network.core.Response
import com.lorvonix.lib.network.core.ServiceManager
import com.lorvonix.lib.plugin.service.IPluginController
import com.lorvonix.lib.rnservice.IRNService
import com.lorvonix.lib.rnservice.model.IDataValidator
import com.lorvonix.lib.rnservice.model.IDialogRegistryInfo
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.POST
import java.net.URLEncoder

/**
 * Holds no instance state; every member used elsewhere is reached through the companion object.
 */
class DialogPopupController {
    /**
     * Coordinates nested in the request body; both stay 0.0 when no last successful location
     * exists.
     */
    data class Location(
        var latitude: Double = 0.0,
        var longitude: Double = 0.0
    )

    /**
     * Resolved through ServiceManager in popUpPriorityDialog; the body is kept raw so the callback
     * can both parse it and forward the whole text to the RN page.
     */
    interface Service {
        @POST("/cargo-notify-app/marsGoodCargoRecommend/popup")
        fun getCargoStatus(@Body request: RecommendPopupRequest): Call<ResponseBody>
    }

    /**
     * Defaults and field names match the map built in requestParams, so a change to one should be
     * mirrored in the other.
     */
    data class RecommendPopupRequest(
        var sceneName: String = "PRIOR_GRAB_USER",
        var startCityId: Int = 0,
        var location: Location = Location(),
        var fromNewPreciseGoodSwtichButton: Boolean = false
    )

    companion object {
        private const val TAG = "DialogPopupController"
        const val PRIORITY_DIALOG = "priority"
        /**
         * Set to true inside the union dialog validator the first time check runs; nothing here
         * resets it.
         */
        var priorityPopupCalled = false

        /**
         * Value true selects the union RN registration; false selects the main-tab manager
         * registration and lets popUpPriorityDialog send its own request.
         */
        private val dialogControllerSwitchMap: MutableMap<String, Boolean> =
            mutableMapOf()
        private val dialogRouteMap: MutableMap<String, String> = mutableMapOf()

        /**
         * Runs once when the companion is first used, so the A/B switch is read a single time per
         * process.
         */
        init {
            dialogRouteMap[PRIORITY_DIALOG] = "ymm://rn.cargomatch/cargopriordialog?theme=2"
            dialogControllerSwitchMap[PRIORITY_DIALOG] = AbTestHelper.getPriorityDialogSwitch()
        }

        fun popUpPriorityDialog() {
            // containsKey guards the !! below. With the switch on, the RN union dialog handles the
            // popup, so no request is sent here.
            if (dialogControllerSwitchMap.containsKey(PRIORITY_DIALOG) && dialogControllerSwitchMap[PRIORITY_DIALOG]!!) {
                //走优先接单rn
                return
            }
            val request = RecommendPopupRequest()
            val locationService = ApiManager.getImpl(LocationService::class.java)
            val locationInfo =
                locationService.getLastSuccessLocation(PluginCargoContextUtil.get())
            var latitude = 0.0
            var longitude = 0.0
            var cityCode = 0
            // With no location, latitude, longitude and city code stay 0 and the request is still
            // sent.
            locationInfo?.apply {
                val place = PlaceManager.getInstance(PluginCargoContextUtil.get())
                    .getCityByString(province, city, district)
                longitude = this.longitude
                latitude = this.latitude
                // City code comes from PlaceManager matching the province, city and district
                // strings of the location.
                cityCode = place.code
            }
            request.location.longitude = longitude
            request.location.latitude = latitude
            request.startCityId = cityCode

            val call = ServiceManager.getService(
                CommonConfig.getDefault().newConfig(),
                Service::class.java
            ).getCargoStatus(request)

            // If call is null, nothing is enqueued and no quit event is posted.
            call?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>?
                ) {
                    // Stays false unless the RN page is opened, so parse errors and needShow=false
                    // both end in the quit event.
                    var hasRollupDialog = false
                    try {
                        val responseStr = response?.body()?.string()
                        // A missing body or non-JSON text throws here; the empty catch swallows it
                        // and hasRollupDialog stays false.
                        val jsonObject = JSONObject(responseStr)
                        val dialogObject = jsonObject
                            .optJSONObject("data")

                        if (null != dialogObject && dialogObject
                                .optBoolean("needShow", false)
                        ) {
                            // The full response, not only data, is URL-encoded into the response
                            // query parameter. The single-argument encode uses the platform
                            // default charset.
                            val encode: String = URLEncoder.encode(responseStr)
                            IntentUtil.start("ymm://rn.cargomatch/cargopriordialog?theme=2&response=$encode")
                            hasRollupDialog = true
                        }
                    } catch (error: Exception) {
                    }
                    // The same PriorityDialogQuitEvent(true) covers "nothing to show" and failed
                    // parsing alike.
                    if (!hasRollupDialog) {
                        EventBus.getDefault()
                            .post(PriorityDialogQuitEvent(true))
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBody>,
                    t: Throwable
                ) {
                    // A network failure ends the flow exactly like a response that has no dialog.
                    EventBus.getDefault()
                        .post(PriorityDialogQuitEvent(true))
                }
            })
        }

        /**
         * If IRNService is not available yet, the RN plugin is loaded asynchronously and
         * registration waits for it. A load failure is ignored, so then nothing is registered.
         */
        fun registerRNDialog() {
            val rnService = ApiManager.getImpl(IRNService::class.java)
            if (rnService != null) {
                doRegister()
            } else {
                ApiManager.getImpl(IPluginController::class.java)
                    .loadPluginAsync(
                        "com.solnorix.phantom.plugin.ymm.rn",
                        object : IPluginController.OnPluginLoadListener {
                            override fun onLoadFinish(pluginName: String) {
                                // Registers only when the finished plugin is the RN plugin that
                                // was requested.
                                if ("com.solnorix.phantom.plugin.ymm.rn" == pluginName) {
                                    doRegister()
                                }
                            }

                            override fun onLoadFail(pluginName: String, msg: String) {}
                        })
            }
        }

        private fun doRegister() {
            // Looked up again because this also runs from the plugin-load callback, once the
            // service exists.
            val rnService = ApiManager.getImpl(IRNService::class.java)
            // Each switch entry picks one registration path; names other than PRIORITY_DIALOG do
            // nothing.
            for ((dialogName, needShow) in dialogControllerSwitchMap) {
                when (dialogName) {
                    PRIORITY_DIALOG -> if (needShow) {
                        registerPriorityDialogNew(rnService)
                    } else {
                        registerPriorityDialogNewOld()
                    }
                    else -> run { }
                }
            }
        }

        private fun registerPriorityDialogNew(rnService: IRNService) {
            // Even with the switch on, nothing is registered unless this server-config condition
            // holds, and in that case the old path is not used either.
            if (!ConfigConditions.hitAccuratePriority()) {
                return
            }
            // Tells the RN service the pages the dialog may appear on, the same endpoint as
            // Service, the request body and the RN route to open.
            rnService.registerUnionDialog(object : IDialogRegistryInfo {
                override fun supportPages(): List<String> {
                    return mutableListOf("distributionhall", "mainsubscript", "driverboot")
                }

                override fun url(): String {
                    return "/cargo-notify-app/marsGoodCargoRecommend/popup"
                }

                override fun needShow(): IDataValidator {
                    Ymmlog.d(TAG, "needShow")
                    return object : IDataValidator {
                        override fun check(result: String): Boolean {
                            if (!priorityPopupCalled) {
                                priorityPopupCalled = true
                            }
                            var ret = false
                            // A null or empty result yields false; non-empty text must be valid
                            // JSON.
                            if (!TextUtils.isEmpty(result)) {
                                // For example, {"data":{"needShow":true}} gives true, while a
                                // missing data object or needShow key gives false.
                                ret = JSONObject(result)
                                    .optJSONObject("data")?.optBoolean("needShow", false) ?: false
                            }
                            Ymmlog.d(TAG, "check ret:$ret")
                            return ret
                        }
                    }
                }

                // Repeats the location lookup from popUpPriorityDialog; location is sent as a
                // nested map with the same keys as Location.
                override fun requestParams(): Map<String, Any?> {
                    var latitude = 0.0
                    var longitude = 0.0
                    var cityCode = 0
                    ApiManager.getImpl(LocationService::class.java)
                        .getLastSuccessLocation(PluginCargoContextUtil.get())?.let {
                            val place = PlaceManager.getInstance(PluginCargoContextUtil.get())
                                .getCityByString(it.province, it.city, it.district)
                            longitude = it.longitude
                            latitude = it.latitude
                            cityCode = place.code
                        }
                    return mutableMapOf(
                        "sceneName" to "PRIOR_GRAB_USER",
                        "startCityId" to cityCode,
                        "location" to mutableMapOf(
                            "longitude" to longitude,
                            "latitude" to latitude
                        ),
                        "fromNewPreciseGoodSwtichButton" to false
                    )
                }

                override fun rnUrl(): String {
                    return "ymm://rn.cargomatch/cargopriordialog?theme=2"
                }

                override fun logParams(): Map<String, Any?>? {
                    return null
                }
            })
        }

        /**
         * Used when the switch is off: the enablePush endpoint is handed to the main-tab dialog
         * manager with a callback for each outcome.
         */
        private fun registerPriorityDialogNewOld() {
            val service = ApiManager.getImpl(MainTabDialogManagerService::class.java)
            service.register(
                "/popup/biz/carogo/shortDistance/enablePush",
                object : MainTabDialogDataCallback {
                    override fun onSuccess(data: String, requestUrl: String) {
                        //通知Activity 优先弹窗关闭
                        EventBus.getDefault()
                            .post(PriorityDialogQuitEvent(true))
                    }

                    // Here the event carries false, where onSuccess posts true, and the same
                    // endpoint path passed to register is then passed to finish.
                    override fun onFailed(code: Int) {
                        //通知Activity 优先弹窗关闭
                        EventBus.getDefault()
                            .post(PriorityDialogQuitEvent(false))
                        //触发完成后调用后调用finish通知RN弹窗消失
                        ApiManager.getImpl(MainTabDialogManagerService::class.java)
                            .finish("/popup/biz/carogo/shortDistance/enablePush")
                    }
                })
        }
    }
}
