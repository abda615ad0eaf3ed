/*
 * Serializable model of an edited ride: start and end city lists, optional detailed addresses with
 * show flags, weight and volume as strings, and an agreement switch. Constructor arguments are
 * required, while the times, their texts and addrSwitch sit outside the constructor. They start at
 * zero or null and are set afterwards.
 */
package com.mb.cargomatch.biz.search.ride.bean

import java.io.Serializable
import com.lorvonix.biz.cargomatch.biz.ride.bean.RideCarDetailAddress

/**
 * City id lists are mutable, so holders can change them in place.
 */
class RideModifyModel(
        /**
         * 起始地城市列表
         */
        var startCityIds: MutableList<Int>,
        /**
         * 目的地城市列表
         */
        var endCityIds: MutableList<Int>,
        /**
         * 显示起始地具体地址
         */
        var startShowDetail: Boolean,
        /**
         * 起始地具体地址
         */
        var startAddress: RideCarDetailAddress?,
        /**
         * 显示目的地具体地址
         */
        var endShowDetail: Boolean,
        /**
         * 目的地具体地址
         */
        var endAddress: RideCarDetailAddress?,
        /**
         * 允许降级选择
         */
        var isDowngrade: Boolean,

        var weight: String,

        var volume: String,
        /**
         * 是否同意
         */
        var switch: Boolean
) : Serializable {

    var addrSwitch: Int = 0

    /**
     * 接货时间
     */
    var loadTime: Long = 0L

    var loadTimeText: String? = null

    var unloadTime: Long = 0L

    var unloadTimeText: String? = null

    /**
     * 车找货使用，搜货时间
     */
    var searchCargoStartTime: Long = 0

    var searchCargoStartTimeText: String? = null
}
