/*
 * Adds a fixed bottom gap below each RecyclerView item, with an optional separate gap below the
 * last item.
 */
package com.lorvonix.biz.order.impl.ltlworkbench.component;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    /**
     * A value of -1 turns the last-item rule off.
     */
    private int endBottomSpace = -1;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int space, int endBottomSpace) {
        this.space = space;
        this.endBottomSpace = endBottomSpace;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, with space 10, endBottomSpace 0 and 5 items, positions 0 to 3 get a 10 px
        // gap and position 4 gets none.
        int itemPosition = parent.getChildLayoutPosition(view);
        int totalCount = state.getItemCount();
        if (endBottomSpace >= 0 && itemPosition == totalCount - 1) { // 目前只考虑最后一个下方空的距离
            outRect.bottom = endBottomSpace;
            return;
        }
        outRect.bottom = space;
    }
}
