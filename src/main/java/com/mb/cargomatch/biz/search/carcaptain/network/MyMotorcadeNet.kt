/*
 * Requests one page of results through CMApi.getDriverFleetsList and keeps paging state between
 * calls in the inherited fields mOffSet, mTotalCount and mServerInfo. A refresh clears that state
 * first. buildRequest then reads it together with the selected filters and sort value. Each
 * successful reply writes the returned offset, total and server info back, so the next non-refresh
 * call continues from that point. Success, completion and errors are all passed on to the caller's
 * StandardNetCallBack.
 */
package com.mb.cargomatch.biz.search.carcaptain.network

import android.content.Context
import android.text.TextUtils

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.list.contract.MBCargoStandardSearchNet
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.cargomatch.common.list.net.MBCargoStandardCommonSearchNet
import com.mb.cargomatch.common.network.CMApi
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo

class MyMotorcadeNet(
    pageName: String,
    context: Context
) : MBCargoStandardCommonSearchNet(pageName, context) {
    override fun doRequest(
        isRefresh: Boolean,
        param: ListParam?,
        callBack: MBCargoStandardSearchNet.StandardNetCallBack
    ) {
        // TextUtils.isEmpty is true for null or "", so either value makes require throw
        // IllegalArgumentException before any request is made.
        require(!TextUtils.isEmpty(pageName)) { "pageName should not be null.." }
        // With no context nothing is sent and the callback is never invoked, so the caller gets no
        // completion either.
        if (context.get()==null){
            return
        }
        // The reset must come before buildRequest reads these fields, so a refresh asks for offset
        // 0 with no server info.
        if (isRefresh) {
            mOffSet = 0
            mTotalCount = 0
            mServerInfo = null
        }
        val api = CMModuleHelper.getNetwork().getService(
            mConfig,
            CMApi::class.java
        )
        api.getDriverFleetsList(
            buildRequest(isRefresh, param)
        ).enqueue(object : BizSafeCallback<MBCargoStandardResponse?>(context.get()) {
            override fun onBizSuccess(response: MBCargoStandardResponse?) {
                // The caller is notified before the paging fields change, so during its callback
                // they still hold the previous page's values.
                callBack.onBizSuccess(response)
                // Keep the paging state returned by the server for the next page request
                val cargoData = response?.getData()?.getCargoData()
                if (cargoData != null) {
                    // A missing offset or total is stored as 0, so the next request starts again
                    // from offset 0.
                    mOffSet = cargoData.getOffset() ?: 0
                    mTotalCount = cargoData.getTotalCount() ?: 0
                }
                val standardCargoData = response?.getData()
                // Server info is replaced only when the reply carries one; otherwise the previous
                // value is sent with the next page.
                if (standardCargoData != null && standardCargoData.getServerInfo() != null) {
                    mServerInfo = standardCargoData.getServerInfo()
                }
            }

            override fun onComplete(call: Call<MBCargoStandardResponse?>) {
                // The base handling runs first, then the caller's.
                super.onComplete(call)
                callBack.onComplete(call)
            }

            override fun onError(call: Call<MBCargoStandardResponse?>, error: ErrorInfo) {
                super.onError(call, error)
                callBack.onError(call, error)
            }
        })
    }

    override fun getBizExtentedFieldMap(param: ListParam?): Map<String, String>? {
        val map: MutableMap<String, String> = LinkedHashMap()
        // The plain let runs even when the extra data is null; the inner safe calls then skip both
        // keys.
        param?.filterSelectedData?.extraDataResult.let {
            it?.fleetMemberId?.let {
                // Empty ids are left out, e.g. fleetMemberId "12" and fleetsId "" give the map
                // {fleetMemberId=12}.
                if (!(it).isEmpty()) {
                    map["fleetMemberId"] = it
                }
            }
            it?.fleetsId?.let {
                if (!(it).isEmpty()) {
                    map["fleetsId"] = it
                }
            }
        }
        // Returns null instead of an empty map, so a request with neither id carries no extended
        // field map.
        return if (map.isEmpty()) null else map
    }

    private fun buildRequest(isRefresh: Boolean, listParam: ListParam?): MBStandardRequest {
        // The page is described by the current offset, total and page size mCount, plus the
        // selected sort value, which may be null.
        val pageRequestDTO = MBStandardRequest.PageRequestDTO(
            mOffSet, mTotalCount, mCount,
            listParam?.filterSelectedData?.sortResult?.sortValue)
        val location = getLocation(listParam)
        val mbStandardRequest = MBStandardRequest(null, pageRequestDTO, location)
        // The local copy lets the null check smart-cast the mutable inherited property.
        val serverInfo = mServerInfo
        if (serverInfo != null) {
            mbStandardRequest.commonExtentedRequestDTO = (
                MBStandardRequest.CommonExtentedRequestDTO(serverInfo)
            )
        }
        val param: Map<String, String>? = getBizExtentedFieldMap(listParam)
        mbStandardRequest.bizExtentedFieldMap = param
        return mbStandardRequest
    }

}
