/*
 * Builds a standard search request limited to the event's one cargo ID, sends it, and passes the
 * first SubscribeMessage in the reply to the callback. Each call stores its event in latestEvent.
 * When a reply arrives it is compared by identity with latestEvent, so only the newest event's
 * reply reaches the callback. The callback runs even when the reply holds no SubscribeMessage,
 * with a null message.
 */
package com.mb.cargomatch.common.zeroposition

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.lorvonix.biz.cargomatch.util.modulehelper.CMUtil
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.model.ZeroPositionEvent
import com.mb.cargomatch.common.network.CMApi
import com.mb.lib.network.core.BizSafeCallback

/**
 * Fetches the cargo of a zero-position event through the standard search and hands it to the
 * list, which puts it on top. A newer event replaces an older one that is still being fetched.
 */
object ZeroPositionManager {

    /**
     * Scene names; buildRequest prefixes the event's scene with zeroPosition_, so FAST_GRAB
     * becomes "zeroPosition_fastGrab".
     */
    object ZeroPositionScene {
        const val CAN_CALL_CARGO_FROM_QUEUE_LIST = "canCallCargoFromQueueList"
        const val FAST_GRAB = "fastGrab"
    }

    /**
     * Newest event, used only as an identity token. It is never cleared, so it still holds the
     * last event after that event's reply has been handled.
     */
    private var latestEvent: ZeroPositionEvent? = null

    fun setLatestCargo(event: ZeroPositionEvent, callback: ZeroPositionActionCallback) {
        // A null or non-numeric cargo ID returns before latestEvent is changed, so a request
        // already in flight keeps its claim.
        val cargoId = event.cargoId?.toLongOrNull() ?: return
        latestEvent = event
        CMModuleHelper.getNetwork().getService(CommonListHelper.getStandardCargoConfig(), CMApi::class.java)
            .getMcBffSearchHybrid(buildRequest(cargoId, event.scene))
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(PluginCargoContextUtil.get()) {
                override fun onBizSuccess(response: MBCargoStandardResponse?) {
                    // A reference comparison: an event that is equal but is a different object
                    // still counts as replaced.
                    if (latestEvent !== event) {
                        return
                    }
                    // Flattens the bodies of all rows in order, skipping null rows and bodies, and
                    // keeps the first SubscribeMessage. If there is none, the cast gives null.
                    val message = response?.data?.cargoData?.cargoList.orEmpty()
                        .flatMap { it?.body.orEmpty() }
                        .firstOrNull { it is SubscribeMessage } as SubscribeMessage?
                    callback.insertZeroPosition(message, event)
                }
            })
    }

    private fun buildRequest(cargoId: Long, scene: String?): MBStandardRequest {
        // Without a last known location, the location part of the request is null.
        val info = CMUtil.getLatestLocationInfo()
        val location = info?.let {
            MBStandardRequest.LocationRequestDTO(it.latitude.toString(), it.longitude.toString(), null, null)
        }
        // A null scene still produces a string, "zeroPosition_null".
        val request = MBStandardRequest("zeroPosition_$scene", MBStandardRequest.PageRequestDTO(0, null, null, null), location)
        // Only the cargo ID list is set, so the search asks for exactly that one cargo.
        request.cargoRequestDTO = MBStandardRequest.CargoRequestDTO(
            listOf(cargoId), null, null, null, null, null, null, null, null, null, null, null
        )
        return request
    }
}
