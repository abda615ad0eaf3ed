/*
 * Spacing for wrapping tag lists in a RecyclerView. Every item gets the same gap on its right and
 * below it.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 换行排列的标签间距：每个标签右侧留 horizontalSpace，下方留 verticalSpace（px）
 */
class CrossItemOffsetDecoration(private val horizontalSpace: Int, private val verticalSpace: Int) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Left and top stay 0, so the last item of each row and the last row also get the trailing
        // gap.
        outRect.set(0, 0, horizontalSpace, verticalSpace)
    }
}
