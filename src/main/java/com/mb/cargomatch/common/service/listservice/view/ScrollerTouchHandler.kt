package com.mb.cargomatch.common.service.listservice.view

import android.view.MotionEvent
import android.view.View

/**
 * 嵌套滑动：列表嵌在 Thresh 页面里时，手指按在列表上且列表已滚动过，就不让外层拦截纵向滑动，
 * 使列表先滚回顶部；列表在顶部时外层照常滚动。上面叠了别的 Thresh 页面时不处理
 */
class ScrollerTouchHandler(private val scroller: ITouchScroller) {

    interface ITouchScroller {
        fun getView(): View

        // How far the list has scrolled from its top, in px.
        fun getScrollY(): Int
    }

    private var threshStackSize = 1

    // Number of Thresh pages stacked in the container; only the bottom one owns the list.
    fun updateThreshStackSize(size: Int) {
        threshStackSize = size
    }

    fun onTouch(event: MotionEvent) {
        if (threshStackSize > 1 || event.actionMasked != MotionEvent.ACTION_DOWN) {
            return
        }
        val view = scroller.getView()
        if (!view.isShown) {
            return
        }
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val inside = event.rawX >= location[0] && event.rawX < location[0] + view.width &&
                event.rawY >= location[1] && event.rawY < location[1] + view.height
        if (inside) {
            view.parent?.requestDisallowInterceptTouchEvent(scroller.getScrollY() > 0)
        }
    }
}
