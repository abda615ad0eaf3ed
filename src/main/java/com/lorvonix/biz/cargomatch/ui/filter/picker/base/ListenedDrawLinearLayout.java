/*
 * A LinearLayout that calls an optional listener each time its own onDraw finishes, so a caller
 * learns when this layout has just been drawn.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListenedDrawLinearLayout extends LinearLayout {
    public interface OnAfterDrawListener {
        void onAfterDraw();
    }

    private OnAfterDrawListener mOnAfterDrawListener;

    public void setOnAfterDrawListener(OnAfterDrawListener onAfterDrawListener) {
        this.mOnAfterDrawListener = onAfterDrawListener;
    }

    public ListenedDrawLinearLayout(Context context) {
        this(context, null);
    }

    public ListenedDrawLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenedDrawLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // LinearLayout normally skips onDraw when it has no background, so clearing this flag is
        // what lets the listener below fire at all.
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
