package com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that tells a listener each time it has drawn, as ListenedDrawLinearLayout
 * does for a LinearLayout; pickers use it to act once their content is on screen.
 */
public class ListenedDrawRelativeLayout extends RelativeLayout {
    public interface OnAfterDrawListener {
        void onAfterDraw();
    }

    private OnAfterDrawListener mOnAfterDrawListener;

    public void setOnAfterDrawListener(OnAfterDrawListener onAfterDrawListener) {
        this.mOnAfterDrawListener = onAfterDrawListener;
    }

    public ListenedDrawRelativeLayout(Context context) {
        this(context, null);
    }

    public ListenedDrawRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenedDrawRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without a background a ViewGroup skips onDraw, and the listener would never fire.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mOnAfterDrawListener != null) {
            mOnAfterDrawListener.onAfterDraw();
        }
    }
}
