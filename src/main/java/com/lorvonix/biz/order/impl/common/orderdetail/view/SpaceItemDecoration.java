/*
 * Adds mSpace pixels below every item except the one at adapter position 0, which gets no bottom
 * offset.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView item 之间的间隔
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;
    
    @Override
    public void getItemOffsets(@NonNull Rect outRect,
        @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // A view with no adapter position (-1) is not 0, so it still gets the space.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = mSpace;
        }
        
    }
    
    public SpaceItemDecoration(int space) {
        mSpace = space;
    }
    
}
