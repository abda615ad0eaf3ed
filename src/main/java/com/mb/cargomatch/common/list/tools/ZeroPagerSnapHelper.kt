/*
 * Snaps a horizontal list so the nearest card's left edge lands on the padded start. findSnapView
 * picks that card, and calculateDistanceToFinalSnap gives the scroll to reach it. Both use one
 * cached OrientationHelper. A list that cannot scroll horizontally keeps PagerSnapHelper's own
 * snap view, with a zero snap distance.
 */
package com.mb.cargomatch.common.list.tools

import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * 零货源卡片的翻页吸附：一次翻一张，卡片左边缘对齐列表左边缘（而非居中）
 */
class ZeroPagerSnapHelper : PagerSnapHelper() {
    private var horizontalHelper: OrientationHelper? = null

    /**
     * Reuses the cached helper while it belongs to the same layout manager. Otherwise it builds a
     * new helper and caches it.
     */
    private fun helper(layoutManager: RecyclerView.LayoutManager): OrientationHelper {
        val current = horizontalHelper
        if (current != null && current.layoutManager == layoutManager) {
            return current
        }
        return OrientationHelper.createHorizontalHelper(layoutManager).also { horizontalHelper = it }
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            val helper = helper(layoutManager)
            // A card starting at 130 with padding 16 needs a scroll of 114. The y distance stays
            // 0.
            out[0] = helper.getDecoratedStart(targetView) - helper.startAfterPadding
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (!layoutManager.canScrollHorizontally()) {
            return super.findSnapView(layoutManager)
        }
        val helper = helper(layoutManager)
        var closest: View? = null
        var best = Int.MAX_VALUE
        for (i in 0 until layoutManager.childCount) {
            val child = layoutManager.getChildAt(i) ?: continue
            val distance = Math.abs(helper.getDecoratedStart(child) - helper.startAfterPadding)
            // Strict less-than keeps the first of two equally near cards. With no children, the
            // result is null.
            if (distance < best) {
                best = distance
                closest = child
            }
        }
        return closest
    }
}
