/*
 * A RelativeLayout whose height follows its measured width in the ratio heightWeight to
 * widthWeight. The weights come from XML attributes or the setters. When either weight is 0, the
 * layout measures like a plain RelativeLayout.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.lorvonix.biz.advertisement.R;

public class HeightMeasuredRelativeLayout extends RelativeLayout {

    private int heightWeight;
    private int widthWeight;

    /**
     * This constructor does not read attributes, so both weights stay 0 until the setters are
     * called.
     */
    public HeightMeasuredRelativeLayout(Context context) {
        super(context);
    }

    public HeightMeasuredRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public HeightMeasuredRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public HeightMeasuredRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        // A missing attribute defaults to 0, which turns the ratio off.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeightMeasuredRelativeLayout);
        heightWeight = typedArray.getInt(R.styleable.HeightMeasuredRelativeLayout_height_weight, 0);
        widthWeight = typedArray.getInt(R.styleable.HeightMeasuredRelativeLayout_width_weight, 0);
        // The TypedArray must be recycled after its values are read.
        typedArray.recycle();
    }

    public void setHeightWeight(int heightWeight) {
        this.heightWeight = heightWeight;
        // Triggers a new measure pass so the new ratio takes effect.
        requestLayout();
    }

    public void setWidthWeight(int widthWeight) {
        this.widthWeight = widthWeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (heightWeight != 0 && widthWeight != 0) {
            // getDefaultSize returns the spec's size for AT_MOST and EXACTLY, and 0 for
            // UNSPECIFIED.
            int widthSize = getDefaultSize(0, widthMeasureSpec);
            int heightSize = getDefaultSize(0, heightMeasureSpec);
            // Setting the dimension first makes getMeasuredWidth() return this width;
            // super.onMeasure later replaces it.
            setMeasuredDimension(widthSize, heightSize);
            // Example: a width of 1080 with heightWeight 9 and widthWeight 16 gives 1080 * 9 / 16
            // = 607 after integer division. The width spec is passed on unchanged.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * heightWeight / widthWeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
