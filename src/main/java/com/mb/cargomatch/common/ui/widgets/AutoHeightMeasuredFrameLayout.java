package com.mb.cargomatch.common.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Banner frame whose height follows its content even under a bounded parent, and that tells a
 * listener when a touch inside it ends with an upward swipe.
 */
public class AutoHeightMeasuredFrameLayout extends FrameLayout {

    private final int touchSlop;

    private float lastY;

    private onTouchToTopListener onTouchToTopListener;

    public AutoHeightMeasuredFrameLayout(Context context) {
        this(context, null);
    }

    public AutoHeightMeasuredFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured without a height bound unless the height is exact, so a Davinci
        // view added later is never cut to the first measured height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Y grows downward, so a positive difference means the finger moved up.
                if (lastY - ev.getY() >= touchSlop && onTouchToTopListener != null) {
                    onTouchToTopListener.onTouchToTop();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTouchToTopListener(onTouchToTopListener onTouchToTopListener) {
        this.onTouchToTopListener = onTouchToTopListener;
    }

    public interface onTouchToTopListener {
        void onTouchToTop();
    }
}
