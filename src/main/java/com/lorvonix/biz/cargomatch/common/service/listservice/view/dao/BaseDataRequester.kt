/*
 * Fetches a cargo search list with recommendations through the CMApi service and passes the result
 * to a callback. requestData gets the service for the current config, asks the overridable
 * buildRequest for the request body, enqueues the call, and passes the response on business
 * success or null on error to the listener. Subclasses change only how the request is built; the
 * network path stays the same.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.dao

import android.content.Context

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.common.list.list.search.FindGoodsPresenter
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest
import com.lorvonix.biz.cargomatch.model.list.commonsearch.ExtraInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.PageAndSortDto
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.CommonConfig
import com.lorvonix.lib.network.core.ServiceManager

open class BaseDataRequester : IDataRequester {
    /**
     * Read once from FindGoodsPresenter when the requester is created; because it is a public var,
     * a caller can swap it before requestData, and each requestData call looks up the service with
     * the value current at that moment.
     */
    var config: CommonConfig = FindGoodsPresenter.getCargoConfig()
    override fun requestData(
        context: Context,
        businessParty: String,
        cargoIds: List<String>,
        extend: Map<String, String>?,
        listener: (CargoesWithRecommendsResponse?) -> Unit
    ) {
        val service = ServiceManager.getService(config, CMApi::class.java) as CMApi
        val cargoListRequest = buildRequest(context, businessParty, cargoIds)
        service.getCommonSearchList(cargoListRequest)
            .enqueue(context, object : YmmBizCallback<CargoesWithRecommendsResponse>(context) {
                override fun onComplete(call: Call<CargoesWithRecommendsResponse>) {
                    super.onComplete(call)
                }

                // The listener gets the response as delivered, which can itself be null.
                override fun onBizSuccess(response: CargoesWithRecommendsResponse?) {
                    listener.invoke(response)
                }

                // Errors are reduced to null, so the listener has one nullable result and cannot
                // tell a failed call from a null success body.
                override fun onError(call: Call<CargoesWithRecommendsResponse>, error: ErrorInfo) {
                    listener.invoke(null)
                }
            })

    }

    protected open fun buildRequest(
        context: Context,
        businessParty: String,
        cargoIds: List<String>
    ): CargoListRequest {
        val cargoListRequest = CargoListRequest()

        val businessInfoDto = BusinessInfoDto()
        businessInfoDto.accessBusinessParty = businessParty
        cargoListRequest.businessInfoDto = businessInfoDto

        val cargoDto = CargoDto()
        // Only the first id is used, and it must parse as a Long: ["123","456"] gives cargoId 123.
        // An empty list or a non-numeric id throws here, before any request is sent.
        cargoDto.cargoId = cargoIds.get(0).toLong()
        cargoListRequest.cargoDto = cargoDto

        val pageAndSortDto = PageAndSortDto()
        // Always asks for the first page.
        pageAndSortDto.offset = "0"
        cargoListRequest.pageAndSortDto = pageAndSortDto
        cargoListRequest.extraInfoDto = ExtraInfoDto()
        return cargoListRequest
    }
}
