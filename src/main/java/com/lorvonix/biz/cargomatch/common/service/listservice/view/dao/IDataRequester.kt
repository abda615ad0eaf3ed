/*
 * Contract for asynchronously fetching a cargo list for a business party and cargo ids, with the
 * result passed to a listener whose argument is nullable.
 */
package com.lorvonix.biz.cargomatch.common.service.listservice.view.dao

import android.content.Context

import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse

interface IDataRequester {
    fun requestData(
        context: Context,
        businessParty: String,
        cargoIds: List<String>,
        extend: Map<String, String>?,
        listener: (CargoesWithRecommendsResponse?) -> Unit
    )
}
