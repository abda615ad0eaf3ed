/*
 * Mutable list-query holder with filter string lists, a paging offset and user coordinates, all
 * null until set.
 */
package com.lorvonix.biz_cargomatch.biz.wander.model

class RoamListRequest {
    var scene: String? = null
    var startList: List<String>? = null
    var truckTypeList: List<String>? = null
    var distanceList: List<String>? = null
    var truckLengthList: List<String>? = null
    var offset: Int? = null
    var userLongitude: Double? = null
    var userLatitude: Double? = null
}
