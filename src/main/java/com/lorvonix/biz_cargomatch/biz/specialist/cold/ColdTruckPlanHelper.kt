/*
 * Fetches the cold-truck plan filter options from CMApi and caches the last non-null payload in
 * module storage. Other code reads parts of that cache through the getters. getFilterData is the
 * only writer here. On success it saves the payload and then forwards success, error and
 * completion to the caller's callback after the base handling. Every reader goes through
 * getLastFilterData, so while nothing is cached, hasFilters is false, the list getters return null
 * and getGuideData returns an unfilled modal.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold

import android.content.Context
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.CarCaptainPlanFiltersResp
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdCaptainPlanGuideModal
import com.lorvonix.biz_cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil

object ColdTruckPlanHelper {

    //region 1、设置option -->列表数据的获取、保存
    fun getFilterData(context: Context, callback: BizSafeCallback<BizObjResponse<CarCaptainPlanFiltersResp?>>) {
        val rq = EmptyRq()
        val api = CMModuleHelper.getNetwork()
            .getService(CMApi::class.java)
        api.getCarCaptainUploadPlanFilterItems(rq)
            .enqueue(object : BizSafeCallback<BizObjResponse<CarCaptainPlanFiltersResp?>>(context) {
                override fun onBizSuccess(data: BizObjResponse<CarCaptainPlanFiltersResp?>?) {
                    // The payload is saved before the caller hears of success, so reads made
                    // inside the caller's onBizSuccess already see the new options.
                    saveLastFilterData(data?.data)
                    callback?.onBizSuccess(data)
                }

                override fun onError(call: Call<BizObjResponse<CarCaptainPlanFiltersResp?>>, error: ErrorInfo) {
                    super.onError(call, error)
                    callback?.onError(call, error)
                }

                override fun onComplete(call: Call<BizObjResponse<CarCaptainPlanFiltersResp?>>) {
                    super.onComplete(call)
                    callback?.onComplete(call)
                }
            })
    }

    //缓存已取到的数据
    private fun getLastFilterData(): CarCaptainPlanFiltersResp? {
        val storage = CMModuleHelper.getStorage()
        // For this object, this::class.java and javaClass give the same class, so this key matches
        // the one written by saveLastFilterData.
        return storage[this::class.java.name + "_filters", CarCaptainPlanFiltersResp::class.java] as CarCaptainPlanFiltersResp?
    }

    private fun saveLastFilterData(data: CarCaptainPlanFiltersResp?) {
        // A null payload is skipped rather than stored, so a response without data never wipes
        // options cached earlier.
        if (data == null)
            return

        val storage = CMModuleHelper.getStorage()
        storage.put(javaClass.name + "_filters", data)
    }
    //endregion

    //region 2、外部类，对数据的校验使用
    fun hasFilters(): Boolean {
        // Returns true once any non-null response is stored, even if all of its option lists are
        // null.
        return getLastFilterData() != null
    }

    fun getEmptyDistances(): List<FilterItemData?>? {
        val resp = getLastFilterData()
        // Returns null when nothing is cached or the response lacks this list, while an empty
        // server list gives an empty list. The getters below follow the same rule.
        if (resp?.loadingDistanceItem != null) {
            val list = transform2FilterItems(resp.loadingDistanceItem)
            return list
        }
        return null
    }

    fun getCargoTypes(): List<FilterItemData?>? {
        val resp = getLastFilterData()
        if (resp?.categoryItem != null) {
            return transform2FilterItems(resp.categoryItem)
        }
        return null
    }

    fun getUseCarType(): List<FilterItemData?>? {
        val resp = getLastFilterData()
        if (resp?.lclItem != null) {
            return transform2FilterItems(resp.lclItem)
        }
        return null
    }

    fun getLoadDateTimeItem(): List<FilterItemData?>? {
        val resp = getLastFilterData()
        if (resp?.loadDateTimeItem != null) {
            return transform2FilterItems(resp.loadDateTimeItem)
        }
        return null
    }

    fun getHandlingTypeItem(): List<FilterItemData?>? {
        val resp = getLastFilterData()
        if (resp?.handlingTypeItem != null) {
            return transform2FilterItems(resp.handlingTypeItem)
        }
        return null
    }
    //endregion

    //转化格式
    private fun transform2FilterItems(filterList: List<CarCaptainPlanFiltersResp.Items>?): List<FilterItemData> {
        // Each entry becomes a FilterItemData with its code as a string key and its name as the
        // label, in input order. Null or empty input yields an empty list, never null.
        val arrays = ArrayList<FilterItemData>()
        filterList?.let {
            if (filterList.isEmpty()) {
                return@let
            }
            for (item in filterList) {
                arrays.add(FilterItemData(item.code.toString(), item.name))
            }
        }
        return arrays
    }

    fun getSelectedStrList(selectedData: List<FilterItemData?>): List<String> {
        // Returns the keys of the non-null items in order, so items keyed "3", null and "5" give
        // ["3", "5"].
        if (CollectionUtil.isEmpty(selectedData)) {
            return ArrayList<String>()
        }
        val ret = ArrayList<String>()
        for (item in selectedData) {
            if (item == null) continue

            ret.add(item.key)
        }

        return ret
    }

    //引导态的描述回填

    fun getGuideData(): ColdCaptainPlanGuideModal {
        val data = getLastFilterData()
        // A new modal is built on every call, and without cached data its fields keep their
        // defaults, except that a null showGuideNum becomes 0.
        val modal = ColdCaptainPlanGuideModal()

        if (data != null) {
            modal.reportButtonText = data.reportButtonText
            modal.reportNoticeText = data.reportNoticeText
            modal.showGuideNum = data.showGuideNum?.toInt() ?: 0
        }

        return modal
    }

    fun getSurroundingCargoTitle(): String? {
        val data = getLastFilterData()
        // Returns null both when nothing is cached and when the cached response has no title.
        return data?.surroundingCargoTitle
    }
}
