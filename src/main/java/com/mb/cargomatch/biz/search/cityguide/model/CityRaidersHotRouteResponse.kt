/*
 * Hot route reply that adds a nullable RenderInfo to the library BaseResponse.
 */
package com.mb.cargomatch.biz.search.cityguide.model

import com.mb.lib.network.response.BaseResponse

class CityRaidersHotRouteResponse : BaseResponse() {
    var renderInfo: RenderInfo? = null
}
