package com.lorvonix.biz.cargomatch.ui.filter.multifilter.coldHintFilterView

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvonix.biz.cargo.impl.ConvertUtil

/**
 * Keeps a gap of spaceDp between the labels of a horizontal row.
 */
class ColdHintFilterViewItemDecoration(private val spaceDp: Float) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = ConvertUtil.dp2px(spaceDp)
        }
    }
}
