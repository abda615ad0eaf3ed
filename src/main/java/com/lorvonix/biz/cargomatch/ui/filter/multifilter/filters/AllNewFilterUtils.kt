/*
 * Turns the screenItemList inside a standard cargo response's ext.common JSON into five filter
 * groups, which are kept in process-wide fields on a singleton. getShortcutListArray parses the
 * raw array with Gson, and isNeedDefault and both saveFilterSourceData overloads build on it.
 * Saving first clears every field, then sorts the groups by codes 101 to 105. Children of groups
 * that share a code are merged into one list, and the first non-empty group name becomes that
 * list's title. Readers of the ten fields see whatever the latest save left, which is null after
 * an empty or missing input.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters

import android.text.TextUtils

import com.google.gson.Gson
import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData

object AllNewFilterUtils {
    /**
     * The AppMethodBeat.i/o pairs used throughout are Matrix method-trace markers, and each early
     * return closes its pair before leaving.
     */
    init {
        AppMethodBeat.i(240315)
        AppMethodBeat.o(240315)
    }

    // 权益货源标签列表
    var allNewRightsList: FilterSourceData? = null
    /**
     * Each title field holds the name of the first matching group whose name is non-empty; only
     * saveFilterSourceData and clearSourceData write these fields.
     */
    var allNewRightsListTitle: String? = null

    // 优质货源标签列表
    var allNewGoodsQualityList: FilterSourceData? = null
    var allNewGoodsQualityListTitle: String? = null

    // 货源类别标签列表
    var allNewGoodsCategoryList: FilterSourceData? = null
    var allNewGoodsCategoryListTitle: String? = null

    // 货源属性标签列表
    var allNewGoodsPropertyList: FilterSourceData? = null
    var allNewGoodsPropertyListTitle: String? = null

    // 更多筛选标签列表
    var allNewMoreFilterList: FilterSourceData? = null
    var allNewMoreFilterListTitle: String? = null

    /**
     * 标准化数据的快捷筛选分组，位于 ext.common.screenItemList，缺失时为null
     */
    fun getShortcutListArray(response: MBCargoStandardResponse?): Array<CargoesWithRecommendsResponse.ShortcutList?>? {
        // A null anywhere along response, data, ext or common, or a common value that is not a
        // JSON object, yields null; an absent screenItemList key does too.
        val common = response?.data?.ext?.common
        if (common == null || !common.isJsonObject) {
            return null
        }
        val screenItemList = common.asJsonObject.get("screenItemList") ?: return null
        return Gson().fromJson(screenItemList, Array<CargoesWithRecommendsResponse.ShortcutList?>::class.java)
    }

    /**
     * 没有任何一组带子项时使用客户端默认分组
     */
    fun isNeedDefault(response: MBCargoStandardResponse?): Boolean {
        // Returns true when parsing gives null or when no group has a non-empty children list; for
        // example, [{children:[]}, null] gives true, while one group with a single child gives
        // false.
        return getShortcutListArray(response)?.none { it?.children?.isNotEmpty() == true } ?: true
    }

    fun saveFilterSourceData(response: MBCargoStandardResponse?) {
        saveFilterSourceData(getShortcutListArray(response))
    }


    /**
     * 清除旧值后，按code整理并保存快捷筛选数据
     */
    fun saveFilterSourceData(screenItemList: Array<CargoesWithRecommendsResponse.ShortcutList?>?) {
        AppMethodBeat.i(240314)
        // Clearing first keeps a previous response's data from surviving, and it lets the 103–105
        // branches below start fresh lists instead of appending to old ones; null or empty input
        // therefore leaves all ten fields null.
        clearSourceData()
        if (screenItemList == null || screenItemList.isEmpty()) {
            AppMethodBeat.o(240314)
            return
        }

        // 初始化
        val rightsList = FilterSourceData().apply {
            list = arrayListOf()
        }

        val goodsQualityList = FilterSourceData().apply {
            list = arrayListOf()
        }

        // 整理到数据层
        screenItemList.forEach {
            // Entries with code 102 go to the quality list and entries with code 101 go to the
            // rights list; 103 to 105 are handled below. Other codes are ignored, and several matching entries are merged into
            // one list.
            if (it != null && it.code == "102") {
                // Inside this lambda, it is the child, so key and value come from each child's
                // code and name rather than the group's.
                val tmpList = it.children.map {
                    FilterItemData().apply {
                        key = it.code.toString()
                        value = it.name
                    }
                }
                goodsQualityList.list?.addAll(tmpList)

                // 优质货源
                if (TextUtils.isEmpty(allNewGoodsQualityListTitle))
                    allNewGoodsQualityListTitle = it.name

            }
            // 103 货源类别, 104 货源属性, 105 更多，每组的标题取第一个非空名称
            if (it != null && (it.code == "103" || it.code == "104" || it.code == "105")) {
                val items = it.children.map { child ->
                    FilterItemData().apply {
                        key = child.code.toString()
                        value = child.name
                    }
                }
                when (it.code) {
                    "103" -> {
                        // The list is created on the first 103 group and reused by later ones; for
                        // example, two 103 groups with 2 and 3 children give one list of 5 items.
                        allNewGoodsCategoryList = (allNewGoodsCategoryList ?: FilterSourceData().apply { list = arrayListOf() }).apply { list?.addAll(items) }
                        if (TextUtils.isEmpty(allNewGoodsCategoryListTitle)) allNewGoodsCategoryListTitle = it.name
                    }
                    "104" -> {
                        allNewGoodsPropertyList = (allNewGoodsPropertyList ?: FilterSourceData().apply { list = arrayListOf() }).apply { list?.addAll(items) }
                        if (TextUtils.isEmpty(allNewGoodsPropertyListTitle)) allNewGoodsPropertyListTitle = it.name
                    }
                    else -> {
                        allNewMoreFilterList = (allNewMoreFilterList ?: FilterSourceData().apply { list = arrayListOf() }).apply { list?.addAll(items) }
                        if (TextUtils.isEmpty(allNewMoreFilterListTitle)) allNewMoreFilterListTitle = it.name
                    }
                }
            }
            if (it != null && it.code == "101") {
                val tmpList = it.children.map {
                    FilterItemData().apply {
                        key = it.code.toString()
                        value = it.name
                    }
                }
                rightsList.list?.addAll(tmpList)

                // 权益货源
                if (TextUtils.isEmpty(allNewRightsListTitle))
                    allNewRightsListTitle = it.name
            }
        }
        // The quality and rights lists are always set once the input is non-empty, even when they
        // are empty, whereas the 103–105 fields stay null when no group carries that code.
        allNewGoodsQualityList = goodsQualityList
        allNewRightsList = rightsList
        AppMethodBeat.o(240314)
    }

    private fun clearSourceData() {
        allNewRightsList = null
        allNewGoodsQualityList = null
        allNewRightsListTitle = null
        allNewGoodsQualityListTitle = null
        allNewGoodsCategoryList = null
        allNewGoodsCategoryListTitle = null
        allNewGoodsPropertyList = null
        allNewGoodsPropertyListTitle = null
        allNewMoreFilterList = null
        allNewMoreFilterListTitle = null
    }


}
