/*
 * Mutable holder for one detailed address, its city code and coordinates.
 */
package com.mb.cargomatch.biz.search.ride.bean

class DetailAddrDTO {
    var detailAddr: String? = null

    var cityCode = 0

    var loadLat = 0.0

    var loadLon = 0.0

    var place: String? = null
}
