/*
 * Request holder in which truck length and vehicleKm default to zero and startList defaults to
 * null.
 */
package com.lorvonix.biz_cargomatch.biz.wander.model

class RoamTabRequest {
    var truckLength : Double = 0.0 //车长
    var vehicleKm: Int = 0
    var startList: List<String>? = null
}
