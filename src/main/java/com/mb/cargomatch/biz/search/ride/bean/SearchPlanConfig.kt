/*
 * Holds three optional search plan message texts, each null until set.
 */
package com.mb.cargomatch.biz.search.ride.bean

class SearchPlanConfig {
    var citySelectMsg: String? = null
    var detailAddrMsg: String? = null
    var bubbleMsg: String? = null
}
