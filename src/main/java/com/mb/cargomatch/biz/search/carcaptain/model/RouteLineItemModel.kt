/*
 * Mutable holder for one route tab: its name, head picture, driver text, start and end city id
 * lists, fleet ids and red-point flag, all null by default.
 */
package com.mb.cargomatch.biz.search.carcaptain.model

class RouteLineItemModel {
    var tabName: String? = null
    var headPic: String? = null
    var driverInfo: String? = null
    var startCityList: List<Int>? = null
    var endCityList: List<Int>? = null
    var fleetMemberId: String? = null
    var fleetsId: String? = null
    var showRedPoint:Boolean? = null
}
