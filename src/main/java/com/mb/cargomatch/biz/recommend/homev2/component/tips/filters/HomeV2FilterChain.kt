/*
 * Runs tip filters one at a time through a shared cursor. Each filter either shows its view and
 * stops, or calls doFilter again to pass control to the next filter. reset() must come before each
 * run because pos only grows. The class also holds the container, tab and padding that filters
 * read.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.tips.filters

import android.view.ViewGroup
import com.mb.cargomatch.biz.recommend.homev2.component.tips.interfaces.HomeV2TipsFilter

class HomeV2FilterChain constructor() {
    var filters: MutableList<HomeV2TipsFilter> = ArrayList()
    var pos = 0
    private val interceptedFloatTypes: MutableList<Int> = ArrayList()
    var mPadding = 0
    var  mParent:ViewGroup?=null
    var mTabType: Int ?= null

    fun addFilter(filter: HomeV2TipsFilter) {
        filters.add(filter)
    }

    fun addFilter2Top(filter: HomeV2TipsFilter) {
        if (!filters.contains(filter)) {
            filters.add(0, filter)
        } else {
            val index = filters.indexOf(filter)
            if (index != 0) {
                filters.removeAt(index)
                filters.add(0, filter)
            }
        }
    }

    fun addInterceptedFloatTypes(floatType: Int) {
        interceptedFloatTypes.add(floatType)
    }

    fun reset() {
        pos = 0
        interceptedFloatTypes.clear()
    }

    fun setPadding(padding: Int) {
        mPadding = padding
    }

    fun setTabTYpe(mTabType: Int ?) {
        this.mTabType = mTabType
    }

    fun setParent(mParent: ViewGroup) {
        this.mParent = mParent
    }

    fun isCurrentTab(tabType: Int?): Boolean {
        return tabType == mTabType
    }

    fun showView() {
        for (filter in filters) {
            if (filter is HomeV2ControlTipsFilter) {
                filter.save()
            }
        }
    }

    /**
     * Example: filters [control(-1), float view(4), common] with intercepted [4]. Control runs at
     * pos 0 and calls back, pos 1 is skipped, and common runs at pos 2. Past the end, the run
     * stops with no tip.
     */
    fun doFilter(parent: ViewGroup, pageName: String, recommendListenFilterChain: HomeV2FilterChain) {
        //跳过被拦截类型的提示
        while (pos < filters.size && interceptedFloatTypes.size > 0 && interceptedFloatTypes.contains(
                filters[pos].getFloatTipType()
            )
        ) {
            pos++
        }
        if (pos >= filters.size) {
            return
        }
        val filter = filters[pos++]
        filter.doFilter(parent, pageName, recommendListenFilterChain)
    }
}
