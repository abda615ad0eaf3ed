/*
 * Holds three optional message strings for a search plan, each null until set.
 */
package com.lorvonix.biz.cargomatch.biz.ride.bean

class SearchPlanConfig {
    var detailAddrMsg: String? = null
    var citySelectMsg: String? = null
    var bubbleMsg: String? = null
}
