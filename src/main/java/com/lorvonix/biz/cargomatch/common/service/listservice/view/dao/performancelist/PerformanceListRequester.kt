/*
 * Builds the request for the "performanceList" scene chosen by DataRequesterFactory, reusing
 * BaseDataRequester for the network call and callback handling. It sets the business party and
 * first-page offset as the base version does.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.performancelist

import android.content.Context

import com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.BaseDataRequester
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest
import com.lorvonix.biz.cargomatch.model.list.commonsearch.ExtraInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.PageAndSortDto

class PerformanceListRequester : BaseDataRequester() {
    override fun buildRequest(
        context: Context,
        businessParty: String,
        cargoIds: List<String>
    ): CargoListRequest {
        val cargoListRequest = CargoListRequest()

        val businessInfoDto = BusinessInfoDto()
        businessInfoDto.accessBusinessParty = businessParty
        cargoListRequest.businessInfoDto = businessInfoDto

        // No cargoId is set, so the base version's first-id parsing and its exceptions on empty or
        // non-numeric ids do not apply.
        val cargoDto = CargoDto()
        cargoListRequest.cargoDto = cargoDto

        val pageAndSortDto = PageAndSortDto()
        pageAndSortDto.offset = "0"
        cargoListRequest.pageAndSortDto = pageAndSortDto

        //将传入的cargoId作为排除id列表
        val extraInfoDto = ExtraInfoDto()
        // Every id is passed, not just the first: ["12","34"] excludes both, and an empty list
        // sends an empty exclusion list.
        extraInfoDto.excludeCargoIds = cargoIds
        cargoListRequest.extraInfoDto = extraInfoDto
        return cargoListRequest
    }
}
