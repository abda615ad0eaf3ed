/*
 * Holds a truck id, a base time and an offset, each starting at 0.
 */
package com.lorvonix.biz.cargomatch.biz.specialist.cold.model

class ColdCaptainRequest {

    var truckId: Long? = 0
    var baseTime: Long? = 0
    var offset: Int? = 0

}
