/*
 * Acts as one link in a chain of home-page tip filters: for the configured float it either shows a
 * server-fetched tip in the given parent or hands control to the next filter. doFilter first
 * checks that one of the float's tabs is current. It then compares a per-day show count, kept in
 * user storage, with floatShowNum and requests the config only while under that limit. A non-empty
 * config leads the callback to recheck the tab, bump the stored count and date, build the view for
 * the float type on first use, and place it in the parent. A miss, an error or a used-up quota
 * detaches the old view and calls chain.doFilter instead.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.LinearLayout

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper as CMStorageUtil
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfig
import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfigRequest
import com.mb.cargomatch.biz.recommend.homev2.component.tips.model.HomeV2FloatConfigResponse
import com.mb.cargomatch.biz.recommend.homev2.component.tips.network.HomeV2TipsApi
import com.mb.cargomatch.biz.recommend.homev2.component.tips.view.HomeV2CommonTipsView
import com.mb.cargomatch.biz.recommend.homev2.component.tips.view.HomeV2PriceUpTipsView
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig
import com.lorvonix.biz.cargomatch.CMModuleHelper
import com.mb.cargomatch.common.utils.TimeUtil
import com.mb.lib.network.core.BizSafeCallback
import com.mb.lib.network.core.Call
import com.mb.lib.network.error.ErrorInfo
import com.mb.lib.network.response.BizObjResponse
import com.solnorix.utils.app.ScreenUtil

import java.text.SimpleDateFormat
import java.util.Date

/**
 * description：请求类拦截器
 */
class HomeV2RequestTipsFilter(var float: RecommendFloatConfig.Float) : HomeV2TipsFilter {

    /**
     * Cached tip view, built once by buildViewByType and reused on later calls; the skip paths
     * empty this view's whole current parent rather than removing only this view.
     */
    var tipsView: ViewGroup? = null

    override fun doFilter(
        parent: ViewGroup,
        pageName: String,
        recommendListenFilterChain: HomeV2FilterChain
    ) {
        // Becomes true when any entry of the float's tabList matches the chain's current tab; the
        // loop runs over every entry and does not stop at the first match.
        var isHit = false
        float.tabList.forEach {
            if (recommendListenFilterChain.isCurrentTab(it.toInt())) {
                isHit = true
            }
        }
        // The tip does not belong on this tab, so any tip left in its container is cleared and the
        // next filter runs.
        if (!isHit) {
            if (tipsView != null && tipsView?.parent != null && tipsView?.parent is ViewGroup) {
                (tipsView?.parent as ViewGroup).removeAllViews()
            }
            recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
            return
        }
        // Storage keys are namespaced by floatType, so each float type keeps its own daily quota;
        // type 3, for example, uses "RequestTipsFilter3_show_num" and
        // "RequestTipsFilter3_show_data".
        var showNum =
            CMStorageUtil.userStorage().get("RequestTipsFilter${float.floatType}_show_num", 0) as Int
        val dataDate =
            CMStorageUtil.userStorage()
                .get("RequestTipsFilter${float.floatType}_show_data", "") as String
        // Today's date as a yyyy-MM-dd string, compared with the stored date so the count resets
        // each day.
        val currentData = TimeUtil.date2String(
            Date(), SimpleDateFormat("yyyy-MM-dd")
        )
        // the show count only applies to the current day
        if (!TextUtils.equals(dataDate, currentData)) {
            showNum = 0
        }
        // Example: with floatShowNum 2, a stored count of 2 for today skips the request, while a
        // count of 2 from yesterday is reset to 0 and a request follows. A floatShowNum of 0 or
        // less never requests.
        if (showNum < float.floatShowNum) {
            // The request is asynchronous: doFilter returns right after enqueueing, and the chain
            // continues only from one of the callbacks.
            queryFloatConfig(float, object : Callback {
                override fun onSuccess(data: HomeV2FloatConfig) {
                    // The tab is checked again because the current tab may have changed while the
                    // request was in flight.
                    var isHit = false
                    float.tabList.forEach {
                        if (recommendListenFilterChain.isCurrentTab(it)) {
                            isHit = true
                        }
                    }
                    if (!isHit) {
                        if (tipsView != null && tipsView?.parent != null && tipsView?.parent is ViewGroup) {
                            (tipsView?.parent as ViewGroup).removeAllViews()
                        }
                        recommendListenFilterChain.doFilter(
                            parent, pageName, recommendListenFilterChain
                        )
                        return
                    }
                    // The count rises only after a non-empty response on a matching tab, so failed
                    // or empty requests do not use up the daily quota; it adds 1 to the showNum
                    // read before the request.
                    CMStorageUtil.userStorage()
                        .put(
                            "RequestTipsFilter${float.floatType}_show_num", showNum + 1
                        )
                    CMStorageUtil.userStorage()
                        .put(
                            "RequestTipsFilter${float.floatType}_show_data", currentData
                        )
                    if (this@HomeV2RequestTipsFilter.tipsView == null) {
                        buildViewByType(
                            float.floatType, parent,
                            recommendListenFilterChain
                        )
                    }
                    // Detaches the view from any earlier container, emptying that container, so
                    // the addView below never receives a view that already has a parent.
                    if (this@HomeV2RequestTipsFilter.tipsView != null && this@HomeV2RequestTipsFilter.tipsView?.parent != null && this@HomeV2RequestTipsFilter.tipsView?.parent is ViewGroup) {
                        (this@HomeV2RequestTipsFilter.tipsView?.parent as ViewGroup).removeAllViews()
                    }
                    CMModuleHelper.getTracker()
                        .exposure(pageName, "navigation")
                        .region("Info")
                        .param("business_entrance", float.floatType)
                        .track()
                    // Type 3 uses the price-up view and every other type the common view, matching
                    // buildViewByType; the safe cast skips setData if the cached view is of the
                    // other kind.
                    if (float.floatType != 3) {
                        (tipsView as? HomeV2CommonTipsView)?.setData(
                            data,
                            pageName, float.floatType
                        )
                    } else {
                        (tipsView as? HomeV2PriceUpTipsView)?.setData(
                            data,
                            pageName, float.floatType
                        )
                    }
                    // The parent is left holding only this tip, and the chain is told a view is
                    // showing; unlike the other paths, the next filter is not called.
                    parent.removeAllViews()
                    parent.addView(tipsView)
                    recommendListenFilterChain.showView()
                }

                // Any failure, including a response without content, falls through to the next
                // filter.
                override fun onError() {
                    if (tipsView != null && tipsView?.parent != null && tipsView?.parent is ViewGroup) {
                        (tipsView?.parent as ViewGroup).removeAllViews()
                    }
                    recommendListenFilterChain.doFilter(
                        parent, pageName, recommendListenFilterChain
                    )
                }
            })
            return
        } else {
            if (tipsView != null && tipsView?.parent != null && tipsView?.parent is ViewGroup) {
                (tipsView?.parent as ViewGroup).removeAllViews()
            }
        }
        recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
    }

    /**
     * Carries the request result back into doFilter; onError covers both transport errors and a
     * config without content.
     */
    interface Callback {
        fun onSuccess(data: HomeV2FloatConfig)

        fun onError()
    }

    /**
     * The float type this filter handles, the same value that chooses the view class and the
     * storage keys.
     */
    override fun getFloatTipType(): Int {
        return float.floatType
    }

    private fun queryFloatConfig(
        f: RecommendFloatConfig.Float,
        callback: Callback?
    ) {
        val params = HomeV2FloatConfigRequest(
            f.floatType
        )
        (CMModuleHelper.getNetwork().getService(HomeV2TipsApi::class.java) as HomeV2TipsApi)
            .queryFloatConfig(params).enqueue(object :
                    BizSafeCallback<BizObjResponse<HomeV2FloatConfigResponse>>(
                    PluginCargoContextUtil.get()
                ) {
                    override fun onBizSuccess(data: BizObjResponse<HomeV2FloatConfigResponse>) {
                        val response = data.getData()
                        // A null response, a null floatConfig and an empty floatContent are all
                        // reported as errors, so onSuccess only ever receives a config with
                        // content.
                        if (response?.floatConfig == null || TextUtils.isEmpty(response.floatConfig?.floatContent)) {
                            callback?.onError()
                            return
                        }
                        callback?.onSuccess(response.floatConfig)

                    }

                    override fun onError(call: Call<BizObjResponse<HomeV2FloatConfigResponse>>?, error: ErrorInfo?) {
                        // The base BizSafeCallback handling runs first, then doFilter is told to
                        // move on.
                        super.onError(call, error)
                        callback?.onError()
                    }
                })
    }

    private fun buildViewByType(
        type: Int,
        parent: ViewGroup,
        recommendListenFilterChain: HomeV2FilterChain
    ) {
        // Non-3 types get a wrap-content chip with a 13dp left margin and the chain's mPadding
        // added above and below; for example, on a density-2 screen with mPadding 10px, the bottom
        // margin is 10+10=20px.
        if (type != 3) {
            tipsView = HomeV2CommonTipsView(parent.context)
            val params: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            params.leftMargin =
                ScreenUtil.dp2px(parent.context, 13)
            params.bottomMargin =
                ScreenUtil.dp2px(parent.context, 5) + recommendListenFilterChain.mPadding
            params.topMargin = recommendListenFilterChain.mPadding
            tipsView?.layoutParams = params
        } else {
            // Type 3 spans the full width and has no margins.
            tipsView = HomeV2PriceUpTipsView(parent.context)
            val params: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            tipsView?.layoutParams = params
        }
    }

}
