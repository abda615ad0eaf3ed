package com.mb.cargomatch.biz.recommend.recommendpage.helper

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.recommendpage.net.HistoryUnReadRequest
import com.mb.cargomatch.biz.recommend.recommendpage.net.IntelligenceHistoryRedCountResponse
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryPauseTimeResponse
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.componentcore.ApiManager

class NetworkHelper {

    companion object {
        const val QUERY_PAUSE_TIME_KEY = "query_pause_time"
        /**
         * 获取智易停配置
         */
        fun queryPauseTimeConfig() {
            val service = CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
            service.queryPauseTime(EmptyRequest())
                .enqueue(object : BizSafeCallback<BizObjResponse<QueryPauseTimeResponse>>(PluginCargoContextUtil.get()) {
                    override fun onBizSuccess(response: BizObjResponse<QueryPauseTimeResponse>?) {
                        CMModuleHelper.getStorage().put(QUERY_PAUSE_TIME_KEY + ApiManager.getImpl(AccountService::class.java).userId,
                            response?.data)
                    }
                })
        }

        /**
         * 获取智易停配置
         */
        fun getPauseTimeConfig(): QueryPauseTimeResponse? {
            return CMModuleHelper.getStorage().get(QUERY_PAUSE_TIME_KEY + ApiManager.getImpl(AccountService::class.java).userId, QueryPauseTimeResponse::class.java)
        }

        /**
         * 获取智易停框子红点数
         */
        fun getHistoryUnReadCount(
            latestFavoriteCargoSearchTime: Long,
            latestPushCargoSearchTime: Long,
            onQueryHistoryCountAction: OnQueryHistoryCountAction
        ) {
            val historyUnReadRequest = HistoryUnReadRequest(
                latestFavoriteCargoSearchTime,
                latestPushCargoSearchTime
            )
            IntelligenceHistoryHelper.getHistoryReadPoint(historyUnReadRequest, object :
                IntelligenceHistoryHelper.OnFinishCallBack<IntelligenceHistoryRedCountResponse.Data> {
                override fun onSuccess(data: IntelligenceHistoryRedCountResponse.Data) {
                    onQueryHistoryCountAction.onSuccess(data)
                }

                override fun onFailed() {
                    onQueryHistoryCountAction.onFailed()
                }
            })
        }
    }


    interface OnQueryHistoryCountAction {
        fun onSuccess(data: IntelligenceHistoryRedCountResponse.Data)
        fun onFailed()
    }
}
