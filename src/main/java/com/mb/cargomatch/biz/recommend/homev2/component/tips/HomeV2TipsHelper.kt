/*
 * Builds one ordered chain of home-page tip filters and runs it against a container view. At
 * construction the chain gets the frequency-control filter first. It then gets one filter per
 * entry of RecommendFloatConfig.getFloatList(), in list order: a registered custom filter when the
 * entry's floatType has one, otherwise a common or request filter. Each start call resets the
 * chain's cursor before dispatching, so the same helper can rerun the chain, and the first filter
 * that shows a tip ends the run.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips

import android.util.SparseArray
import android.view.ViewGroup
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2CommonTipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2ControlTipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2FastGrabFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2FilterChain
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2FloatViewTipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2RequestTipsFilter
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsDataHolder
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter
import com.mb.cargomatch.biz.recommend.recommendpage.net.RecommendFloatConfig
import com.solnorix.utils.app.ScreenUtil

class HomeV2TipsHelper constructor() {
    var recommendListenFilterChain: HomeV2FilterChain = HomeV2FilterChain()
    /**
     * Custom filters keyed by floatType. They are filled in init before the config loop reads
     * them, so registrations must stay ahead of that loop.
     */
    private val mCustomBizTips: SparseArray<HomeV2TipsFilter> = SparseArray<HomeV2TipsFilter>()

    /**
     * 注册业务定制的提示
     */
    private fun registerBizTips(floatType: Int, filter: HomeV2TipsFilter) {
        mCustomBizTips.put(floatType, filter)
    }

    /**
     * Clearing intercepted types here means a run after startWithoutFloatView shows float-view
     * tips again. Padding keeps its last set value.
     */
    fun start(parent: ViewGroup, pageName: String, tabType: Int?) {
        recommendListenFilterChain.reset()
        recommendListenFilterChain.setParent(parent)
        recommendListenFilterChain.setTabTYpe(tabType)
        recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
    }

    /**
     * 不显示小助手
     */
    fun startWithoutFloatView(parent: ViewGroup, pageName: String, tabType: Int?) {
        recommendListenFilterChain.reset()
        // Type 4 is the float-view tips type registered in init, so the chain's doFilter skips
        // that filter in this run.
        recommendListenFilterChain.addInterceptedFloatTypes(4)
        recommendListenFilterChain.setTabTYpe(tabType)
        recommendListenFilterChain.setPadding(ScreenUtil.dp2px(parent.getContext(), 5))
        recommendListenFilterChain.setParent(parent)
        recommendListenFilterChain.doFilter(parent, pageName, recommendListenFilterChain)
    }

    /**
     * Inserts the filter at index 0, or moves it there, so it is tried before the control filter,
     * then reruns the chain from the start.
     */
    fun registerFilter2TopAndStart(filter: HomeV2TipsFilter, parent: ViewGroup, pageName: String, tabType: Int?) {
        recommendListenFilterChain.addFilter2Top(filter)
        start(parent, pageName, tabType)
    }

    init {

        //小助手通知类型
        registerBizTips(4, HomeV2FloatViewTipsFilter())
        //抢单提醒
        registerBizTips(5, HomeV2FastGrabFilter())
        recommendListenFilterChain.addFilter(HomeV2ControlTipsFilter())
        for (f in RecommendFloatConfig.getFloatList()) {
            // A custom filter instance is shared by every config entry with the same floatType.
            // With duplicate entries it holds the last entry's data and is added once per entry.
            val filter: HomeV2TipsFilter? = mCustomBizTips.get(f.floatType)
            if (filter != null) {
                if (filter is HomeV2TipsDataHolder) {
                    filter.holdData(f)
                }
                recommendListenFilterChain.addFilter(filter)
            } else {
                // Entries without a custom filter get a new filter bound to that entry. showType 1
                // selects the common tips filter and any other value selects the request filter.
                if (f.showType == 1) {
                    recommendListenFilterChain.addFilter(HomeV2CommonTipsFilter(f))
                } else {
                    recommendListenFilterChain.addFilter(HomeV2RequestTipsFilter(f))
                }
            }
        }
    }
}
