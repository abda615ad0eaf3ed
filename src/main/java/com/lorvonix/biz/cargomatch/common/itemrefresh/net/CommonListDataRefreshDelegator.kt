/*
 * Sends the common list item refresh request through the cargo network module and passes the
 * outcome to an IListRefreshRespCallback. getCargoConfig builds a fresh network config whose
 * Retrofit builder keeps the default base URL and call adapters, puts the Ymm call adapter first
 * and registers only the cargo converter factory. The intelligence delegator reuses that config.
 * doRequest rebuilds the config on every call, gets the CMApi service and enqueues the request.
 * Each SilentCallback hook runs its base behaviour before forwarding success data, completion or
 * failure.
 */
package com.lorvonix.biz.cargomatch.common.itemrefresh.net

import com.mb.lib.network.core.Call
import com.mb.lib.network.core.CommonConfig
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargo.impl.common.util.ConverterFactoryUtils
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshDelegator
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshReq
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshResp
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory
import retrofit2.Retrofit

class CommonListDataRefreshDelegator : IListRefreshDelegator {

    companion object {
        fun getCargoConfig(): CommonConfig {
            val config: CommonConfig = CommonConfig.getDefault().newConfig()
            // This Retrofit instance is built only to read the default base URL and call adapter
            // factories; requests go through the rebuilt builder.
            val retrofit = config.retrofitBuilder().build()
            // Rebuild on the default base URL: Ymm call adapter first, then the default
            // call adapters, and only the cargo converter factory.
            val retrofitBuilder = Retrofit.Builder().baseUrl(retrofit.baseUrl())
                .addCallAdapterFactory(YmmCallAdapterFactory())
            // Retrofit tries call adapters in the order they were added, so the Ymm adapter takes
            // any return type it supports before these defaults are tried.
            for (factory in retrofit.callAdapterFactories()) {
                retrofitBuilder.addCallAdapterFactory(factory)
            }
            retrofitBuilder.addConverterFactory(ConverterFactoryUtils.getCargoFactory())
            config.setRetrofitBuilder(retrofitBuilder)
            return config
        }
    }

    override fun doRequest(
        req: ListItemRefreshReq,
        callback: IListRefreshRespCallback
    ) {
        CMModuleHelper.getNetwork()
            .getService(getCargoConfig(), CMApi::class.java)
            .requestCommonListItemData(req).enqueue(object : SilentCallback<BizObjResponse<ListItemRefreshResp>>() {
                override fun onBizSuccess(data: BizObjResponse<ListItemRefreshResp>) {
                    super.onBizSuccess(data)
                    // The callback receives null when the response carries no data or no cargo
                    // list.
                    callback.onBizSuccess(data.data?.cargoList)
                }

                override fun onComplete(call: Call<BizObjResponse<ListItemRefreshResp>>) {
                    super.onComplete(call)
                    callback.onComplete(call)
                }

                override fun onFailure(call: Call<BizObjResponse<ListItemRefreshResp>>, t: Throwable) {
                    super.onFailure(call, t)
                    // Failures reach the callback as onError, and completion is forwarded
                    // separately through onComplete.
                    callback.onError(call, t)
                }
            })
    }
}
