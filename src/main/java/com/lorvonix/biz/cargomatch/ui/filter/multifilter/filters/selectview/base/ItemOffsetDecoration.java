package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the given gap, in px, to the right of and below each item of a list.
 */
public class ItemOffsetDecoration extends RecyclerView.ItemDecoration {
    private final int mOffset;

    public ItemOffsetDecoration(int offset) {
        mOffset = offset;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, mOffset, mOffset);
    }
}
