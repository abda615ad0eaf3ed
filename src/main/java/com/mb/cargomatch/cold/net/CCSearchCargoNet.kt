/*
 * Sends the cargo search list request and hands the result to the caller's callback, keeping state
 * from one call to the next. doRequest builds the request through buildRequest, picks a service,
 * and keeps each delivered response in mLastResponse for the next page's totalCount. buildRequest
 * adds the synced cargo ids, a session id that is renewed on refresh and reused on paging, and the
 * focus truck-length flag as a passed parameter.
 */
package com.mb.cargomatch.cold.net

import android.content.Context
import android.text.TextUtils
import com.mb.cargomatch.cold.cold.CCAPICommonService
import com.mb.cargomatch.cold.cold.CCExperiment
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.mb.cargomatch.common.list.net.CommonSearchCargoNet
import com.mb.cargomatch.common.model.list.commonsearch.CargoListRequest
import com.mb.cargomatch.common.network.CMApi
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager
import java.util.LinkedHashMap
import java.util.UUID

open class CCSearchCargoNet(pageName: String?, context: Context) : CommonSearchCargoNet(pageName, context) {
    // 请求携带的货源id列表
    private var cargoIds: List<Long>? = null
    /**
     * Set on each refresh and reused by the page loads that follow, so all pages of one refresh
     * share it.
     */
    private var sessionId: String? = null

    // 重点车长漏斗召回，0：禁用，1：开启，默认开启状态
    private var focusTruckLengthFlag = FOCUS_TRUCK_LENGTH_ENABLE

    // 第一次请求，则逻辑开关打开，后续逻辑自行管理
    private var focusTruckLengthFirstRequest = true
    /**
     * Throws when pageName is empty, and returns silently when the context is gone, so the
     * callback then gets no call.
     */
    override fun doRequest(isRefresh: Boolean, param: ListParam?, callBack: BaseSearchCargoNet.NetCallBack?) {
        if (TextUtils.isEmpty(pageName)) {
            throw IllegalArgumentException("pagename should not be null..")
        }
        if (context.get() == null) {
            return
        }
        val listRequest = buildRequest(isRefresh, pageName, param)
        val call: Call<CargoesWithRecommendsResponse>

        // The experiment switch or the special-line page routes the same request to
        // CCAPICommonService; every other page uses CMApi.
        call = if ((CCExperiment.getDispatchExperiment(CCExperiment.Scene.SEARCH_LIST)
                        || pageName == "cold_specialLine_cargo_list")) {
            ServiceManager.getService(mConfig, CCAPICommonService::class.java).getCommonSearchList(listRequest)
        } else {
            ServiceManager.getService(mConfig, CMApi::class.java).getCommonSearchList(listRequest)
        }
        call.enqueue(context, object : YmmBizCallback<CargoesWithRecommendsResponse>(context.get()) {
            override fun onBizSuccess(response: CargoesWithRecommendsResponse) {
                // The response is stored only when a callback exists, so later paging would read
                // an older mLastResponse.
                callBack ?: return
                mLastResponse = response
                callBack.onBizSuccess(response)
            }

            override fun onComplete(call: Call<CargoesWithRecommendsResponse>) {
                super.onComplete(call)
                callBack ?: return
                callBack.onComplete(call)
            }

            override fun onError(call: Call<CargoesWithRecommendsResponse>, error: ErrorInfo) {
                super.onError(call, error)
                callBack ?: return
                callBack.onError(call, error)
            }
        })
    }

    override fun buildRequest(isRefresh: Boolean, pageName: String?, listParam: ListParam?): CargoListRequest {
        val request = super.buildRequest(isRefresh, pageName, listParam)
        request.cargoIds = cargoIds
        // 透传参数
        val passedMap = request.parametersPassedMap ?: LinkedHashMap()
        // Reuses the map the base request built, or attaches a new one, so the put at the end
        // never meets null.
        request.parametersPassedMap = passedMap

        // 重点车长漏斗召回
        if (isRefresh) {
            //生成一个sessionId
            request.sessionId = UUID.randomUUID().toString()
            sessionId = request.sessionId
            //漏斗开关
            if (focusTruckLengthFlag == FOCUS_TRUCK_LENGTH_DISABLE && !focusTruckLengthFirstRequest) {
                focusTruckLengthFlag = FOCUS_TRUCK_LENGTH_ENABLE
            }
            focusTruckLengthFirstRequest = false
        } else {
            request.sessionId = sessionId
            // Paging passes the last response's adOffset as totalCount; a missing or non-numeric
            // value gives null.
            request.pageAndSortDto.totalCount = mLastResponse?.adOffset?.toIntOrNull()
        }
        request.parametersPassedMap.put("truckLengthFocusRecallFlag", focusTruckLengthFlag.toString())
        return request
    }

    fun syncSearchCargoIds(cargoIds: List<Long>?) {
        this.cargoIds = cargoIds
    }

    /**
     * Resets the first-request mark so the chosen value holds for the next refresh before the
     * automatic re-enable can apply.
     */
    fun syncFocusTruckLengthFlag(flag: Boolean) {
        focusTruckLengthFlag = if (flag) FOCUS_TRUCK_LENGTH_ENABLE else FOCUS_TRUCK_LENGTH_DISABLE
        focusTruckLengthFirstRequest = true
    }

    companion object {
        const val FOCUS_TRUCK_LENGTH_DISABLE = 0
        const val FOCUS_TRUCK_LENGTH_ENABLE = 1
    }
}
