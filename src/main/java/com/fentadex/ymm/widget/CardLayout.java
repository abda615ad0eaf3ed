/*
 * A FrameLayout that, once given a ratio, derives an exact height from its width and lets the
 * frame measure its children with it.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A card panel whose height can follow its width by a ratio.
 */
public class CardLayout extends FrameLayout {
    /**
     * Zero until setAspectRatio is called; while either part is zero or negative, the height spec
     * passes through unchanged.
     */
    private float mWidthRatio;
    private float mHeightRatio;

    public CardLayout(Context context) {
        this(context, null);
    }

    public CardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Makes the height follow the width, e.g. 17:3.
     */
    public void setAspectRatio(float widthRatio, float heightRatio) {
        mWidthRatio = widthRatio;
        mHeightRatio = heightRatio;
        // Asks for a new measure pass so the ratio applies without waiting for another change.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Skipped when the width is unspecified, because its size then gives no real width to
        // derive from.
        if (mWidthRatio > 0 && mHeightRatio > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            // A width of 340 at 17:3 gives 340*3/17=60; any fraction is truncated.
            int height = (int) (MeasureSpec.getSize(widthMeasureSpec) * mHeightRatio / mWidthRatio);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
