/*
 * Lays out RecyclerView items left to right and wraps to a new row when the next item would pass
 * the RecyclerView's width, so items of different widths flow like words in a line of text. Each
 * layout pass scraps every attached view and then places every adapter item again, so there is no
 * scrolling and no partial layout. Auto-measure lets the RecyclerView take its height from the
 * rows placed here.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AutoLineFeedLayoutManager extends RecyclerView.LayoutManager {
    public AutoLineFeedLayoutManager() {
        AppMethodBeat.i(237236);
        setAutoMeasureEnabled(true);
        AppMethodBeat.o(237236);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        AppMethodBeat.i(237237);
        RecyclerView.LayoutParams defaultLayoutParams = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        AppMethodBeat.o(237237);
        return defaultLayoutParams;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        AppMethodBeat.i(237238);
        detachAndScrapAttachedViews(recycler);
        // horizontalOffset is the right edge of the last placed item, maxItemHeight is the tallest
        // item in the current row, and lineOffset is the top of the current row.
        int horizontalOffset = 0;
        int maxItemHeight = 0;
        int lineOffset = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            addView(view);
            measureChildWithMargins(view, 0, 0);
            // The width and height include decoration insets and margins, so each slot reserves
            // room for the item's full outer box.
            int width = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            horizontalOffset += width;
            // The item is added to the row first and the fit is checked afterwards. Example: with
            // a width of 300 and items 120 wide, the items end at 120 and 240, and the third would
            // end at 360, so it wraps.
            if (horizontalOffset <= getWidth()) {
                layoutDecorated(view, lp.leftMargin + (horizontalOffset - width), lineOffset + lp.topMargin, horizontalOffset - lp.rightMargin, lineOffset + height - lp.bottomMargin);
                maxItemHeight = Math.max(maxItemHeight, height);
            } else {
                // The wrapped item starts at x 0. The row moves down by the tallest item of the
                // row it leaves, so a short item never overlaps a tall one above it.
                horizontalOffset = width;
                if (maxItemHeight == 0) {
                    maxItemHeight = height;
                }
                lineOffset += maxItemHeight;
                layoutDecorated(view, lp.leftMargin, lineOffset + lp.topMargin, width - lp.rightMargin, lineOffset + height - lp.bottomMargin);
                // The new row's height starts from this item and grows as later items on the row
                // are placed.
                maxItemHeight = height;
            }
        }
        AppMethodBeat.o(237238);
    }
}
