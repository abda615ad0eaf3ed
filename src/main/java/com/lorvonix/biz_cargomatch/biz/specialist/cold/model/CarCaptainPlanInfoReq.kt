/*
 * Request body that carries only a truck id, as a nullable String.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold.model

class CarCaptainPlanInfoReq {
    /**
     * 车ID
     */
    var truckId: String? = null
}
