/*
 * Linear layout manager whose smooth scrolls run at a fixed speed: smoothScrollToPosition builds
 * the inner scroller, sets its target and starts it.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.customview

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ThreeCargoTogetherLayoutManager : androidx.recyclerview.widget.LinearLayoutManager {

    constructor(context: Context) : super(context)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView,
        state: RecyclerView.State?,
        position: Int
    ) {

        val linearSmoothScroller = ThreeCargoTogetherSmoothScroller(recyclerView.context)
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }

    inner class ThreeCargoTogetherSmoothScroller(context: Context) :
        LinearSmoothScroller(context) {


            /**
             * Milliseconds per pixel, fixed regardless of density and faster than
             * NewHelperRecycleLayoutManager's 5; a 400 px scroll takes about 300 ms.
             */
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                return 0.75f
            }
    }
}
