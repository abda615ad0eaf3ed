package com.mb.cargomatch.biz.recommend.recommendpage.helper

import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.biz.recommend.recommendpage.net.HistoryUnReadRequest
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceHistoryRedCountResponse
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.error.ErrorInfo
import retrofit2.http.Body
import retrofit2.http.POST

/** Asks the server whether the history entry of the head needs its red dot. */
object IntelligenceHistoryHelper {

    interface OnFinishCallBack<T> {
        fun onSuccess(data: T)
        fun onFailed()
    }

    interface Service {
        @POST("/smart-app/history/queryUnReadHint")
        fun queryUnReadHint(@Body request: HistoryUnReadRequest): Call<IntelligenceHistoryRedCountResponse>
    }

    /** A missing answer or an error ends in onFailed. */
    fun getHistoryReadPoint(
        request: HistoryUnReadRequest,
        callBack: OnFinishCallBack<IntelligenceHistoryRedCountResponse.Data>
    ) {
        CMModuleHelper.getNetwork().getService(Service::class.java).queryUnReadHint(request)
            .enqueue(object : SilentCallback<IntelligenceHistoryRedCountResponse>() {
                override fun onBizSuccess(response: IntelligenceHistoryRedCountResponse?) {
                    val data = response?.data
                    if (data == null) callBack.onFailed() else callBack.onSuccess(data)
                }

                override fun onError(call: Call<IntelligenceHistoryRedCountResponse>?, error: ErrorInfo?) {
                    callBack.onFailed()
                }
            })
    }
}
