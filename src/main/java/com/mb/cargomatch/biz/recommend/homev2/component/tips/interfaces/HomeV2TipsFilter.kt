package com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces

import android.view.ViewGroup
import com.mb.cargomatch.biz.recommend.homev2.component.tips.filters.HomeV2FilterChain

/**
 * One tip of the listen page's tip bar. doFilter either shows its tip in parent or hands on to
 * the chain.
 */
interface HomeV2TipsFilter {
    fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain)

    // The float type of the tip, so the chain can skip types that another tip intercepted.
    fun getFloatTipType(): Int
}
