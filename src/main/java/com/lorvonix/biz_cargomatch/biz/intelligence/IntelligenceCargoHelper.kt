/*
 * Fetches the last intelligence push record from CMApi while allowing one request at a time per
 * helper instance. isHistoryRequesting is set before enqueuing and cleared in onComplete, so calls
 * made during a request return without reaching the callback. Only a successful response carrying
 * non-null data is forwarded.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence

import com.mb.lib.network.core.BizCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.core.SilentCallback
import com.mb.lib.network.request.EmptyRq
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.model.IntelligenceLastPushData
import com.lorvonix.biz_cargomatch.restapi.CMApi

class IntelligenceCargoHelper {
    /**
     * 是否正在请求历史数据
     */
    var isHistoryRequesting = false

    /**
     * 获取历史推荐数据
     *
     * @param callback 回调
     */
    @Synchronized
    fun getIntellgenceHistoryData(callback: BizCallback<BizObjResponse<IntelligenceLastPushData?>?>) {
        // A call during an in-flight request is dropped, not queued.
        if (isHistoryRequesting) return
        isHistoryRequesting = true
        CMModuleHelper.getNetwork().getService(CMApi::class.java)
            .intelligencePushHistory(EmptyRq()).enqueue(object : SilentCallback<BizObjResponse<IntelligenceLastPushData?>>() {
                override fun onBizSuccess(data: BizObjResponse<IntelligenceLastPushData?>) {
                    super.onBizSuccess(data)
                    val lastPushData = data.data
                    // Empty data is swallowed; the callback gets nothing.
                    if (lastPushData == null) {
                        return
                    }
                    callback.onBizSuccess(data)
                }

                override fun onComplete(call: Call<BizObjResponse<IntelligenceLastPushData?>?>) {
                    super.onComplete(call)
                    // Clearing the flag here lets the next call go through once this request ends.
                    isHistoryRequesting = false
                }
            })
    }
}
