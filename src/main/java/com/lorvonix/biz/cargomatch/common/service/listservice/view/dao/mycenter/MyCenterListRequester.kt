/*
 * Builds the request for the "myCenterList" scene chosen by DataRequesterFactory. The network
 * call, callback handling and listener behaviour come unchanged from BaseDataRequester. Only the
 * request differs: the business party, first page offset and empty extra info are set as in the
 * base version.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.mycenter

import android.content.Context

import com.lorvonix.biz.cargomatch.common.service.listservice.view.dao.BaseDataRequester
import com.lorvonix.biz.cargomatch.model.list.commonsearch.BusinessInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.CargoListRequest
import com.lorvonix.biz.cargomatch.model.list.commonsearch.ExtraInfoDto
import com.lorvonix.biz.cargomatch.model.list.commonsearch.PageAndSortDto

class MyCenterListRequester : BaseDataRequester() {
    override fun buildRequest(
        context: Context,
        businessParty: String,
        cargoIds: List<String>
    ): CargoListRequest {
        val cargoListRequest = CargoListRequest()

        val businessInfoDto = BusinessInfoDto()
        businessInfoDto.accessBusinessParty = businessParty
        cargoListRequest.businessInfoDto = businessInfoDto

        // The CargoDto is sent with no cargoId, and cargoIds is never read, so an empty or
        // non-numeric id list does not throw here, unlike the base buildRequest.
        val cargoDto = CargoDto()
        cargoListRequest.cargoDto = cargoDto

        val pageAndSortDto = PageAndSortDto()
        pageAndSortDto.offset = "0"
        cargoListRequest.pageAndSortDto = pageAndSortDto
        cargoListRequest.extraInfoDto = ExtraInfoDto()
        return cargoListRequest
    }
}
