/*
 * Fetches the first cargo item for a pushed recommendation message and broadcasts the outcome on
 * the default EventBus. searchCargo builds its request through buildRequest, which combines the
 * latest location with the message's first cargo id, then enqueues the call on the CMApi service.
 * A success with a response and an error both end in posting an ApexCargoNoticeEvent with the
 * message's type, cargo id and guide fields; only the bean payload differs. Subscribers then call
 * isShowBottomNotice to decide how to present it.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.event

import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.CargoRecommendModel
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.MBStandardRequest.CargoRequestDTO
import com.mb.cargomatch.common.list.list.model.MBStandardRequest.LocationRequestDTO
import com.mb.cargomatch.common.list.list.model.ZeroGoodsBean
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.mb.cargomatch.common.network.CMApi
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import org.greenrobot.eventbus.EventBus

/**
 * desc   : 通知弹窗的首屏货源
 */
class ApexCargoNoticeEvent {


    /**
     * First item of the response's first cargo list, or null when the lookup failed or nothing
     * came back.
     */
    var zeroGoodsBean: ZeroGoodsBean? = null
    /**
     * Copied from the pushed message; the default -1 never counts as a bottom notice.
     */
    var type = -1
    var cargoId: Long = 0
    var guideText: String
    var guideTimeSeconds = 0

    constructor(zeroGoodsBean: ZeroGoodsBean?, type: Int, cargoId: Long, guideText: String, guideTimeSeconds: Int) {
        this.zeroGoodsBean = zeroGoodsBean
        this.type = type
        this.cargoId = cargoId
        this.guideText = guideText
        this.guideTimeSeconds = guideTimeSeconds
    }

    /**
     * True only for type 0; for example, the default -1 or any other code yields false.
     */
    fun isShowBottomNotice(): Boolean {
        return type == 0
    }

    companion object {
        fun searchCargo(message: CargoRecommendModel.PushedMessage) {
            val mbCargoApiService = CMModuleHelper.getNetwork().getService<CMApi>(CommonListHelper.getStandardCargoConfig(), CMApi::class.java)
            mbCargoApiService.getMcBffSearchHybrid(buildRequest(message))
                .enqueue(object : BizSafeCallback<MBCargoStandardResponse?>(PluginCargoContextUtil.get()) {
                    override fun onBizSuccess(response: MBCargoStandardResponse?) {
                        // A null response returns early, so no event is posted in this case,
                        // unlike on the error path.
                        if (response == null) {
                            return
                        }
                        var zeroGoodsBean: ZeroGoodsBean? = null
                        // Any exception from the chain is swallowed and leaves the bean null, and
                        // the event is still posted. Examples are an empty list on get(0), or a
                        // null or differently typed element failing the cast.
                        try {
                            zeroGoodsBean = response.data?.cargoData?.cargoList?.get(0)?.body?.get(0) as ZeroGoodsBean
                        } catch (ignored: Exception) {
                        }
                        EventBus.getDefault().post(ApexCargoNoticeEvent(zeroGoodsBean, message.type, message.cargoId, message.guideText, message.guideTimeSeconds))
                    }

                    override fun onComplete(call: Call<MBCargoStandardResponse?>) {
                        super.onComplete(call)
                    }

                    override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo) {
                        // Posts the same event with a null bean, so subscribers hear back even
                        // when the request fails.
                        EventBus.getDefault().post(ApexCargoNoticeEvent(null, message.type, message.cargoId, message.guideText, message.guideTimeSeconds))
                    }
                })
        }

        /**
         * The page request starts at 0, and the location is null when no fix is known.
         */
        fun buildRequest(message: CargoRecommendModel.PushedMessage): MBStandardRequest {
            val request = MBStandardRequest(
                "zeroPosition_apexCargo",
                MBStandardRequest.PageRequestDTO(0, null, null, null),
                location
            )
            request.cargoRequestDTO = getCargoRequestDTO(message)
            return request
        }

        /**
         * Recomputed on each access. Latitude and longitude are set together from the latest
         * location info, so the DTO is replaced by null only when that info is missing.
         */
        val location: LocationRequestDTO?
            get() {
                val locationInfo = CMUtil.getLatestLocationInfo()
                val locationRequestDTO = LocationRequestDTO(null, null, null, null)
                if (locationInfo != null) {
                    locationRequestDTO.userLatitude = locationInfo.latitude.toString()
                    locationRequestDTO.userLongitude = locationInfo.longitude.toString()
                }
                return if (locationRequestDTO.userLatitude == null && locationRequestDTO.userLongitude == null) {
                    null
                } else locationRequestDTO
            }

        /**
         * Sends at most one id. For cargoIds [12, 34], the request carries [12]; a null or empty
         * list sends [0].
         */
        fun getCargoRequestDTO(message: CargoRecommendModel.PushedMessage): CargoRequestDTO {
            val cargoIds: List<Long>
            cargoIds = if (message.cargoIds == null || message.cargoIds!!.isEmpty()) {
                listOf(0L)
            } else {
                listOf(message.cargoIds!![0])
            }
            return CargoRequestDTO(cargoIds, null, null, null, null, null, null, null, null, null, null, null)
        }
    }
}
