/*
 * Draws a one-pixel line in a single color below each RecyclerView item except the last adapter
 * item; getItemOffsets reserves the pixel and onDraw fills it. Every item, the last one too, gets
 * the one-pixel bottom offset.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint;
    private int color;
    private float mDividerHeight;

    public ColorDividerItemDecoration(int color) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        this.color = color;
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = 1;
        // Set here rather than in the constructor; layout calls getItemOffsets for each child
        // before onDraw uses this height.
        mDividerHeight = 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        int childCount = parent.getChildCount();
        //获取RecycleView的item个数
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With no adapter the visible child count stands in for the item count.
        int itemCount = adapter != null ? adapter.getItemCount() : childCount;
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            // The last item is found by adapter position, so it is skipped only when it is
            // actually laid out; children without a position yet still get a line.
            if (parent.getChildAdapterPosition(childView) == itemCount - 1) {
                //最后一项不画
            } else {
                // Example: a child whose bottom is 200 gets a rect from y 200 to 201, spanning the
                // parent width inside its left and right padding.
                float top = childView.getBottom();
                float left = parent.getPaddingLeft();
                float bottom = childView.getBottom() + mDividerHeight;
                float right = parent.getWidth() - parent.getPaddingRight();
                c.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }
}
