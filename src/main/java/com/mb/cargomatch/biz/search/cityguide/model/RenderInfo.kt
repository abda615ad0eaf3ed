/*
 * Render data for the hot route section: a title, a template type and a list of HotLines routes.
 */
package com.mb.cargomatch.biz.search.cityguide.model

class RenderInfo {
    /**
     * 页面名称
     */
    var title: String? = null

    /**
     * 模板类型
     */
    var template: String? = null

    /**
     * 热点路线
     */
    var routes: List<HotLines>? = null
}
