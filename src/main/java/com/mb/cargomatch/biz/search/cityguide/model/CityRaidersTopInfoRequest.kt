/*
 * Top info request carrying a cargo id plus location and end city ids.
 */
package com.mb.cargomatch.biz.search.cityguide.model

class CityRaidersTopInfoRequest {
    var cargoId: String? = ""
    var locationCityId: Int? = null
    var endCityId: Int? = null
}
