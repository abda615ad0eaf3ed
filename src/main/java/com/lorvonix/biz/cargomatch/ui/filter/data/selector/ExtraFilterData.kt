/*
 * Holds the user's selection for every filter group, one nullable result per group, and narrows a
 * copy of it to what a given page offers. getValidDataByPageName copies the whole object through a
 * JSON round trip. For six of the groups it then asks FilterDataHelper for that page's option list
 * and keeps only the selections found in it. Every other group is carried over as copied, and the
 * receiver itself is left unchanged, so the same selection can be narrowed for several pages.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.selector

import com.tencent.matrix.trace.core.AppMethodBeat
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExtraDataResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult
import com.mb.cargomatch.common.ui.filter.data.result.GoodsCategoryResult
import com.mb.cargomatch.common.ui.filter.data.result.GoodsPropertyResult
import com.mb.cargomatch.common.ui.filter.data.result.LoadDistanceResult
import com.mb.cargomatch.common.ui.filter.data.result.MoreResult
import com.lorvonix.lib.util.JsonUtils

/**
 * 用于存放多个筛选项的数据类
 */
class ExtraFilterData {
    @JvmField
    var truckTypeResult: TruckTypeResult? = null
    @JvmField
    var truckLengthResult: TruckLengthResult? = null
    @JvmField
    var loadTimeResult: LoadTimeResult? = null
    var extraDataResult: ExtraDataResult? = null
    @JvmField
    var cargoTypeResult: CargoTypeResult? = null
    @JvmField
    var useCarTypeResult: UseCarTypeResult? = null
    @JvmField
    var cargoAttributionResult: CargoAttributionResult? = null
    @JvmField
    var searchOnlyResult: SearchOnlyResult? = null
    @JvmField
    var cargoWeightResult: CargoWeightResult? = null
    @JvmField
    var goodsQualityResult: GoodsQualityResult? = null
    @JvmField
    var exclusiveRightsResult: ExclusiveRightsResult? = null
    @JvmField
    var goodsCategoryResult: GoodsCategoryResult? = null
    @JvmField
    var goodsPropertyResult: GoodsPropertyResult? = null
    @JvmField
    var moreResult: MoreResult? = null
    @JvmField
    var loadDistanceResult: LoadDistanceResult? = null
    @JvmField
    var cargoCapacityResult: CargoVolumeResult? = null

    /**
     * 根据pageName要求返回本轮筛选数据中，同pageName筛选数据重叠的部分数据
     */
    fun getValidDataByPageName(pageName: String): ExtraFilterData {
        AppMethodBeat.i(240290)
        // Serializing and parsing back builds new objects, so assigning narrowed lists below
        // changes only the copy and never the lists held by this instance.
        val eventClone = JsonUtils.fromJson(
            JsonUtils.toJson(this),
            ExtraFilterData::class.java
        )
        // These are the page's allowed truck types, converted from filter items to strings by
        // FilterDataHelper, and the selection is matched against them by string equality.
        val truckTypeNameList: List<String>? =
            FilterDataHelper.INSTANCE.converFilterItemList2StringList(
                FilterDataHelper.INSTANCE.getTruckTypeList(
                    pageName
                )
            )
        // Narrowing happens only when both the selection and the page list are non-null and
        // non-empty, so a missing or empty page list leaves the selection as copied instead of
        // clearing it. intersect keeps the selection's order and drops duplicates. For example,
        // selection [A, B, A] with page list [B, C] becomes [B], and with page list [B, A] it
        // becomes [A, B].
        if (eventClone?.truckTypeResult?.truckTypeList != null && eventClone?.truckTypeResult?.truckTypeList!!.isNotEmpty() && truckTypeNameList != null && truckTypeNameList.isNotEmpty()) {
            // When nothing overlaps, the group gets an empty mutable list, not null.
            eventClone?.truckTypeResult?.truckTypeList =
                eventClone?.truckTypeResult?.truckTypeList?.intersect(
                    truckTypeNameList
                )?.toMutableList()
        }
        // The load time, cargo type, use-car type, cargo attribution and search-only groups below
        // repeat the same fetch-then-intersect step. Each uses its own FilterDataHelper lookup and
        // the same skip rule for null or empty lists.
        val loadTimeList: List<String>? =
            FilterDataHelper.INSTANCE.converFilterItemList2StringList(
                FilterDataHelper.INSTANCE.getLoadingTimeList(
                    pageName
                )
            )
        if (eventClone?.loadTimeResult?.loadTimeList != null && eventClone?.loadTimeResult?.loadTimeList?.size!! > 0 && loadTimeList != null && loadTimeList.size > 0) {
            eventClone?.loadTimeResult?.loadTimeList =
                eventClone?.loadTimeResult?.loadTimeList?.intersect(
                    loadTimeList
                )?.toMutableList()
        }
        val cargoTypeList: List<String>? =
            FilterDataHelper.INSTANCE.converFilterItemList2StringList(
                FilterDataHelper.INSTANCE.getCargoTypeList(
                    pageName
                )
            )
        if (eventClone?.cargoTypeResult?.cargoTypeList != null && eventClone?.cargoTypeResult?.cargoTypeList?.size!! > 0 && cargoTypeList != null && cargoTypeList.size > 0) {
            eventClone?.cargoTypeResult?.cargoTypeList =
                eventClone?.cargoTypeResult?.cargoTypeList?.intersect(
                    cargoTypeList
                )?.toMutableList()
        }
        val useCarTypeList: List<String>? =
            FilterDataHelper.INSTANCE.converFilterItemList2StringList(
                FilterDataHelper.INSTANCE.getUseCarTypeList(
                    pageName
                )
            )
        if (eventClone?.useCarTypeResult?.useCarType != null && eventClone?.useCarTypeResult?.useCarType?.size!! > 0 && useCarTypeList != null && useCarTypeList.size > 0) {
            eventClone?.useCarTypeResult?.useCarType =
                eventClone?.useCarTypeResult?.useCarType?.intersect(
                    useCarTypeList
                )?.toMutableList()
        }
        val cargoAttributionList: List<String>? =
            FilterDataHelper.INSTANCE.converFilterItemList2StringList(
                FilterDataHelper.INSTANCE.getCargoAttributionList(
                    pageName
                )
            )
        if (eventClone?.cargoAttributionResult?.cargoAttributionList != null && eventClone?.cargoAttributionResult?.cargoAttributionList?.size!! > 0 && cargoAttributionList != null && cargoAttributionList.size > 0) {
            eventClone?.cargoAttributionResult?.cargoAttributionList =
                eventClone?.cargoAttributionResult?.cargoAttributionList?.intersect(
                    cargoAttributionList
                )?.toMutableList()
        }
        val searchOnlyList: List<String>? =
            FilterDataHelper.INSTANCE.converFilterItemList2StringList(
                FilterDataHelper.INSTANCE.getSearchOnlyList(
                    pageName
                )
            )
        if (eventClone?.searchOnlyResult?.searchOnlyList != null && eventClone?.searchOnlyResult?.searchOnlyList?.size!! > 0 && searchOnlyList != null && searchOnlyList.size > 0) {
            eventClone?.searchOnlyResult?.searchOnlyList =
                eventClone?.searchOnlyResult?.searchOnlyList?.intersect(
                    searchOnlyList
                )?.toMutableList()
        }
        // This closes the tracing section opened with the same id at the start of the method.
        // AppMethodBeat.i and o calls come in matched pairs, so any new early return needs its own
        // o call before it.
        AppMethodBeat.o(240290)
        // Groups that were not narrowed above, such as extraDataResult, cargoWeightResult and
        // moreResult, reach the caller exactly as the JSON copy rebuilt them.
        return eventClone
    }
}
