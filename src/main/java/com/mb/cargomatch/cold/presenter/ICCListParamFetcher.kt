package com.mb.cargomatch.cold.presenter

import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.cargomatch.cold.cold.model.list.FilterType

/**
 * 冷运列表的筛选参数：列表卡片读当前筛选条件，并按筛选组增删条件
 */
interface ICCListParamFetcher {
    val listParams: ListParam?

    /**
     * Removes the given values from each group's selection; FilterType.ALL with an empty list
     * clears every group.
     */
    fun changeListParams(selectedParams: Map<FilterType, List<String>>)
}
