/*
 * Builds subscription requests and sends them asynchronously through CMApi, handing the outcome to
 * the caller's callback. Each request gets floatingWindowPermission set to 1 or 0 from
 * FloatPermissionUtil at the moment of sending. The shorter subscribeAdd overloads fill in default
 * values and delegate to the seven-parameter version, which does the actual work.
 */
package com.mb.cargomatch.biz.search.subscribe.util

import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.model.subscribe.SubscribeAddBatchRequest
import com.mb.cargomatch.common.model.subscribe.SubscribeRequest
import com.mb.cargomatch.common.model.subscribe.SubscribeUpdateRequest
import com.mb.cargomatch.common.network.CMApi
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BaseResponse
import com.mb.lib.network.response.BizObjResponse

object SubscribeNetHelper {

    /**
     * Copies the arguments into a SubscribeRequest, mapping usingCarType to lclType. Nothing is
     * validated here, so empty or null strings are passed through unchanged.
     */
    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        truckLengths: String?,
        truckTypes: String?,
        usingCarType: Int,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        val request = SubscribeRequest().apply {
            this.starts = starts
            this.ends = ends
            this.truckLengths = truckLengths
            this.truckTypes = truckTypes
            lclType = usingCarType
            this.sceneType = sceneType
        }

        // Permission is checked on every call, so a permission granted after startup is reported
        // with the next request.
        if (FloatPermissionUtil.canShowSuspendView()) {
            request.floatingWindowPermission = 1
        } else {
            request.floatingWindowPermission = 0
        }

        // enqueue returns at once; the response or failure reaches the callback later.
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .subscribeAdd(request)
            .enqueue(callback)
    }

    fun subscribeUpdate(
        starts: String,
        ends: String,
        truckLengths: String?,
        truckTypes: String?,
        searchIds: String,
        groupId: String,
        usingCarType: Int,
        sceneType: String?,
        callback: BizSafeCallback<BaseResponse>
    ) {
        // The arguments are passed by position, so their order must match the
        // SubscribeUpdateRequest constructor; the last one is the overlay permission flag.
        val request = SubscribeUpdateRequest(
            starts,
            ends,
            truckLengths,
            truckTypes,
            searchIds,
            groupId,
            usingCarType,
            sceneType,
            if (FloatPermissionUtil.canShowSuspendView()) 1 else 0
        )
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .subscribeUpdate(request)
            .enqueue(callback)
    }

    /**
     * Mutates the caller's request object by setting floatingWindowPermission before sending it.
     */
    fun subscribeAddBatch(request: SubscribeAddBatchRequest, callback: BizSafeCallback<BaseResponse>) {
        if (FloatPermissionUtil.canShowSuspendView()) {
            request.floatingWindowPermission = 1
        }else{
            request.floatingWindowPermission = 0
        }
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .subscribeBatch(request)
            .enqueue(callback)
    }

    fun subscribeAdd(
        starts: String,
        ends: String,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        // Defaults: empty sceneType, "-1" for truck lengths and truck types, and -1 for the car
        // type.
        subscribeAdd(starts, ends, "", "-1", "-1", -1, callback)
    }

    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        // Keeps the given sceneType and uses the same "-1" and -1 defaults for the rest.
        subscribeAdd(starts, ends, sceneType, "-1", "-1", -1, callback)
    }

    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        truckLengths: String?,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        // Only truck types and the car type are defaulted here, to "-1" and -1.
        subscribeAdd(starts, ends, sceneType, truckLengths, "-1", -1, callback)
    }

    fun subscribeAdd(
        starts: String,
        ends: String,
        sceneType: String?,
        truckLengths: String?,
        truckTypes: String?,
        callback: BizSafeCallback<BizObjResponse<SubscribeData>>
    ) {
        // Only the car type is defaulted, to -1.
        subscribeAdd(starts, ends, sceneType, truckLengths, truckTypes, -1, callback)
    }

}
