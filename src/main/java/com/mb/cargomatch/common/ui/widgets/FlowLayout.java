/*
 * Lays out children left to right and starts a new row when the next child would pass the content
 * width. onMeasure and onLayout apply the same wrap rule to visible children, sizing each as its
 * measured size plus margins, so the rows placed in layout follow the rows counted in measure.
 * GONE children take no space and add no spacing. Both passes cast layout params to
 * MarginLayoutParams, and the layout-param overrides at the end make sure every child has them.
 */
package com.mb.cargomatch.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行；childSpacing 为同行间距，rowSpacing 为行间距
 */
public class FlowLayout extends ViewGroup {
    /**
     * Gap added only between two children in the same row, never before a row's first child or
     * after its last.
     */
    private int mChildSpacing;
    /**
     * Gap added between rows only; the last row gets none, so the total height is the row heights
     * plus (rows - 1) gaps plus padding.
     */
    private int mRowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The new gap takes effect on the next measure and layout pass, which requestLayout schedules.
     */
    public void setChildSpacing(int childSpacing) {
        mChildSpacing = childSpacing;
        requestLayout();
    }

    public void setRowSpacing(int rowSpacing) {
        mRowSpacing = rowSpacing;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width bound every child fits, so all visible children end up in one row.
        // Example: width 300 with padding 10 on each side gives maxWidth 280.
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int rowWidth = 0;
        int rowHeight = 0;
        int usedHeight = 0;
        int widest = 0;
        // A row's first child is always accepted even if it is wider than maxWidth, so an
        // oversized child sits alone on its own row instead of wrapping forever.
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // No width is marked as used, so each child is measured against the whole parent spec,
            // not against the space left in its row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Example: maxWidth 280, spacing 8, row already 200 wide, child 80 wide: needed is
            // 288, which is over 280, so the child starts a new row that is 80 wide.
            int needed = rowEmpty ? childWidth : rowWidth + mChildSpacing + childWidth;
            if (!rowEmpty && needed > maxWidth) {
                widest = Math.max(widest, rowWidth);
                // Closing a row adds its tallest child plus one row gap; widest keeps the widest
                // closed row.
                usedHeight += rowHeight + mRowSpacing;
                rowWidth = childWidth;
                rowHeight = childHeight;
            } else {
                rowWidth = needed;
                rowHeight = Math.max(rowHeight, childHeight);
            }
            rowEmpty = false;
        }
        // Closes the last row without a trailing gap; with no visible children the height is just
        // the vertical padding.
        if (!rowEmpty) {
            widest = Math.max(widest, rowWidth);
            usedHeight += rowHeight;
        }
        // EXACTLY keeps the given width; otherwise the widest row plus padding is used, and
        // resolveSize caps it under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : widest + getPaddingLeft() + getPaddingRight();
        int height = usedHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int rowHeight = 0;
        boolean rowEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int start = rowEmpty ? x : x + mChildSpacing;
            // Same test as in onMeasure, with the right edge in local coordinates, so an oversized
            // first child still stays on its row.
            if (!rowEmpty && start + childWidth > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + mRowSpacing;
                rowHeight = 0;
                start = x;
            }
            // Children are top-aligned within their row, offset by their own margins and drawn at
            // their measured size.
            child.layout(start + lp.leftMargin, y + lp.topMargin,
                    start + lp.leftMargin + child.getMeasuredWidth(), y + lp.topMargin + child.getMeasuredHeight());
            // The next child's start is placed after this child's right margin; spacing is added
            // only when that child is placed.
            x = start + childWidth;
            rowHeight = Math.max(rowHeight, childHeight);
            rowEmpty = false;
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false for other params makes ViewGroup convert them through
        // generateLayoutParams(p), which keeps the casts in both passes valid.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Existing margins are copied; other params keep only their width and height, with zero
        // margins.
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
