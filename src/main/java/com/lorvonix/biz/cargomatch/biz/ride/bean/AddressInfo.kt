package com.lorvonix.biz.cargomatch.biz.ride.bean

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import java.io.Serializable

/**
 * The detailed load or unload address of a ride-car plan, as it is sent and read back.
 */
class AddressInfo : IGsonBean, Serializable {
    var lat: Double = 0.0
    var lon: Double = 0.0
    var detailAddr: String? = null
}
