/*
 * Mutable, serializable search plan response holding start and end cities, addresses, times with
 * display texts, load coordinates, truck weight and capacity, and integer flags. Every property
 * has a default, so the no-argument constructor yields a usable instance.
 */
package com.mb.cargomatch.biz.search.ride.bean

import java.io.Serializable

/**
 * 车找货出车计划响应
 */
class QuerySearchPlanInfoResponse : Serializable {

    /**
     * 出发城市id
     */
    var startCityIds: List<Int>? = null

    /**
     * 出发地详细地址
     */
    var startDetailAddr: String? = null

    /**
     * 卸货地城市
     */
    var endCityNames: String? = null

    /**
     * 目的城市id
     */
    var endCityIds: List<Int>? = null

    /**
     * 搜货开始时间文案
     */
    var searchCargoStartTimeText: String? = null

    /**
     * 搜货开始时间
     */
    var searchCargoStartTime: Long = 0

    /**
     * 卸货时间文案
     */
    var unloadTimeText: String? = null

    /**
     * 卸货时间
     */
    var unloadTime = 0L

    var loadTime: Long = 0

    var loadTimeText: String? = null

    /**
     * Nullable, yet defaults to 0.0 rather than null, as does loadLon.
     */
    var loadLat: Double? = 0.0

    var loadLon: Double? = 0.0

    var userId: Long? = null

    /**
     * 载重
     */
    var truckWeight: Double? = 0.0

    /**
     * 容量
     */
    var truckCapacity: Double? = 0.0

    /**
     * 0 出车计划 1运输中
     */
    var status: Int? = 0


    var openBroadcast: Int? = 1

    var addrSwitch: Int = 0

    var loadAddressType: Int = 2

    var unLoadAddressType: Int = 1
}
