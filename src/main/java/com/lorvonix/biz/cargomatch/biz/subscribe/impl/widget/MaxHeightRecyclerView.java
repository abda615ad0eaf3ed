/*
 * RecyclerView whose height is capped by the maxHeight attribute of the MaxHeightScrollView
 * styleable. The cap is read once in the constructors that receive attributes. onMeasure then
 * replaces the incoming height spec with an AT_MOST spec of that size.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public class MaxHeightRecyclerView extends RecyclerView {
    /**
     * 0 or negative means no cap. A negative value comes from match_parent (-1) or wrap_content
     * (-2).
     */
    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        // Without attributes, mMaxHeight stays 0, so measuring is never capped.
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(232624);
        initialize(context, attrs);
        AppMethodBeat.o(232624);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(232625);
        initialize(context, attrs);
        AppMethodBeat.o(232625);
    }

    private void initialize(Context context, AttributeSet attrs) {
        AppMethodBeat.i(232626);
        // 从自定义属性中取得最大高度
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView);
        // Returns the pixel size, or -1 or -2 for match_parent or wrap_content. If the attribute
        // is absent, the current value (0) is returned.
        mMaxHeight = typedArray.getLayoutDimension(R.styleable.MaxHeightScrollView_maxHeight, mMaxHeight);
        // 别忘了释放资源
        typedArray.recycle();
        AppMethodBeat.o(232626);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(232627);
        // The parent's height spec is discarded entirely. Example: with a 400px cap and a parent
        // offering EXACTLY 600, content of 250px measures 250 and content of 900px measures 400. A
        // parent offering only 300 still allows up to 400.
        if (mMaxHeight > 0) {
            // 如需更新，直接为mMaxHeight赋值就行了。重新测量会回调此方法
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        AppMethodBeat.o(232627);
    }
}
