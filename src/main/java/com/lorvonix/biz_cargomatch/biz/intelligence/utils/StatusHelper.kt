/*
 * Asks the server for the intelligent-matching status for a trigger action and hands the result to
 * an OnCallBack. Each of the success, failure and error paths passes the original action back as
 * the type. Success delivers the response data, and failure or error deliver null. The file also
 * keeps a process-wide flag for whether the user's intention has been obtained.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import android.content.Context

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusResponse

class StatusHelper {
    companion object {
        //模式切换
        const val ACTION_CHANGE_TAB = 1
        //从其他页面回到智能撮合页面
        const val ACTION_FROM_OTHER_PAGE = 2
        //冷启动
        const val ACTION_COLD_START = 3

        /**
         * action is sent in the request and echoed back to the callback, so a caller can tell
         * which trigger a result answers.
         */
        fun queryStatus(mContext: Context, action: Int, isHomePage: Boolean,
                        routeReferPage: String?,callBack: OnCallBack) {
            val request = QueryStatusRequest(action, isHomePage)
            request.referPageName = routeReferPage
            CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
                .queryStatus(request)
                .enqueue(object : BizSafeCallback<BizObjResponse<QueryStatusResponse>>(mContext) {
                    override fun onBizSuccess(data: BizObjResponse<QueryStatusResponse>?) {
                        callBack.onStatusChanged(data?.data, action)
                    }

                    override fun onFailure(call: Call<BizObjResponse<QueryStatusResponse>>?, throwable: Throwable?) {
                        // The base handler runs first, then the caller gets null, so failure and
                        // error both look the same to the caller.
                        super.onFailure(call, throwable)
                        callBack.onStatusChanged(null, action)
                    }

                    override fun onError(call: Call<BizObjResponse<QueryStatusResponse>>?, error: ErrorInfo?) {
                        super.onError(call, error)
                        callBack.onStatusChanged(null, action)
                    }
                })


        }

        /**
         * This lives in the companion object, so every caller shares it for the life of the
         * process, and queryStatus never resets it.
         */
        private var hasGetIntention:Boolean = false

        /**
         * 是否已获取到用户意向
         */
        fun getHasGetIntention():Boolean {
            return hasGetIntention
        }

        /**
         * 设置是否已获取到用户意向
         */
        fun setHasGetIntention(hasGet:Boolean) {
            hasGetIntention = hasGet
        }
    }

    interface  OnCallBack{
        /**
         * data is null when the request failed or errored, or when the body carried no data; type
         * is the action given to queryStatus.
         */
        fun onStatusChanged(data: QueryStatusResponse? ,type:Int)
    }
}
