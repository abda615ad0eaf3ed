/*
 * Sends page requests for a standard cargo list and keeps the paging cursor between calls.
 * doRequest writes the stored offset and totalCount into the request's page part and sends it
 * through the module's network service. On success it copies the cursor back from the answer, so
 * the next non-refresh call continues from there. Every network event is passed on to the caller's
 * StandardNetCallBack, and the raw response is handed over before the base callback processes it.
 */
package com.lorvonix.standard_list.list

import android.content.Context
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz.cargomatch.ui.list.tools.CommonListHelper
import com.mb.cargomatch.common.list.tools.getStandardCargoConfig
import com.lorvonix.standard_list.api.CMComponentApi
import com.mb.cargomatch.common.list.list.model.MBCargoStandardResponse
import com.mb.cargomatch.common.list.list.model.MBStandardRequest
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.Response
import com.mb.lib.network.error.ErrorInfo
import java.lang.ref.WeakReference

/**
 * Loads the pages of a standard cargo list from its list API (the default search when none is
 * given). A refresh starts at offset 0; each further page starts where the last answer ended.
 */
open class MBCargoStandardSearchNet(context: Context?, private val listApi: String?) {
    /**
     * A weak reference does not keep the context alive. context.get() is read when the callback is
     * created and may return null at that point.
     */
    private val context: WeakReference<Context> = WeakReference(context)
    /**
     * This cursor is shared across calls: a refresh resets it, and each successful answer that
     * carries a value replaces it.
     */
    private var offset: Number = 0
    private var totalCount: Number = 0

    open fun doRequest(isRefresh: Boolean, request: MBStandardRequest?, callBack: StandardNetCallBack) {
        // A null request is dropped: no network call is made and none of callBack's methods run.
        request ?: return
        if (isRefresh) {
            offset = 0
            totalCount = 0
        }
        // If pageRequestDTO is null, the cursor is not written and the request goes out without
        // it.
        request.pageRequestDTO?.offset = offset
        request.pageRequestDTO?.totalCount = totalCount
        CMModuleHelper.getNetwork()
            .getService(CommonListHelper.getStandardCargoConfig(), CMComponentApi::class.java)
            .getMcBffSearchHybrid(if (listApi.isNullOrEmpty()) DEFAULT_LIST_API else listApi, request)
            .enqueue(object : BizSafeCallback<MBCargoStandardResponse>(context.get()) {
                override fun onResponse(
                    call: com.lorvonix.lib.network.core.Call<MBCargoStandardResponse>,
                    response: com.lorvonix.lib.network.core.Response<MBCargoStandardResponse>
                ) {
                    // The caller sees the raw network response before super.onResponse runs.
                    callBack.onNetworkResponse(call as Call<MBCargoStandardResponse>, response as Response<MBCargoStandardResponse>)
                    super.onResponse(call, response)
                }

                override fun onBizSuccess(t: MBCargoStandardResponse?) {
                    t?.data?.cargoData?.let {
                        // The elvis operator keeps the old value when the answer omits a field.
                        // For example, an answer with offset 20 and no totalCount moves offset to
                        // 20 and leaves totalCount unchanged.
                        offset = it.offset ?: offset
                        totalCount = it.totalCount ?: totalCount
                    }
                    // This is called even when t or its cargo data is null, so implementers must
                    // handle a null answer.
                    callBack.onBizSuccess(t)
                }

                override fun onError(call: Call<MBCargoStandardResponse>, errorInfo: ErrorInfo) {
                    // The base class handles the error first, and then the caller is told.
                    super.onError(call, errorInfo)
                    callBack.onError(call, errorInfo)
                }

                override fun onComplete(call: Call<MBCargoStandardResponse>) {
                    callBack.onComplete(call)
                }
            })
    }

    /**
     * onError and onComplete receive untyped objects, while onNetworkResponse receives the typed
     * call and response.
     */
    interface StandardNetCallBack {
        fun onBizSuccess(response: MBCargoStandardResponse?)

        fun onError(call: Any?, error: ErrorInfo?)

        fun onComplete(response: Any?)

        fun onNetworkResponse(call: Call<MBCargoStandardResponse>, response: Response<MBCargoStandardResponse>)
    }

    companion object {
        const val DEFAULT_LIST_API = "/mc-bff-search-hybrid/cargoes/search"
    }
}
