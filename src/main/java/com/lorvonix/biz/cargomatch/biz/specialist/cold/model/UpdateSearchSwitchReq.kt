/*
 * Pairs a truck id, which must always be passed, with a status that defaults to 0.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

data class UpdateSearchSwitchReq(
    var truckId: Long?,
    var status: Int? = 0
)
