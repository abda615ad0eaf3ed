/*
 * Module name plus the top news strings; both the list and its items may be null.
 */
package com.mb.cargomatch.biz.search.cityguide.model

class CityNews {
    /**
     * 模块名称
     */
    var moduleName: String? = ""

    /**
     * 顶部新闻
     */
    var news: List<String?>? = null

}
