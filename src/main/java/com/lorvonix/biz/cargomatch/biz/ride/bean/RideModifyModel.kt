/*
 * Mutable, Serializable record of ride criteria: start and end city IDs, nullable addresses with
 * show-detail flags, weight and volume as strings, and two flags.
 */
package com.lorvonix.biz.cargomatch.biz.ride.bean

import java.io.Serializable

data class RideModifyModel(
    var startCityIds: List<Int>,
    var endCityIds: List<Int>,
    var startShowDetail: Boolean,
    var startAddress: RideCarDetailAddress?,
    var endShowDetail: Boolean,
    var endAddress: RideCarDetailAddress?,
    var isDowngrade: Boolean,
    var weight: String,
    var volume: String,
    var switch: Boolean
):Serializable
