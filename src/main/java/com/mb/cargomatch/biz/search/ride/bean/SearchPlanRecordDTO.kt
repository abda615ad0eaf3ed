/*
 * Mutable search plan record: loading and unloading city ids and addresses, loading coordinates,
 * truck weight and capacity, and a report time string.
 */
package com.mb.cargomatch.biz.search.ride.bean

class SearchPlanRecordDTO {

    /**
     * 装车省市编码
     */
    var startCityIds: MutableList<Int>? = null

    /**
     * 装车地点
     */

    var startDetailAddr: String? = null

    /**
     * 卸车地点
     */

    var endDetailAddr: String? = null

    /**
     * Stays 0.0 until set, like loadLon.
     */
    var loadLat: Double = 0.0

    var loadLon: Double = 0.0

    /**
     * 卸车省市编码
     */
    var endCityIds: MutableList<Int>? = null

    /**
     * 卸车省市名称
     */
    var endCityNames: String? = null

    var truckWeight: Double = 0.0

    var truckCapacity: Double = 0.0

    var reportTime: String? = null
}
