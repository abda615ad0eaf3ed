/*
 * Draws a 1-pixel divider along the bottom edge of each visible list row over the item content,
 * skipping the auto-load footer. getItemOffsets reserves no space, so the line overlaps the bottom
 * pixel of each row instead of shifting the layout.
 */
package com.mb.cargomatch.common.list.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.AutoMoreFooterHolder;

public class CargoListItemDecoration extends RecyclerView.ItemDecoration {
    private final Rect mBounds = new Rect();
    private Drawable mDivider;
    private int mDividerWidth = 1;

    public CargoListItemDecoration(Context context) {
        mDivider = new ColorDrawable(ContextCompat.getColor(context, R.color.colorDivider));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getLayoutManager() == null) return;
        c.save();
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adds the child's translationY so the line moves with rows that are animating; for
            // example a decorated bottom of 300 with translation 0 gives the span from 299 to 300.
            final int bottom = mBounds.bottom + Math.round(ViewCompat.getTranslationY(child));
            final int top = bottom - mDividerWidth;

            final RecyclerView.ViewHolder childViewHolder = parent.getChildViewHolder(child);
            if (childViewHolder instanceof AutoMoreFooterHolder) {
                continue;
            }
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
        c.restore();
    }
}
