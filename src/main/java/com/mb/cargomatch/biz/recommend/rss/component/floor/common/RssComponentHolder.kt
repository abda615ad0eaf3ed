package com.mb.cargomatch.biz.recommend.rss.component.floor.common

import android.view.View
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder
import org.json.JSONObject

/**
 * A holder of a floor of the recommend-and-subscribe page. The page hands every floor its events;
 * a floor overrides those it reacts to.
 */
open class RssComponentHolder<T>(itemView: View) : RecyclerViewHolder<T>(itemView) {

    open fun onRNEvent(jsonObject: JSONObject?) {
    }

    open fun onPullRefresh() {
    }

    open fun onPageLeave() {
    }

    open fun onPageBack() {
    }

    open fun onTabChange(isSelected: Boolean) {
    }

    open fun onScrollStateIdle(scrollY: Int) {
    }

    open fun onViewAttachedToWindow() {
    }

    open fun onViewDetachedFromWindow() {
    }
}
