// Stand-in for the maker's base UI class
// com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView.GridDividerItemDecoration: equal gaps
// between the cells of a grid, painted in a colour, with or without a gap around the edge.
package com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.recyclerView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpanCount;
    private final int mSpacing;
    private final boolean mIncludeEdge;
    private final Paint mPaint = new Paint();

    public GridDividerItemDecoration(Context context, int spanCount, int spacing, int colorRes, boolean includeEdge) {
        mSpanCount = spanCount;
        mSpacing = spacing;
        mIncludeEdge = includeEdge;
        mPaint.setColor(ContextCompat.getColor(context, colorRes));
    }

    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0 || mSpanCount <= 0) {
            return;
        }
        int column = position % mSpanCount;
        if (mIncludeEdge) {
            outRect.left = mSpacing - column * mSpacing / mSpanCount;
            outRect.right = (column + 1) * mSpacing / mSpanCount;
            if (position < mSpanCount) {
                outRect.top = mSpacing;
            }
            outRect.bottom = mSpacing;
        } else {
            outRect.left = column * mSpacing / mSpanCount;
            outRect.right = mSpacing - (column + 1) * mSpacing / mSpanCount;
            if (position >= mSpanCount) {
                outRect.top = mSpacing;
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (mPaint.getAlpha() == 0) {
            return;
        }
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            canvas.drawRect(child.getLeft() - offsets.left, child.getTop() - offsets.top, child.getLeft(),
                    child.getBottom() + offsets.bottom, mPaint);
            canvas.drawRect(child.getRight(), child.getTop() - offsets.top, child.getRight() + offsets.right,
                    child.getBottom() + offsets.bottom, mPaint);
            canvas.drawRect(child.getLeft(), child.getTop() - offsets.top, child.getRight(), child.getTop(), mPaint);
            canvas.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + offsets.bottom, mPaint);
        }
    }
}
