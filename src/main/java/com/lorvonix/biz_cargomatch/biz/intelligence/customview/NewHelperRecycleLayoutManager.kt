/*
 * Linear layout manager whose programmatic smooth scrolls run at a fixed slow speed:
 * smoothScrollToPosition creates the inner scroller, aims it at the position and starts it.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class NewHelperRecycleLayoutManager(context: Context) : LinearLayoutManager(context){

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller =
            NewHelperRecycleSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    inner class NewHelperRecycleSmoothScroller(context: Context) : LinearSmoothScroller(context) {

        /**
         * Milliseconds per pixel, fixed regardless of density, so a 200 px scroll takes about 1000
         * ms.
         */
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return 5f
        }
    }
}
