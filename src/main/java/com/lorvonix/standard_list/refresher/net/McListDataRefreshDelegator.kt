/*
 * Sends one card-refresh request and turns the reply into calls on IListRefreshRespCallback.
 * Success passes on the refreshed cargo list, failure passes on the throwable, and completion is
 * passed through. The request goes through the module's network service with the cargo config, to
 * the given path or to DEFAULT_REFRESH_API when that path is null or empty. No state is kept
 * between calls.
 */
package com.lorvonix.standard_list.refresher.net

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.standard_list.refresher.model.ListItemRefreshReq
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshResp
import com.lorvonix.biz.cargomatch.common.itemrefresh.net.CommonListDataRefreshDelegator
import com.lorvonix.standard_list.api.CMComponentApi
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse

/**
 * Refreshes cards of a standard list from the list's refresh API (domain), or from the default one
 * when it has none.
 */
class McListDataRefreshDelegator {

    /**
     * A null domain and an empty domain both fall back to DEFAULT_REFRESH_API; req is sent as
     * given.
     */
    fun doRequest(domain: String?, req: ListItemRefreshReq, callback: IListRefreshRespCallback) {
        CMModuleHelper.getNetwork()
            .getService(CommonListDataRefreshDelegator.getCargoConfig(), CMComponentApi::class.java)
            .requestListItemData(if (domain.isNullOrEmpty()) DEFAULT_REFRESH_API else domain, req)
            .enqueue(object : SilentCallback<BizObjResponse<ListItemRefreshResp>>() {
                override fun onBizSuccess(data: BizObjResponse<ListItemRefreshResp>?) {
                    // A null reply, null data and a null list all become an empty list, so the
                    // callback never receives null.
                    callback.onBizSuccess(data?.data?.cargoList ?: emptyList())
                }

                override fun onComplete(call: Call<BizObjResponse<ListItemRefreshResp>>) {
                    callback.onComplete(call)
                }

                override fun onFailure(call: Call<BizObjResponse<ListItemRefreshResp>>, t: Throwable) {
                    // The base callback handles the failure before the caller's onError receives
                    // the call and the throwable.
                    super.onFailure(call, t)
                    callback.onError(call, t)
                }
            })
    }

    companion object {
        const val DEFAULT_REFRESH_API = "/ymm-cargo-search-app/cargoes/renderRefresh"
    }
}
