/*
 * Replaces the default smooth scroller with one that lines up the centre of the target view with
 * the centre of the list.
 */
package com.mb.cargomatch.biz.recommend.homev2.component.routetab

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** Scrolls a tab to the middle of the strip instead of just into view. */
class HomeV2CenterLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView?.context) {
            // Returns the distance between the two centres. For a box of 0..400 and a view at
            // 300..400 this is 200 - 350 = -150, which moves the view 150px toward the start.
            // snapPreference is ignored.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
