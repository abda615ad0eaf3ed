package com.mb.cargomatch.common.floatview.inside.lcl.manager

import com.mb.cargomatch.common.floatview.inside.lcl.intefaces.IFloatView

/**
 * 悬浮窗调度：同一时间只展示一个悬浮窗，优先级高的顶掉优先级低的
 */
object FloatViewManager {
    private var showing: IFloatView? = null
    private var saved: IFloatView? = null

    /**
     * Gives the slot to view when it is free, already held by view, or held by a view of lower
     * priority, which is hidden first. False means view must stay hidden.
     */
    fun addView(view: IFloatView): Boolean {
        val current = showing
        if (current != null && current !== view) {
            if (current.getPriority() >= view.getPriority()) {
                return false
            }
            current.hide()
        }
        showing = view
        if (saved === view) {
            saved = null
        }
        return true
    }

    // Frees the slot if view holds it.
    fun removeView(view: IFloatView) {
        if (showing === view) {
            showing = null
        }
    }

    // Remembers a view that wanted to show on a page other than the current one.
    fun saveShowType(view: IFloatView) {
        saved = view
    }

    /**
     * True when view may be shown again: it holds the slot, or it was saved for later and the
     * slot is free.
     */
    fun isShow(view: IFloatView): Boolean {
        val current = showing
        return current === view || (saved === view && current == null)
    }
}
