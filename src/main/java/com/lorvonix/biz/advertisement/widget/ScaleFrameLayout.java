/*
 * Measures a frame layout to a fixed width-to-height ratio, falling back to the screen size when
 * the parent gives no usable exact size. A ratio set in the constructor or by refreshSize applies
 * to one measure pass only. onMeasure reads the ratio, resets the field to zero, and every later
 * pass keeps the size FrameLayout measured.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class ScaleFrameLayout extends FrameLayout {
    /**
     * Screen size in pixels, read once at construction. It is used when an exact spec has size
     * zero, or when neither side is exact.
     */
    private int mScreenW;
    private int mScreenH;
    private float mScale;

    public ScaleFrameLayout(Context context, float scale) {
        super(context);
        this.mScreenW = context.getResources().getDisplayMetrics().widthPixels;
        this.mScreenH = context.getResources().getDisplayMetrics().heightPixels;
        this.mScale = scale;
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenW = context.getResources().getDisplayMetrics().widthPixels;
        mScreenH = context.getResources().getDisplayMetrics().heightPixels;
        // Zero means no ratio is pending, so a view inflated from XML measures as a plain
        // FrameLayout until refreshSize is called.
        mScale = 0;
    }

    public ScaleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenW = context.getResources().getDisplayMetrics().widthPixels;
        mScreenH = context.getResources().getDisplayMetrics().heightPixels;
        mScale = 0;
    }

    public void refreshSize(float scale) {
        // Only a changed value schedules a layout. Because onMeasure resets the field to zero,
        // passing the same ratio again after a pass still triggers one.
        if (mScale != scale) {
            mScale = scale;
            requestLayout();
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w;
        int h;
        Log.e("kxl","width:"+widthMeasureSpec+",height:"+heightMeasureSpec);

        // With no pending ratio, the size set by super.onMeasure stands.
        if (mScale == 0) {
            return;
        }
        // keep the requested scale for this pass, then reset it
        float scale = mScale;
        mScale = 0;
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // An exact width wins: width 1080 at scale 1.5 gives height (int)(1080 / 1.5) = 720.
        if (mode == MeasureSpec.EXACTLY) { //设定了layout_width的值为XX dp或者是match_parent
            width = width > 0 ? width : mScreenW;
            w = width;
            h = (int) (w / scale);
        } else if (modeH == MeasureSpec.EXACTLY) { //设定了layout_height值为XX dp或match_parent
            height = height > 0 ? height : mScreenH;
            h = height;
            w = (int) (h * scale);
        } else {
            // Neither side is exact, so the screen width is used: 1080 at scale 2 gives height
            // 540.
            w = mScreenW;
            h = (int) (w / scale);
        }
        Log.e("kxl","w:"+w+",h:"+h);
        // Only this view's own size changes here; the children keep the sizes super.onMeasure gave
        // them from the original specs.
        setMeasuredDimension(w, h);
    }
}
