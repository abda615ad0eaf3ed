/*
 * Fetches the pause-time configuration from the recommend service and caches it in module storage
 * under a per-user key, then reads it back from that cache. getPauseTimeConfig can only return a
 * cached value after queryPauseTimeConfig has succeeded for the same user.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils

import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.response.BizObjResponse
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendService
import com.lorvonix.biz_cargomatch.biz.intelligence.net.QueryPauseTimeResponse
import com.lorvonix.lib.account.AccountService
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest
import com.lorvonix.lib.componentcore.ApiManager

class NetworkHelper {
    companion object {
        const val QUERY_PAUSE_TIME_KEY = "query_pause_time"

        fun queryPauseTimeConfig() {
            CMModuleHelper.getNetwork().getService(IntelligenceRecommendService::class.java)
                .queryPauseTime(EmptyRequest()).enqueue(
                    object : BizSafeCallback<BizObjResponse<QueryPauseTimeResponse>>(PluginCargoContextUtil.get()) {
                        override fun onBizSuccess(response: BizObjResponse<QueryPauseTimeResponse>?) {
                            // The key is the constant prefix plus the current user id, so each
                            // account has its own entry, and response?.data is passed to put even
                            // when it is null.
                            CMModuleHelper.getStorage().put(QUERY_PAUSE_TIME_KEY + ApiManager.getImpl(
                                AccountService::class.java
                            ).userId, response?.data)
                        }
                    }
                )
        }

        /**
         * 获取 QueryPauseTimeResponse 对象，不存在则返回null
         */
        fun getPauseTimeConfig(): QueryPauseTimeResponse? {
            // This must build the same prefix-plus-userId key as the write in
            // queryPauseTimeConfig. If the logged-in user changed after the fetch, it looks up a
            // different entry.
            return CMModuleHelper.getStorage()[QUERY_PAUSE_TIME_KEY + ApiManager.getImpl(
                AccountService::class.java
            ).userId,
                QueryPauseTimeResponse::class.java]
        }
    }
}
