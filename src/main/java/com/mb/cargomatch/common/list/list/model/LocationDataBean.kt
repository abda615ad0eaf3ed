package com.mb.cargomatch.common.list.list.model

// The user's place sent with a listen list request; fields without a value are left out.
class LocationDataBean {
    var userLatitude: String? = null
    var userLongitude: String? = null
    var locationCityCode: Int? = null
    var nearRange: Int? = null
}
