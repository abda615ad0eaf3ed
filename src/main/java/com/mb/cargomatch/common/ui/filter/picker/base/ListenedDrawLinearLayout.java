/*
 * LinearLayout that calls an optional listener after each of its own draws, so a caller can react
 * once its content has been painted.
 */
package com.mb.cargomatch.common.ui.filter.picker.base;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ListenedDrawLinearLayout extends LinearLayout {

    public interface OnAfterDrawListener {
        void onAfterDraw();
    }

    private OnAfterDrawListener mOnAfterDrawListener;

    public void setOnAfterDrawListener(OnAfterDrawListener listener) {
        mOnAfterDrawListener = listener;
    }


    public ListenedDrawLinearLayout(Context context) {
        this(context, null);
    }

    public ListenedDrawLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListenedDrawLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups skip onDraw by default. Clearing that flag makes onDraw, and therefore the
        // listener, run even when there is no background.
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
