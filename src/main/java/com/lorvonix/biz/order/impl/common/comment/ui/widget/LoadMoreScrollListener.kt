/*
 * Calls onLastItemVisible from scroll callbacks once the last completely visible item comes within
 * preload positions of the end of the list. This works with linear and staggered grid layout
 * managers. With any other manager the position stays at its last value. The hook can fire on
 * every scroll event that meets the check, so overriding classes must guard against repeated loads
 * themselves.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 一般关联recyclerview
 */
open class LoadMoreScrollListener(val preload: Int = 0) : RecyclerView.OnScrollListener(){
    private var mLastItemPosition = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is LinearLayoutManager) {
            mLastItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
        } else if (layoutManager is StaggeredGridLayoutManager) {
            val lastVisibleItemPositions = layoutManager.findLastCompletelyVisibleItemPositions(null)
            mLastItemPosition = getLastItemPosition(lastVisibleItemPositions)
        }
        // A RecyclerView with no layout manager throws here.
        layoutManager ?: throw NullPointerException()
        val totalItemCount = layoutManager.itemCount
        // With 20 items and preload 2, the hook fires once the position reaches 17. The childCount
        // check stops an empty list from firing, because 0 >= -1 - preload would be true.
        if (layoutManager.childCount > 0 && mLastItemPosition >= totalItemCount - 1 - this.preload) {
            onLastItemVisible()
        }
    }

    /**
     * Takes the highest position across the spans, so [7, 9, 8] gives 9. It reads index 0, so the
     * array must not be empty.
     */
    private fun getLastItemPosition(lastVisibleItemPositions: IntArray) : Int {
        var lastPosition = lastVisibleItemPositions[0]
        for (lastPos in lastVisibleItemPositions) {
            lastPosition = Math.max(lastPos, lastPosition)
        }
        return lastPosition
    }

    open fun onLastItemVisible() : Unit {}
}
