/*
 * Builds subscription requests for the cargo-match CMApi service and submits them, reporting
 * results only through the caller's BizSafeCallback. The full subscribeAdd fills a
 * SubscribeRequest field by field. The shorter subscribeAdd overloads forward to it, passing
 * explicitly the same values as its defaults for whatever they omit. subscribeUpdate and
 * subscribeAddBatch follow the same pattern: get the service from CMModuleHelper's network, then
 * enqueue the call.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.util

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BaseResponse
import com.mb.lib.network.response.BizObjResponse
import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeAddBatchRequest
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeRequest
import com.lorvonix.biz.cargomatch.model.subscribe.SubscribeUpdateRequest
import com.lorvonix.biz.cargomatch.restapi.CMApi

object SubscribeNetHelper {

    /**
     * 新增订阅
     *
     * @param starts    始发地
     * @param ends      目的地
     * @param sceneType 场景类型
     */
    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String? = "",
        truckLengths: String? = "-1",
        truckTypes: String? = "-1",
        usingCarType: Int = -1,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        // Each AppMethodBeat.i call is paired with an o call carrying the same id before the
        // method exits, marking method entry and exit for tracing.
        AppMethodBeat.i(239748)
        val request = SubscribeRequest()
        request.starts = starts
        request.ends = ends
        request.truckLengths = truckLengths
        request.truckTypes = truckTypes
        // The usingCarType argument is stored in the request's lclType field.
        request.lclType = usingCarType
        request.sceneType = sceneType
        // The call is enqueued and the method returns without a result; success or failure reaches
        // only the callback.
        CMModuleHelper.getNetwork().getService(CMApi::class.java).subscribeAdd(request)
            .enqueue(callback)
        AppMethodBeat.o(239748)
    }

    /**
     * 调整订阅请求
     */
    fun subscribeUpdate(
        starts: String, ends: String, truckLengths: String?, truckTypes: String?,
        searchIds: String, groupId: String, usingCarType: Int, sceneType: String?,
        callback: BizSafeCallback<BaseResponse>
    ) {
        AppMethodBeat.i(239754)
        // Arguments are passed by position in this order, so reordering them changes which request
        // field each value lands in.
        val request = SubscribeUpdateRequest(
            starts, ends, truckLengths, truckTypes, searchIds,
            groupId, usingCarType, sceneType
        )
        CMModuleHelper.getNetwork().getService(CMApi::class.java).subscribeUpdate(request)
            .enqueue(callback)
        AppMethodBeat.o(239754)
    }

    /**
     * 批量订阅请求
     */
    fun subscribeAddBatch(
        request: SubscribeAddBatchRequest,
        callback: BizSafeCallback<BaseResponse>
    ) {
        AppMethodBeat.i(239755)
        // The caller builds the batch request, and it is sent unchanged.
        CMModuleHelper.getNetwork().getService(CMApi::class.java).subscribeBatch(request)
            .enqueue(callback)
        AppMethodBeat.o(239755)
    }

    /**
     * 新增订阅，只传始发和目的地
     */
    fun subscribeAdd(
        starts: String,
        ends: String,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        AppMethodBeat.i(239753)
        // Example: subscribeAdd(a, b, cb) sends sceneType "", both truck fields as "-1" and
        // lclType -1.
        subscribeAdd(starts, ends, "", "-1", "-1", -1, callback)
        AppMethodBeat.o(239753)
    }

    /**
     * 新增订阅，只传始发、目的地和场景类型
     */
    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        AppMethodBeat.i(239752)
        subscribeAdd(starts, ends, sceneType, "-1", "-1", -1, callback)
        AppMethodBeat.o(239752)
    }

    /**
     * 新增订阅，只传始发、目的地、场景类型和车长
     */
    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        truckLengths: String?,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        AppMethodBeat.i(239751)
        subscribeAdd(starts, ends, sceneType, truckLengths, "-1", -1, callback)
        AppMethodBeat.o(239751)
    }

    /**
     * 新增订阅，只传始发、目的地、场景类型、车长和车型
     */
    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        truckLengths: String?,
        truckTypes: String?,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        AppMethodBeat.i(239750)
        // Only usingCarType is left at its -1 value in this overload.
        subscribeAdd(starts, ends, sceneType, truckLengths, truckTypes, -1, callback)
        AppMethodBeat.o(239750)
    }
}
