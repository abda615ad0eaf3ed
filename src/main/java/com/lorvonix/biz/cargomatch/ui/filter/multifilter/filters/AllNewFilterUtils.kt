package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters

import android.text.TextUtils

import com.tencent.matrix.trace.core.AppMethodBeat
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData

object AllNewFilterUtils {
    init {
        AppMethodBeat.i(240315)
        AppMethodBeat.o(240315)
    }

    // 权益货源标签列表
    var allNewRightsList: FilterSourceData? = null
    var allNewRightsListTitle: String? = null

    // 优质货源标签列表
    var allNewGoodsQualityList: FilterSourceData? = null
    var allNewGoodsQualityListTitle: String? = null


    /**
     * 清除旧值后，按code整理并保存快捷筛选数据
     */
    fun saveFilterSourceData(screenItemList: Array<CargoesWithRecommendsResponse.ShortcutList?>?) {
        AppMethodBeat.i(240314)
        // Clearing first means a null or empty input leaves all four fields null instead of
        // keeping values from an earlier call.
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
            // rights list. Other codes are ignored, and several matching entries are merged into
            // one list.
            if (it != null && it.code == "102") {
                val tmpList = it.children.map {
                    FilterItemData().apply {
                        key = it.code.toString()
                        value = it.name
                    }
                }
                goodsQualityList.list?.addAll(tmpList)

                // 优质货源
                if (TextUtils.isEmpty(allNewGoodsQualityListTitle))
                    // The first matching entry with a non-empty name sets the title, because the
                    // titles were cleared above.
                    allNewGoodsQualityListTitle = it.name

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
        // Both lists are assigned even when nothing matched, so a non-empty input gives empty
        // lists, not null.
        allNewGoodsQualityList = goodsQualityList
        allNewRightsList = rightsList
        AppMethodBeat.o(240314)
    }

    private fun clearSourceData() {
        allNewRightsList = null
        allNewGoodsQualityList = null
        allNewRightsListTitle = null
        allNewGoodsQualityListTitle = null
    }


}
