/*
 * One hot route with its start and end city codes and names, route text, freight text, label and
 * jump url.
 */
package com.mb.cargomatch.biz.search.cityguide.model

class HotLines {

    /**
     * Both city codes default to 0, not null.
     */
    var startCityCode :Int? = 0

    var endCityCode:Int? = 0

    var startCityName:String?=""
    var endCityName:String?=""

    /**
     * 热门路线
     */
    var routeLine: String? = ""

    /**
     * 热门运价
     */
    var freightText: String? = ""

    /**
     * 路线说明
     */
    var routeLabel: String? = ""

    /**
     * 跳转网址
     */
    var jumpUrl: String? = ""

}
