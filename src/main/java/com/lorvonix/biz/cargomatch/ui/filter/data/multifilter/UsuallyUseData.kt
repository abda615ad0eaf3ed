package com.lorvonix.biz.cargomatch.ui.filter.data.multifilter

import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult

/**
 * Holds one truck length and one truck type result; either may be null.
 */
class UsuallyUseData {
    var truckLengthResult: TruckLengthResult? = null
    var truckTypeResult: TruckTypeResult? = null
}
