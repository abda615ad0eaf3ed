package com.lorvonix.biz.cargomatch.biz.ride.bean

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean
import java.io.Serializable

/**
 * A detailed address picked on the city-search page, which returns it as JSON.
 */
class RideCarDetailAddress : IGsonBean, Serializable {
    var address: String? = null
    var lat: Double = 0.0
    var lon: Double = 0.0
    var cityId: Int = 0
    var districtId: Int = 0
}
