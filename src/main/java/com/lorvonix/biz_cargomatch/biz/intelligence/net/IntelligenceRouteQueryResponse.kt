/*
 * Holds the route tab reply: optional Data with the tab list and defaultIndex, each tab giving its
 * type, label, start and end city, selection state and sub tab flag.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.net

import com.lorvonix.lib.commonbusiness.network.BaseResponse

class IntelligenceRouteQueryResponse : BaseResponse() {
    class Data {
        var tabList: List<TabList>? = null
        var defaultIndex: Int = 0
    }

    class TabList {
        var tabType: Int = 0
        var tabName: String? = null
        /**
         * When the reply omits startCity or endCity, this initializer's city remains.
         */
        var startCity: TabListItem = TabListItem(320100,"南京")
        var endCity: TabListItem = TabListItem(320100,"南京")
        var isSelected = false
        // The tab has sub tabs, which the list loads before its cargoes.
        var subTabFlag: Boolean = false
    }

    class TabListItem(var cityId: Int?, var cityName: String?)

    var data: Data? = null
    val data_2 get() = data
}
