/*
 * Draws a divider between RecyclerView children. The divider comes from the theme's listDivider
 * drawable, from a given drawable, or from a filled Paint rectangle of a given height and color.
 * Every constructor first runs the two-argument one, which checks the orientation and loads
 * listDivider; the others then replace the drawable or add a paint. getItemOffsets reserves
 * mDividerHeight below every item, and onDraw draws a strip next to each visible child except the
 * last.
 */
package com.lorvonix.biz.order.impl.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private int mOrientation;
    private Drawable mDivider;
    private Paint mPaint;
    /**
     * Thickness in pixels used unless a constructor sets another; the listDivider-only constructor
     * keeps 2.
     */
    private int mDividerHeight = 2;

    public RecycleViewDivider(Context context, int orientation) {
        AppMethodBeat.i(204352);
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            IllegalArgumentException e = new IllegalArgumentException("请输入正确的参数！");
            AppMethodBeat.o(204352);
            // Any orientation other than VERTICAL or HORIZONTAL is rejected with
            // IllegalArgumentException before any field is set.
            throw e;
        }
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // A TypedArray must be recycled after use.
        a.recycle();
        AppMethodBeat.o(204352);
    }

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this(context, orientation);
        AppMethodBeat.i(204353);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The thickness follows the given drawable's intrinsic height.
        mDividerHeight = mDivider.getIntrinsicHeight();
        AppMethodBeat.o(204353);
    }

    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this(context, orientation);
        AppMethodBeat.i(204354);
        mDividerHeight = dividerHeight;
        // mDivider still holds the theme's listDivider from the delegated constructor, so both the
        // drawable and this paint are drawn, with the paint on top.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
        AppMethodBeat.o(204354);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(204355);
        super.getItemOffsets(outRect, view, parent, state);
        // The same bottom space is reserved for every item, including the last, whatever the
        // orientation.
        outRect.set(0, 0, 0, mDividerHeight);
        AppMethodBeat.o(204355);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        AppMethodBeat.i(204356);
        super.onDraw(c, parent, state);
        // VERTICAL draws vertical strips to the right of each child across the padded height. Any
        // other orientation draws horizontal strips under each child across the padded width.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
        AppMethodBeat.o(204356);
    }


    private void drawHorizontal(Canvas c, RecyclerView parent) {
        AppMethodBeat.i(204357);
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            // Skips the last attached child view, which is not necessarily the adapter's last
            // item.
            if (i != childSize - 1) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child with bottom 100, bottomMargin 4 and thickness 2 gets a strip
                // from 104 to 106.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + mDividerHeight;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
        AppMethodBeat.o(204357);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        AppMethodBeat.i(204358);
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            if (i != childSize - 1) {
                final View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Example: a child with right 300, rightMargin 0 and thickness 2 gets a strip from
                // 300 to 302.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + mDividerHeight;
                if (mDivider != null) {
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }

                if (mPaint != null) {
                    c.drawRect(left, top, right, bottom, mPaint);
                }
            }
        }
        AppMethodBeat.o(204358);
    }
}
