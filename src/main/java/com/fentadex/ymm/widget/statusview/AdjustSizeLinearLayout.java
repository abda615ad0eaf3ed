/*
 * Measures a LinearLayout as usual, then enlarges the shorter side so the view reports a square
 * whose side is the larger measured dimension.
 */
package com.fentadex.ymm.widget.statusview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdjustSizeLinearLayout extends LinearLayout {

    public AdjustSizeLinearLayout(Context context) {
        super(context);
    }

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(214204);
        // Children are measured once here with the parent's specs; the squaring below changes only
        // this view's own reported size, not theirs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // Example: measured 120x80 becomes 120x120 and 60x90 becomes 90x90, whether or not the
        // parent's specs allowed that size.
        if (width > height) {
            height = width;
        } else {
            width = height;
        }
        setMeasuredDimension(width, height);
        AppMethodBeat.o(214204);
    }
}
