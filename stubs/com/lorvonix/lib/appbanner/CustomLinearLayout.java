package com.lorvonix.lib.appbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/** Stand-in for the app banner library's root layout: it reports an upward swipe, which dismisses a banner. */
public class CustomLinearLayout extends LinearLayout {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private float lastY;
    private onTouchToTopListener onTouchToTopListener;

    public CustomLinearLayout(Context context) {
        super(context);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && lastY - ev.getY() >= touchSlop && onTouchToTopListener != null) {
            onTouchToTopListener.onTouchToTop();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTouchToTopListener(onTouchToTopListener listener) {
        this.onTouchToTopListener = listener;
    }

    public interface onTouchToTopListener {
        void onTouchToTop();
    }
}
