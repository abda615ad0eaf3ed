/*
 * RecyclerView decoration that reserves one pixel under each item and paints a line of the given
 * color in it, drawn between items but not below the last item of the adapter.
 */
package com.mb.cargomatch.common.ui.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {
    private Paint mPaint = new Paint();
    private float mDividerHeight;
    private int color;

    public ColorDividerItemDecoration(int color){
        mPaint.setAntiAlias(true);
        this.color = color;
        mPaint.setColor(color);
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        //相当于给item布局设置了padding效果，底部距离1
        outRect.bottom=1;
        // onDraw reads this height, so the painted line matches the 1px offset reserved above.
        mDividerHeight = 1f;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int childCount = parent.getChildCount();
        //遍历显示分割线
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            //最后一条不需要
            if (parent.getChildAdapterPosition(child) != state.getItemCount()-1) {
                float topY=child.getBottom();
                float leftX=parent.getPaddingLeft();
                float rightX=parent.getWidth()-parent.getPaddingRight();
                float bottomY=child.getBottom()+mDividerHeight;
                c.drawRect(leftX, topY, rightX, bottomY, mPaint);
            }
        }

    }

}
