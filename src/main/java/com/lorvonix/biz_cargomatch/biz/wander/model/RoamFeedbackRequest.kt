/*
 * Mutable request holder in which each field stays null until the caller sets it.
 */
package com.lorvonix.biz_cargomatch.biz.wander.model

class RoamFeedbackRequest {
    var startCityId: Int? = null
    var truckLength: Double? = null
    var truckType: Int? = null
    var preferDistanceCode: Int? = null
}
