/*
 * Serves recommended subscription lines, first from a preferences cache when it is fresh and then
 * always from the network. getRecommendLine may call its callback twice: once with the cached
 * response when noUseToFetch finds the last fetch within the configured interval, and again with
 * the network result or an error. A successful network result is logged per line as a view event.
 * It is then written back to the same cache, together with a fetch timestamp, on a background
 * scheduler, so the freshness check and the cache write share the two keys below.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.model

import android.content.Context

import androidx.collection.ArrayMap

import com.google.gson.Gson
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.lorvonix.biz.cargomatch.biz.subscribe.api.SubscribeApi
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.RecommendSubscrbeLineItemBean
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.RecommendLineResponse
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.AppendableMap
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger
import com.lorvonix.lib.comp_config_api.IConfigApi
import com.lorvonix.lib.comp_config_api.configs.OtherConfig
import com.lorvonix.lib.componentcore.ApiManager
import com.lorvonix.lib.network.core.Call
import com.lorvonix.lib.network.core.ServiceManager
import com.lorvonix.lib.schedulers.impl.Action
import com.lorvonix.lib.schedulers.impl.MBSchedulers
import com.lorvonix.lib.storage.sharedpreference.PreferenceStorage
import com.lorvonix.lib.util.logger.LogUtils

object GetRecommendLineModel {
    /**
     * Both keys live in the same preference file; the timestamp key is what noUseToFetch reads to
     * decide whether the JSON under the data key is shown.
     */
    private const val KEY_REOCMMOND_LINE_DATA = "key_recommond_line_json"
    private const val KEY_REOCMMOND_LINE_LAST_FETCH_TIME = "key_recommond_line_last_fetch_time"

    fun getRecommendLine(context: Context, callback: (RecommendLineResponse?, String?) -> Unit) {

        // Opened on the plugin context rather than the passed context; the success callback
        // captures this instance for the later cache write.
        val recommondStorage =
            PreferenceStorage(PluginCargoContextUtil.get(), "recommond_line_cache_v_4_9")
        val gson = Gson()
        val noUseToFetch = noUseToFetch(recommondStorage)

        // Even when the cache is fresh, Gson yields null for the empty default string or a stored
        // JSON null, so run is skipped and nothing is delivered until the network answers.
        if (noUseToFetch) {  //缓存超过配置时间不显示缓存
            val recommendLineResponse =
                gson.fromJson(recommondStorage.getString(KEY_REOCMMOND_LINE_DATA, ""),
                    RecommendLineResponse::class.java)
            recommendLineResponse?.run { callback.invoke(this, null) }
        }

        // The request is sent whether or not cached data was already delivered.
        val locationId = SubscribeCookies.getLastCityId()
        ServiceManager.getService(SubscribeApi::class.java).fetchRecommondLine(
            AppendableMap(ArrayMap<String, Any>())
                .append("locationId", locationId))
            .enqueue(context,
                object : YmmBizCallback<RecommendLineResponse?>(context) {
                    override fun onBizSuccess(data: RecommendLineResponse?) {
                        callback.invoke(data, null)
                        data?.lines?.forEach { reportItemOnView(it) }
                        // Persisting happens after the caller has been notified, off the calling
                        // thread; a null data is stored as JSON null.
                        MBSchedulers.background().schedule(object : Action() {
                            override fun action() {
                                recommondStorage.putString(KEY_REOCMMOND_LINE_DATA,
                                    gson.toJson(data,
                                        RecommendLineResponse::class.java))
                                recommondStorage.putLong(
                                    KEY_REOCMMOND_LINE_LAST_FETCH_TIME,
                                    System.currentTimeMillis())
                            }
                        })
                    }

                    // The fallback text is used when the error or its message is null; the caller
                    // may already have received cached data before this.
                    override fun onError(call: Call<RecommendLineResponse?>?, error: ErrorInfo?) {
                        callback.invoke(null, error?.message ?: "网络异常")
                    }
                })
    }

    private fun noUseToFetch(recommondStorage: PreferenceStorage):Boolean {
        var interval = ApiManager.getImpl(IConfigApi::class.java).otherConfig.recommondLineRefreshInterval
        LogUtils.i("interval===%d",interval)
        // A zero or negative configured value falls back to the default interval.
        if (interval <= 0) {
            interval = OtherConfig.getDefault().recommondLineRefreshInterval
        }
        // The interval is in minutes: for 30, fresh means under 1,800,000 ms since the stored
        // time; with no stored time the default 0 makes the difference huge, so the result is
        // false.
        return  System.currentTimeMillis() - recommondStorage.getLong(KEY_REOCMMOND_LINE_LAST_FETCH_TIME,
            0L) < interval * 60 * 1000 //缓存时间内使用缓存

    }
    /**
     * Null entries in the line list are skipped; each other line logs one view event with its
     * start and end.
     */
    private fun reportItemOnView(line: RecommendSubscrbeLineItemBean?) {
        if (line == null) {
            return
        }
        YmmLogger.commonLog()
            .page("subscribe_hall")
            .elementId("recommendation")
            .view()
            .param("start", line.start)
            .param("end", line.end)
            .enqueue()
    }
}
