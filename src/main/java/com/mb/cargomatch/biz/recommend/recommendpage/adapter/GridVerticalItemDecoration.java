/*
 * Draws a vertical divider bar to the right of each attached child of a RecyclerView, and reserves
 * horizontal space for it through item offsets. getItemOffsets gives every item a right inset of
 * mVerticalDividerWidth, except items whose position ends a row of a GridLayoutManager. onDraw
 * then paints a rectangle at each child's right edge, shortened by the top and bottom margins set
 * through the setters. The paint and width are fixed when the object is built.
 */
package com.mb.cargomatch.biz.recommend.recommendpage.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridVerticalItemDecoration extends RecyclerView.ItemDecoration {

    private Paint mPaint;
    private int mVerticalDividerWidth = 1;
    private int verticalDividerMarginTop = 0;
    private int verticalDividerMarginBottom = 0;

    public GridVerticalItemDecoration(int dividerWidth, int dividerColor) {
        this.mVerticalDividerWidth = dividerWidth;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setVerticalDividerMarginTop(int verticalDividerMarginTop) {
        this.verticalDividerMarginTop = verticalDividerMarginTop;
    }

    public void setVerticalDividerMarginBottom(int verticalDividerMarginBottom) {
        this.verticalDividerMarginBottom = verticalDividerMarginBottom;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
    }

    /**
     * Returns -1 when the layout manager is not a GridLayoutManager, so callers must check the
     * type before using the result.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            // The bar spans the child's full height including its layout margins, trimmed by the
            // configured margins. For example, top 100, topMargin 8 and verticalDividerMarginTop 4
            // give a bar starting at 96.
            final int top = child.getTop() - params.topMargin + verticalDividerMarginTop;
            final int bottom = child.getBottom() + params.bottomMargin - verticalDividerMarginBottom;
            // The bar starts at the child's outer right edge, inside the gap that getItemOffsets
            // reserved.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mVerticalDividerWidth;
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    /**
     * 是否是最后一列
     * @param pos 位置
     * @param parent RecyclerView
     * @return if it is last column
     */
    private boolean isLastColum(int pos, RecyclerView parent) {
        // The type check runs first, so the -1 from getSpanCount is never used here. With 3 spans,
        // positions 2, 5 and 8 are last columns. A NO_POSITION of -1 also gives (0 % 3) == 0, so
        // it counts as a last column.
        if (parent.getLayoutManager() instanceof GridLayoutManager
                && (pos + 1) % getSpanCount(parent) == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // Last-column items get no right inset, so no space is reserved after the row's final
        // cell.
        if (isLastColum(childLayoutPosition, parent)) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, mVerticalDividerWidth, 0);
        }
    }
}
