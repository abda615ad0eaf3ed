/*
 * Module name plus a list of city introduction text entries; the list starts as null.
 */
package com.mb.cargomatch.biz.search.cityguide.model

class CityIntroduction {
    /**
     * 模块名称
     */
    var moduleName: String? = ""

    /**
     * 地图简介
     */
    var cityIntroductionTexts: List<CityIntroductionTexts>? = null

}
