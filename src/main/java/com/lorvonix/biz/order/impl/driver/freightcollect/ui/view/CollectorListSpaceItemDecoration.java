/*
 * Adds a fixed gap of mSpace pixels below every RecyclerView item, the last one included. The
 * other offsets stay at the values the base class sets.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CollectorListSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public CollectorListSpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mSpace;
    }
}
