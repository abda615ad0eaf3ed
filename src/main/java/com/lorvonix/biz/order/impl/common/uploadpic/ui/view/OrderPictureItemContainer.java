/*
 * Lays out its children in a square whose side is the width the parent allows: the container's own
 * size comes from the measure specs, and the children are then measured with that width as an
 * exact spec on both axes.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * description: 图片容器
 */
public class OrderPictureItemContainer extends RelativeLayout {
    public OrderPictureItemContainer(Context context) {
        super(context);
    }

    public OrderPictureItemContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OrderPictureItemContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(204010);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);
        // Passing the width spec as the height spec too is what makes the box square.
        super.onMeasure(childWidthMeasureSpec, childWidthMeasureSpec);
        AppMethodBeat.o(204010);
    }
}
