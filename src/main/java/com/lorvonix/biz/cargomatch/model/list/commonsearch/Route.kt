/*
 * Describes a start city and an end city, each by a nullable code and name, plus optional extra
 * info.
 */
package com.lorvonix.biz.cargomatch.model.list.commonsearch

class Route {
    var startCityCode: Int? = null
    var startCityName: String? = null
    var endCityCode: Int? = null
    var endCityName: String? = null

    /**
     * 通用查询扩展参数
     */
    var extraInfo: String? = null
}
