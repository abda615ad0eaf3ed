/*
 * Holds one nullable result object for each of seven often-used filter groups. The class does no
 * work of its own, and callers read and write the mutable fields directly.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.multifilter

import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult

/**
 * The often-used filter picks, one result per group; any may be null.
 */
class UsuallyUseData {
    var truckLengthResult: TruckLengthResult? = null
    var truckTypeResult: TruckTypeResult? = null
    /**
     * This field and the next hold the cargo result types CargoWeightResult and CargoVolumeResult,
     * which ExtraFilterData stores as cargoWeightResult and cargoCapacityResult.
     */
    var truckWeightResult: CargoWeightResult? = null
    var truckCapacityResult: CargoVolumeResult? = null
    var loadTimeResult: LoadTimeResult? = null
    var useCarTypeResult: UseCarTypeResult? = null
    var cargoTypeResult: CargoTypeResult? = null
}
