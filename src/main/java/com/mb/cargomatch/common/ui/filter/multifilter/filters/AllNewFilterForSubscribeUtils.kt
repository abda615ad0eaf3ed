/*
 * Keeps the subscribe page's shortcut-filter groups in process-wide singleton fields, apart from
 * the cargo list's own copy. saveFilterSourceData reads the groups from a response through
 * AllNewFilterUtils.getShortcutListArray. It turns each child into a FilterItemData keyed by its
 * code and files it under one of four group codes. The filter views then read these fields.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters

import android.text.TextUtils
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterUtils
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse

/**
 * 订阅页的快捷筛选数据：与货源列表分开保存，按分组code整理
 */
object AllNewFilterForSubscribeUtils {

    // 权益货源标签列表（101）
    var allNewRightsList: FilterSourceData? = null
    /**
     * Each title field holds the display name of the group stored in the list field just above it.
     */
    var allNewRightsListTitle: String? = null

    // 优质货源标签列表（102）
    var allNewGoodsQualityList: FilterSourceData? = null
    var allNewGoodsQualityListTitle: String? = null

    // 货源类别标签列表（103）
    var allNewGoodsCategoryList: FilterSourceData? = null
    var allNewGoodsCategoryListTitle: String? = null

    // 货源属性标签列表（104）
    var allNewGoodsPropertyList: FilterSourceData? = null
    var allNewGoodsPropertyListTitle: String? = null

    /**
     * 清除旧值后保存订阅列表接口下发的快捷筛选分组；同code的分组合并，标题取第一个非空名称
     */
    fun saveFilterSourceData(response: MBCargoStandardResponse?) {
        // Every field is reset before parsing. If the response has no groups, or lacks a code,
        // those fields stay null and no data from an earlier call is left behind.
        allNewRightsList = null
        allNewRightsListTitle = null
        allNewGoodsQualityList = null
        allNewGoodsQualityListTitle = null
        allNewGoodsCategoryList = null
        allNewGoodsCategoryListTitle = null
        allNewGoodsPropertyList = null
        allNewGoodsPropertyListTitle = null
        val groups = AllNewFilterUtils.getShortcutListArray(response) ?: return
        for (group in groups) {
            if (group == null) continue
            // A group with null children still goes through merge with an empty list. Its code
            // then gets an empty FilterSourceData instead of null.
            val items = group.children?.map { child ->
                FilterItemData().apply {
                    key = child.code.toString()
                    value = child.name
                }
            } ?: emptyList()
            // Codes other than 101–104 are ignored. Groups that repeat a code are appended: two
            // "103" groups with 2 and 3 children give one list of 5. The title comes from the
            // first group whose name is not empty.
            when (group.code) {
                "101" -> {
                    allNewRightsList = merge(allNewRightsList, items)
                    if (TextUtils.isEmpty(allNewRightsListTitle)) allNewRightsListTitle = group.name
                }
                "102" -> {
                    allNewGoodsQualityList = merge(allNewGoodsQualityList, items)
                    if (TextUtils.isEmpty(allNewGoodsQualityListTitle)) allNewGoodsQualityListTitle = group.name
                }
                "103" -> {
                    allNewGoodsCategoryList = merge(allNewGoodsCategoryList, items)
                    if (TextUtils.isEmpty(allNewGoodsCategoryListTitle)) allNewGoodsCategoryListTitle = group.name
                }
                "104" -> {
                    allNewGoodsPropertyList = merge(allNewGoodsPropertyList, items)
                    if (TextUtils.isEmpty(allNewGoodsPropertyListTitle)) allNewGoodsPropertyListTitle = group.name
                }
            }
        }
    }

    private fun merge(data: FilterSourceData?, items: List<FilterItemData>): FilterSourceData {
        // The first call for a code creates a source with an empty ArrayList. Later calls append
        // to that same object in place.
        return (data ?: FilterSourceData().apply { list = arrayListOf() }).apply { list?.addAll(items) }
    }
}
