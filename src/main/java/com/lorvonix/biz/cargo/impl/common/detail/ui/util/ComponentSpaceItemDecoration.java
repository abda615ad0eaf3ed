/*
 * Draws a one-pixel line in the divider color over the bottom edge of each attached child. Drawing
 * starts at a given child index and skips load-more footer rows. getItemOffsets reserves no space,
 * so each line covers the item's own bottom pixel row rather than adding a gap.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder;

public class ComponentSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private int startIndex;
    /**
     * Line thickness in pixels. top is derived as bottom minus this value.
     */
    private int mDividerWidth = 1;

    public ComponentSpaceItemDecoration(Context context,int startIndex) {
        this.mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.colorDivider));
        this.startIndex= startIndex;
    }

    /**
     * Left empty so items keep their size and the divider overlaps their content.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) {
            return;
        }
        c.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        // startIndex counts children currently attached, as returned by getChildAt, not adapter
        // positions. For example, startIndex 2 leaves the first two attached rows undecorated.
        for (int i = startIndex; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the line attached to a row while it animates. For example,
            // bounds bottom 300 with translation 10.4 rounds to bottom 310, giving top 309.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - mDividerWidth;
            RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(child);
            if (viewHolder instanceof AutoMoreFooterHolder) {
                continue;
            }

            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }
}
