/*
 * A RecyclerView whose height can be capped by the maxHeight attribute of the MaxHeightScrollView
 * styleable. When the cap is positive, measuring lets the list shrink to fit its content but never
 * grow past the cap.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.mb.cargomatch.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    /**
     * When the view is built from code, no attributes are read, so mMaxHeight stays 0 and no cap
     * applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context,
                                 AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs,
                R.styleable.MaxHeightScrollView);
        mMaxHeight = attributes.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight,
                mMaxHeight);
        attributes.recycle();
    }

    /**
     * The parent's height spec is replaced, not combined. With a 600px cap, a list whose rows need
     * 900px is measured at 600px.
     */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
