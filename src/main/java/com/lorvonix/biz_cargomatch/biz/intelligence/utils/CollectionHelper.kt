/*
 * Fetches the collection count from the recommendation service with an empty request and passes
 * the number to a caller-supplied callback.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.content.Context

import com.mb.lib.network.core.BizCallback
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceCollectCountResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest

class CollectionHelper {

    interface OnCollectionCallBack {
        fun onSuccess(data: Int)
    }

    companion object {
        fun getCollectionCount(mContext: Context, onCollectionCallBack: OnCollectionCallBack) {
            // The count reaches the caller only through onCollectionCallBack, never as a return
            // value.
            CMModuleHelper.getNetwork()
                .getService(IntelligenceRecommendService::class.java)
                .getCollectCount(EmptyRequest())
                .enqueue(object : BizCallback<IntelligenceCollectCountResponse>(mContext) {
                    // Only the business-success path is overridden, so onSuccess runs only there,
                    // receiving data_2 as the count.
                    override fun onBizSuccess(response: IntelligenceCollectCountResponse) {
                        val data = response.data_2
                        onCollectionCallBack.onSuccess(data)
                    }
                })
        }
    }
}
