/*
 * Builds tracking events for cargo list pages from the user's selected filters, and decides for
 * each page whether pull-down refresh applies. trackOnGetResponse gets a string map from
 * buildPresenterListTrackData, which adds the result count and page index to the filter values
 * read by getQueryConditionData. It then sends a refresh or go_page event. A filter event goes
 * first only when the serialized filter selection differs from the last one seen. That last
 * selection is kept in lastQueryConditionFilterData, a single field of this object shared by every
 * page that calls it, so switching between pages with different filters also triggers filter
 * events.
 */
package com.lorvonix.biz.cargomatch.ui.list.tools

import android.text.TextUtils
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.mb.cargomatch.common.utils.ListConvertHelper
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil

object CommonListHelper {
    /**
     * Serialized filter selection from the previous trackOnGetResponse call. It starts as null, so
     * the first call sends a filter event whenever the serialized selection is not null.
     */
    var lastQueryConditionFilterData: String? = null

    fun trackOnGetResponse(
        pageName: String,
        isRefresh: Boolean,
        count: Int,
        pageNum: Int,
        data: ListParam
    ) {
        val queryConditionDataMap = buildPresenterListTrackData(count, pageNum, data)
        val latestQueryConditionFilterData = JsonUtil.toJson(data.filterSelectedData)
        // The field is updated before tracking, so a repeat call with unchanged filters sends only
        // the refresh or page event below.
        if (!TextUtils.equals(latestQueryConditionFilterData, lastQueryConditionFilterData)) {
            lastQueryConditionFilterData = latestQueryConditionFilterData
            CMModuleHelper.getTracker().tap(pageName, "filter")
                .param("queryCondition", JsonUtil.toJson(queryConditionDataMap))
                .track()
        }
        // Sent on every call, carrying the same map as the filter event.
        CMModuleHelper.getTracker().tap(pageName, if (isRefresh) "refresh" else "go_page")
            .param("queryCondition", JsonUtil.toJson(queryConditionDataMap))
            .track()
    }

    fun buildPresenterListTrackData(
        count: Int,
        pageIndex: Int,
        data: ListParam
    ): HashMap<String, String?> {
        // result_cnt and page_index are not among the filter keys, so nothing is overwritten. For
        // example, count 20 and page 2 add "20" and "2".
        val queryConditionDataMap = getQueryConditionData(data)
        queryConditionDataMap["result_cnt"] = count.toString()
        queryConditionDataMap["page_index"] = pageIndex.toString()
        return queryConditionDataMap
    }

    fun getQueryConditionData(data: ListParam): HashMap<String, String?> {
        val queryConditionDataMap = HashMap<String, String?>()

        // If filterSelectedData is null, every read below yields null. The map still receives
        // every key, each holding whatever the converters return for null input.
        val startCityPlaces = data.filterSelectedData?.startCityResult?.places

        val startCityStrList = ListConvertHelper.INSTANCE.convertPlaces2StrCodes(startCityPlaces)
        val startCityStr = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(startCityStrList)
        queryConditionDataMap["start_city"] = startCityStr
        // The start filter's distance is stored as is, without conversion.
        queryConditionDataMap["nearRange"] = data.filterSelectedData?.startCityResult?.distance

        val endCityPlaces = data.filterSelectedData?.endCityResult?.places
        val endCityStrList = ListConvertHelper.INSTANCE.convertPlaces2StrCodes(endCityPlaces)
        val endCityStr = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(endCityStrList)
        queryConditionDataMap["end_city"] = endCityStr

        val truckListStrList = data.filterSelectedData?.truckLengthResult?.truckLengthList
        val truckLengthStr =
            ListConvertHelper.INSTANCE.convertStringList2StringWithComma(truckListStrList)
        queryConditionDataMap["truck_len"] = truckLengthStr

        val truckTypeListStrList = data.filterSelectedData?.truckTypeResult?.truckTypeList
        val truckTypeStr =
            ListConvertHelper.INSTANCE.convertStringList2StringWithComma(truckTypeListStrList)
        queryConditionDataMap["truck_type"] = truckTypeStr

        // Only the first selected use-car type is tracked. An empty or missing list stores null.
        val useCarTypeStr = if (!CollectionUtil.isEmpty(data.filterSelectedData?.useCarTypeResult?.useCarType)) {
            data.filterSelectedData?.useCarTypeResult?.useCarType?.get(0)
        } else null

        queryConditionDataMap["only_lclcargo"] = useCarTypeStr

        val searchOnly = data.filterSelectedData?.searchOnlyResult?.searchOnlyList
        val searchOnlyStr = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(searchOnly)
        queryConditionDataMap["cargo_tag_list"] = searchOnlyStr

        val loadTimeListStr = data.filterSelectedData?.loadTimeResult?.loadTimeList
        val loadTimeStr = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(loadTimeListStr)
        queryConditionDataMap["loadDateTimeType"] = loadTimeStr

        val cargoWeightListStr = data.filterSelectedData?.cargoWeightResult?.cargoWeightList
        val cargoWeightStr = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(cargoWeightListStr)
        queryConditionDataMap["rangeTruckWeight"] = cargoWeightStr

        // Stored as the string "true" or "false", like every other value in the map.
        val isCustomWeight = isCustomWeight(cargoWeightListStr)
        queryConditionDataMap["isCustom_weightRange"] = isCustomWeight

        val cargoTypeListStr = data.filterSelectedData?.cargoTypeResult?.cargoTypeList
        val cargoTypeStr = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(cargoTypeListStr)
        queryConditionDataMap["cargoCategoryList"] = cargoTypeStr

        queryConditionDataMap["orderBy"] =
            data.filterSelectedData?.sortResult?.sortValue
        return queryConditionDataMap
    }

    /**
     * A weight selection counts as custom only when it has exactly one entry and that entry
     * matches no key in the preset weight list. For example, with preset keys A and B, a selection
     * of [C] gives "true", [A] gives "false", and [A, C] gives "false".
     */
    private fun isCustomWeight(cargoWeightListStr: List<String?>?): String {
        // The explicit null check lets the compiler smart-cast the list for the index below. A
        // selection of more than one entry is never treated as custom.
        if (CollectionUtil.isEmpty(cargoWeightListStr) || cargoWeightListStr == null || cargoWeightListStr.size > 1) {
            return false.toString()
        }
        // If no preset list comes back, the loop runs over an empty list, so any single selection
        // is reported as custom.
        val cargoWeightList = FilterDataHelper.INSTANCE.getCargoWeightList("")
        for (data in cargoWeightList ?: ArrayList<FilterItemData>()) {
            if (TextUtils.equals(cargoWeightListStr[0], data.key)) {
                return false.toString()
            }
        }

        return true.toString()
    }

    /**
     * A pull-to-refresh reload sends list_refresh and a next-page load sends list_loadmore. A
     * refresh that did not come from a pull sends nothing, and the method returns true in every
     * case.
     */
    fun trackListOperate(pageName: String, isRefreshFromPull: Boolean, isRefresh: Boolean): Boolean {
        if (isRefresh && isRefreshFromPull) {
            CMModuleHelper.getTracker().tap(pageName, "list_refresh").track()
        }

        if (!isRefresh) {
            CMModuleHelper.getTracker().tap(pageName, "list_loadmore").track()
        }

        return true
    }

    /**
     * 添加判断是否需要向下拉刷新
     * @param pageName String?
     * @return Boolean 指定页面不下拉刷新，其余由多条货源查找灰度决定
     */
    fun needSwipe(pageName: String?): Boolean {
        // The emptiness guard skips these four comparisons for a null or empty name. Such a name
        // falls through to the checks below and then to the gray switch.
        if (!TextUtils.isEmpty(pageName)) {
            if (TextUtils.equals(
                    "new_users_page", pageName
                )
                || TextUtils.equals(
                    "carcaptain_cargo", pageName
                )
                || TextUtils.equals(
                    "back_Tracking", pageName
                )
                || TextUtils.equals(
                    "marketingList", pageName
                )
            ) {
                return false
            }
        }

        // These later page checks sit outside the guard but work the same way, since
        // TextUtils.equals is false for a null name.
        if (TextUtils.equals("share_cargolist", pageName)) {
            return false
        }

        if (TextUtils.equals("shipper_center_log", pageName)) {
            return false
        }

        if (TextUtils.equals("soulRecommend", pageName)) {
            return false
        }

        //运满满多条货源查找
        return CargoDynamicConfigDataSource.isMultiSearchGray()
    }

    // Whether a card of the page can be swiped away: the same pages as needSwipe.
    fun canSwipe(pageName: String?): Boolean = needSwipe(pageName)

    // The text of the swiped card's dismiss button, from the dynamic configuration.
    fun swipeNoAttentionTxt(): String? = CargoDynamicConfigDataSource.removeCargoShowContent()
}
