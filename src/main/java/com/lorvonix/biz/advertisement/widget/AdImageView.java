/*
 * Keeps a fixed width-to-height ratio for an image stretched with FIT_XY. When the ratio is
 * non-zero, onMeasure derives one side from the other and falls back to screen dimensions for a
 * zero or unconstrained side. refreshSize changes the ratio, and loadImg fetches a URL through
 * ImageLoader.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lorvonix.lib.loader.ImageLoader;

public class AdImageView extends ImageView {
    private int mScreenW;
    private int mScreenH;
    private float mScale;//宽高比

    public AdImageView(Context context, float scale) {
        super(context);
        mScreenW = context.getResources().getDisplayMetrics().widthPixels;
        mScreenH = context.getResources().getDisplayMetrics().heightPixels;
        mScale = scale;
        setScaleType(ScaleType.FIT_XY);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenW = context.getResources().getDisplayMetrics().widthPixels;
        mScreenH = context.getResources().getDisplayMetrics().heightPixels;
        mScale = 0f;
        setScaleType(ScaleType.FIT_XY);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mScreenW = context.getResources().getDisplayMetrics().widthPixels;
        mScreenH = context.getResources().getDisplayMetrics().heightPixels;
        mScale = 0f;
        setScaleType(ScaleType.FIT_XY);
    }

    /**
     * Requests layout only when the ratio actually changes, so repeated calls with the same value
     * cost nothing.
     */
    public void refreshSize(float scale) {
        if (mScale != scale) {
            mScale = scale;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of 0 (the XML constructors) keeps the normal ImageView measurement.
        if (mScale == 0) {
            return;
        }

        int modeW = MeasureSpec.getMode(widthMeasureSpec);
        int sizeW = MeasureSpec.getSize(widthMeasureSpec);

        int modeH = MeasureSpec.getMode(heightMeasureSpec);
        int sizeH = MeasureSpec.getSize(heightMeasureSpec);

        int w, h;
        // An exact width wins: width 1080 with ratio 2 gives height 540. Otherwise an exact height
        // of 300 with ratio 1.5 gives width 450. If neither side is exact, the screen width is
        // divided by the ratio.
        if (modeW == MeasureSpec.EXACTLY) {
            sizeW = sizeW > 0 ? sizeW : mScreenW;
            w = sizeW;
            h = (int) (w / mScale);
        } else if (modeH == MeasureSpec.EXACTLY) {
            sizeH = sizeH > 0 ? sizeH : mScreenH;
            h = sizeH;
            w = (int) (h * mScale);
        } else {
            w = mScreenW;
            h = (int) (w / mScale);
        }

        setMeasuredDimension(w, h);
    }

    public void loadImg(String url) {
        // A null or empty URL is ignored, leaving the current image in place.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.with(getContext()).load(url).into(this);
        }
    }
}
