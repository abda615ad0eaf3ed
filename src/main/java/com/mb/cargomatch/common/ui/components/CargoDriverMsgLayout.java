/*
 * Frame layout that watches touches on their way to its children and reports an upward swipe to a
 * listener. ACTION_DOWN records the finger's y; on ACTION_UP, if the finger rose by at least the
 * system touch slop and a listener is set, the listener fires and the up event is consumed instead
 * of reaching the children.
 */
package com.mb.cargomatch.common.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CargoDriverMsgLayout extends FrameLayout {

    public CargoDriverMsgLayout(Context context) {
        super(context);
        init();
    }

    public CargoDriverMsgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    public CargoDriverMsgLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    
    public CargoDriverMsgLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private int mTouchSlop;// 滑动的最小阈值
    private float lastY;
    private onTouchToTopListener onTouchToTopListener;

    private void init() {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                return super.dispatchTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                // Positive when the finger moved up: e.g. down at y=400 and up at y=380 gives 20,
                // which fires when the scaled slop is 16.
                float diffY = (lastY - ev.getY());
                if (diffY >= mTouchSlop && onTouchToTopListener != null) {
                    onTouchToTopListener.onTouchToTop();
                    return true;
                }
        }
        // Moves, cancels, and short or downward releases pass through unchanged.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnTouchToTopListener(CargoDriverMsgLayout.onTouchToTopListener onTouchToTopListener) {
        this.onTouchToTopListener = onTouchToTopListener;
    }

    public interface onTouchToTopListener{
        void onTouchToTop();
    }
}
