/*
 * Status-query request; truckId here is a non-null Long, not a String.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

data class ColdTruckSearchPlanStatusRequest(
        var truckId:Long
)
