package com.mb.cargomatch.biz.recommend.recommendpage.helper

import android.content.Context
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusRequest
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryStatusResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.constant.ListPageNameConstant
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse

class StatusHelper {

    companion object {

        const val ACTION_CHANGE_TAB = 1

        const val ACTION_FROM_OTHER_PAGE = 2

        const val ACTION_COLD_START = 3

        /**
         * 智易货源切换，或者其他页面跳转到智能货源页面需要调用
         */
        fun queryStatus(
            pageName: String,
            mContext: Context,
            action: Int,
            isHomePage: Boolean,
            routeReferPage: String?,
            callBack: OnCallBack
        ) {

            val request = QueryStatusRequest(action, isHomePage)
            request.referPageName = routeReferPage
            request.accessBusinessParty = ListPageNameConstant.getBusinessPartyName(pageName)

            val service = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            service.queryStatus(request)
                .enqueue(object : BizSafeCallback<BizObjResponse<QueryStatusResponse>>(mContext) {
                    override fun onBizSuccess(data: BizObjResponse<QueryStatusResponse>?) {
                        callBack.onStatusChanged(data?.data, action)
                    }

                    override fun onFailure(call: Call<BizObjResponse<QueryStatusResponse>>?, throwable: Throwable?) {
                        super.onFailure(call, throwable)
                        callBack.onStatusChanged(null, action)
                    }

                    override fun onError(
                        call: Call<BizObjResponse<QueryStatusResponse>>?,
                        error: ErrorInfo?
                    ) {
                        super.onError(call, error)
                        callBack.onStatusChanged(null, action)
                    }
                })
        }
    }

    interface OnCallBack {
        fun onStatusChanged(data: QueryStatusResponse?, type: Int)
    }

}
