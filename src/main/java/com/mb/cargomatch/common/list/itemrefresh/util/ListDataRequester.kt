/*
 * Builds one refresh request from the cargo ids and render parameters of the given messages, picks
 * the intelligent or common endpoint by page name, and reports through the callback. Each call
 * builds a fresh network config, so the standard cargo converter reads the answer. A success hands
 * back the cargo list, a failure goes to onError, and onComplete is passed on as well.
 */
package com.mb.cargomatch.common.list.itemrefresh.util

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.common.itemrefresh.contract.IListRefreshRespCallback
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshReq
import com.lorvonix.biz.cargomatch.common.itemrefresh.model.ListItemRefreshResp
import com.lorvonix.biz.cargomatch.restapi.CMApi
import com.lorvonix.lib.commonbusiness.ymmbase.network.call.YmmCallAdapterFactory
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.cargomatch.common.list.list.model.SubscribeMessage
import com.mb.cargomatch.common.utils.ConverterFactoryUtils
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.CommonConfig
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.response.BizObjResponse
import retrofit2.Retrofit
import com.lorvonix.biz.cargomatch.common.itemrefresh.util.ListDataRequester as IntelligenceSettings

/**
 * Asks the server for the current version of some cargo cards. The answer is read with the
 * standard list's deserializer, so the cards come back in this list's own types.
 */
class ListDataRequester {

    /**
     * 请求数据
     * @param pageName 页面
     * @param scene 列表场景，可为空
     * @param subscribeMsgs 需要刷新的列表
     */
    fun requestData(pageName: String, scene: String?, subscribeMsgs: List<SubscribeMessage>, callback: IListRefreshRespCallback) {
        // scene may be null and is copied as given; the business party is derived from the page
        // name.
        val req = ListItemRefreshReq().apply {
            this.scene = scene
            accessBusinessParty = ListPageNameConstant.getBusinessPartyName(pageName)
            // One CargoBiz per message, in the same order; an empty message list gives an empty
            // renderCargoList.
            renderCargoList = subscribeMsgs.map { ListItemRefreshReq.CargoBiz(it.cargoId, it.renderExtParam) }
        }
        // The service uses the config from getCargoConfig, so its converter is the standard cargo
        // one, not the default.
        val api = CMModuleHelper.getNetwork().getService(getCargoConfig(), CMApi::class.java)
        // Both endpoints take the same request; only the intelligent one also gets bizExtParam.
        val call = if (isIntelligence(pageName)) {
            // 智能主搜路由需要多加两个参数
            req.bizExtParam = hashMapOf(
                "showModel" to IntelligenceSettings.getIntelligenceShowModel(),
                "miniCardMode" to IntelligenceSettings.getIntelligenceCardMode()
            )
            api.requestIntelligenceItemData(req)
        } else {
            api.requestCommonListItemData(req)
        }
        call.enqueue(object : SilentCallback<BizObjResponse<ListItemRefreshResp>>() {
            override fun onBizSuccess(data: BizObjResponse<ListItemRefreshResp>?) {
                super.onBizSuccess(data)
                // Null when the response or its data is missing, so the callback must handle a
                // null list.
                callback.onBizSuccess(data?.data?.cargoList)
            }

            override fun onComplete(call: Call<BizObjResponse<ListItemRefreshResp>>) {
                super.onComplete(call)
                callback.onComplete(call)
            }

            // Network or parse failures arrive here and become callback.onError with the same
            // throwable.
            override fun onFailure(call: Call<BizObjResponse<ListItemRefreshResp>>, throwable: Throwable) {
                super.onFailure(call, throwable)
                callback.onError(call, throwable)
            }
        })
    }

    // the default base URL and call adapters, with only the standard list's converter
    private fun getCargoConfig(): CommonConfig {
        val config = CommonConfig.getDefault().newConfig()
        // Built only to read the default base URL and call adapter factories.
        val retrofit = config.retrofitBuilder().build()
        // YmmCallAdapterFactory is added first, so Retrofit tries it before the default's
        // adapters, which follow in their own order.
        val builder = Retrofit.Builder().baseUrl(retrofit.baseUrl()).addCallAdapterFactory(YmmCallAdapterFactory())
        retrofit.callAdapterFactories().forEach { builder.addCallAdapterFactory(it) }
        // No converters are copied from the default, so this one alone decodes responses.
        builder.addConverterFactory(ConverterFactoryUtils.getMBStandardCargoFactory())
        config.setRetrofitBuilder(builder)
        return config
    }

    /**
     * 是否为智能路由
     */
    private fun isIntelligence(pageName: String): Boolean {
        // Exact match only; a page name not among these seven goes to the common endpoint.
        return when (pageName) {
            "trucora_listen_main_cargolist",
            "trucora_listen_interest_cargo_page",
            "trucora_listen_listen_cargolist",
            "trucora_listen_like_cargolist",
            "trucora_listen_subline_cargolist",
            "trucora_listen_second_cargolist",
            "trucora_listen_history_cargolist" -> true
            else -> false
        }
    }
}
