/*
 * Request fields for hot routes: city id, cargo id, location city id and lon/lat coordinates.
 */
package com.mb.cargomatch.biz.search.cityguide.model

class CityRaidersHotRouteRequest {
    var cityId: Int? = null
    var cargoId: String? = null
    var locationCityId:Int? = null
    var lon:Double? = null
    var lat:Double? = null
}
