/*
 * Runs the same refresh flow as the common delegator but calls the intelligence item endpoint. It
 * reuses CommonListDataRefreshDelegator's cargo config, so it has the same call adapter order and
 * converter. Each SilentCallback hook calls its base method first and then forwards success data,
 * completion or failure to the IListRefreshRespCallback.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.net

import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshDelegator
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshReq
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshResp
import com.lorvonix.biz.cargomatch.restapi.CMApi

class IntellgenceListDataRefreshDelegator : IListRefreshDelegator {
    override fun doRequest(req: ListItemRefreshReq, callback: IListRefreshRespCallback) {
        CMModuleHelper.getNetwork()
            .getService(
                CommonListDataRefreshDelegator.getCargoConfig(),
                CMApi::class.java
            ).requestIntelligenceItemData(req)
            .enqueue(object : SilentCallback<BizObjResponse<ListItemRefreshResp>>() {
                // The response parameter is nullable here, so a null response, or one with no data
                // or no cargo list, reaches the callback as a null list.
                override fun onBizSuccess(data: BizObjResponse<ListItemRefreshResp>?) {
                    super.onBizSuccess(data)
                    callback.onBizSuccess(data?.data?.cargoList)
                }

                override fun onComplete(call: Call<BizObjResponse<ListItemRefreshResp>>) {
                    super.onComplete(call)
                    callback.onComplete(call)
                }

                // A throwable passed here goes to callback.onError unchanged, together with the
                // call it came from.
                override fun onFailure(call: Call<BizObjResponse<ListItemRefreshResp>>, throwable: Throwable) {
                    super.onFailure(call, throwable)
                    callback.onError(call, throwable)
                }
            })
    }
}
