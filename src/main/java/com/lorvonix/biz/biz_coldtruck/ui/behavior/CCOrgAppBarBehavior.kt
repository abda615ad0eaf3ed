/*
 * App bar behavior that forces the app bar fully collapsed during layout whenever the registered
 * dependent view is visible with zero alpha. setDependenceView must be called first, or it acts as
 * the plain AppBarLayout.Behavior.
 */
package com.lorvonix.biz.biz_coldtruck.ui.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class CCOrgAppBarBehavior(context: Context?, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    private var dependenceView: View? = null

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        abl: AppBarLayout,
        layoutDirection: Int
    ): Boolean {
        // Keep the app bar collapsed while the dependent view is visible but fully transparent
        if (dependenceView?.visibility == View.VISIBLE && dependenceView?.alpha == 0f) {
            setCCHeaderTopBottomOffset(-abl.totalScrollRange)
        }
        return super.onLayoutChild(parent, abl, layoutDirection)
    }

    fun setDependenceView(v: View) {
        dependenceView = v
    }

    /**
     * Moves the app bar to newOffset and returns the distance moved. For example, moving from 0 to
     * -300 returns 300, and it returns 0 when the offset already equals newOffset.
     */
    private fun setCCHeaderTopBottomOffset(newOffset: Int): Int {
        val curOffset = topAndBottomOffset
        var consumed = 0

        if (topAndBottomOffset != newOffset) {
            topAndBottomOffset = newOffset

            consumed = curOffset - newOffset
        }
        return consumed
    }

    companion object {
        const val TAG = "CCAppBarScrollBehavior"
    }

}
