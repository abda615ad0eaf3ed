/*
 * Region strings for tracking events; REGION_Navigation and REGION_navigation differ only in case
 * and are distinct values.
 */
package com.mb.cargomatch.common.constant.track

// Region names of tracking events.
object CMTrackConst {
    val REGION_Contents = "Contents"
    val REGION_Navigation = "Navigation"
    val REGION_navigation = "navigation"
    val REGION_cargolist = "cargolist"
    val REGION_bar = "bar"
    val REGION_common_suspension = "common_suspension"
}
