/*
 * Fetches the dispatch-history cargo list by posting a single request object, which the caller
 * supplies and pages forward. Each result, error and completion is passed on to the list's
 * NetCallBack. The request is held and reused across calls, so setRequest must come before
 * doRequest for the caller's paging values to be sent. A refresh zeroes offset and totalCount on
 * that same object before it is posted.
 */
package com.mb.cargomatch.biz.recommend.recommendhistory.network

import android.content.Context
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoesWithRecommendsResponse
import com.lorvonix.biz.cargomatch.ui.filter.data.ListParam
import com.lorvonix.biz.cargomatch.ui.list.contract.BaseSearchCargoNet
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager
import com.mb.cargomatch.biz.recommend.recommendhistory.model.RecommendHistoryRecordRequest
import retrofit2.http.Body
import retrofit2.http.POST

/** The cargoes the dispatcher recommended before, a page at a time. */
class RecommendHistoryListNet(pageName: String, context: Context) : BaseSearchCargoNet(pageName, context) {

    /**
     * Used only until setRequest replaces it, and then shared with the caller, whose changes go
     * out with the next request.
     */
    private var request = RecommendHistoryRecordRequest()

    interface Service {
        @POST("/smart-app/dispatcher/historyCargoList")
        fun historyCargoList(@Body request: RecommendHistoryRecordRequest): Call<CargoesWithRecommendsResponse>
    }

    fun setRequest(request: RecommendHistoryRecordRequest) {
        this.request = request
    }

    override fun doRequest(isRefresh: Boolean, listParam: ListParam?, callBack: NetCallBack?) {
        // When context.get() returns null, nothing is sent and the list's callback is never
        // called.
        val ctx = context.get() ?: return
        // Only a refresh resets paging. A load-more sends offset and totalCount as the caller left
        // them, so an offset of 20 stays 20.
        if (isRefresh) {
            request.offset = 0
            request.totalCount = 0
        }
        // The service is built from the base class's mConfig, and the held request object is the
        // POST body.
        ServiceManager.getService(mConfig, Service::class.java).historyCargoList(request)
            .enqueue(ctx, object : YmmBizCallback<CargoesWithRecommendsResponse>(ctx) {
                override fun onBizSuccess(response: CargoesWithRecommendsResponse?) {
                    callBack?.onBizSuccess(response)
                }

                override fun onError(call: Call<CargoesWithRecommendsResponse>?, error: ErrorInfo?) {
                    // The base callback handles the error first, and then the list is told through
                    // its own callback.
                    super.onError(call, error)
                    callBack?.onError(call, error)
                }

                // Completion is passed on after both success and error, once the base callback has
                // handled it.
                override fun onComplete(call: Call<CargoesWithRecommendsResponse>?) {
                    super.onComplete(call)
                    callBack?.onComplete(call)
                }
            })
    }
}
