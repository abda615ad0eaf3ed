package com.mb.cargomatch.biz.recommend.common.component.broadcastview.util

import android.content.Context
import android.view.ViewGroup
import com.mb.cargomatch.biz.recommend.common.component.broadcastview.EightPushShowItemView

/**
 * The two item views the scroll bar takes turns with: the one on screen and the one scrolling in.
 * get() always hands out the one that is not on screen, free of any parent.
 */
class PushItemViewUtils(context: Context, pollTimes: Int) {

    private val views = arrayOf(EightPushShowItemView(context), EightPushShowItemView(context))
    private var current: EightPushShowItemView? = null

    fun get(): EightPushShowItemView {
        val next = if (views[0] === current) views[1] else views[0]
        (next.parent as? ViewGroup)?.removeView(next)
        current = next
        return next
    }

    /** view is now the one on screen. */
    fun reset(view: EightPushShowItemView?) {
        current = view
    }
}
