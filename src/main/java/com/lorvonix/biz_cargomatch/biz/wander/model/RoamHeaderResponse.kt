/*
 * BaseResponse carrying two titles plus start city, truck type, truck length and roaming distance,
 * each as a raw value paired with a display string, all nullable.
 */
package com.lorvonix.biz_cargomatch.biz.wander.model

import com.mb.lib.network.response.BaseResponse

class RoamHeaderResponse : BaseResponse() {
    var primaryTitle: String? = null
    var secondaryTitle: String? = null
    var startCity: Int? = null
    var startCityDisplay: String? = null
    var truckType: Int? = null
    var truckTypeDisplay: String? = null
    var truckLength: Double? = null
    var truckLengthDisplay: String? = null
    var roamDistance: Int? = null
    var roamDistanceDisplay: String? = null
}
