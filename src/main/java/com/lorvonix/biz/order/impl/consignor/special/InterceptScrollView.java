/*
 * A ScrollView that takes over a drag only when a move is more vertical than horizontal, so
 * horizontal swipes and taps reach the child views.
 */
package com.lorvonix.biz.order.impl.consignor.special;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class InterceptScrollView extends ScrollView {
    public InterceptScrollView(Context context) {
        super(context);
    }

    public InterceptScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Updated on every event, including DOWN, so the first MOVE is measured from the touch-down
     * point.
     */
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = false;
        final float x = ev.getX();
        final float y = ev.getY();

        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Lets ScrollView record its own starting state for a later scroll, while
                // returning false keeps the gesture with the child.
                super.onInterceptTouchEvent(ev);
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                final float xDistance = x - mLastXIntercept;
                final float yDistance = y - mLastYIntercept;
                // 纵向滑动距离大于横向时拦截
                intercepted = Math.abs(xDistance) < Math.abs(yDistance);
                break;
            default:
                break;
        }

        mLastXIntercept = x;
        mLastYIntercept = y;
        return intercepted;

    }
}
