/*
 * Holds one list's sort-reset config, parsed from experiment JSON.
 */
package com.mb.cargomatch.common.ui.filter

class SortConfigData {
    /**
     * 是否灰度
     */
    var gray: Boolean? = null

    /**
     * 时间间隔：单位：秒
     */
    var timeInterval: Long? = null

    /**
     * 进入搜索列表重置排序类型
     */
    var sortType: String? = null
}
