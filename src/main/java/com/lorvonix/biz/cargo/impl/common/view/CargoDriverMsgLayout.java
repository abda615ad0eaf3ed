/*
 * Frame layout that detects an upward swipe anywhere over its area. dispatchTouchEvent records the
 * y position at ACTION_DOWN and compares it with the release position at ACTION_UP. When the
 * finger rose by at least the system touch slop and a listener is set, the listener fires and the
 * up event is consumed. Otherwise events reach the children as usual.
 */
package com.lorvonix.biz.cargo.impl.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class CargoDriverMsgLayout extends FrameLayout {

    private int touchSlop;

    /**
     * Y of the last ACTION_DOWN in this view's coordinates, compared against the release point.
     */
    private float lastY;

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

    private void init(){
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        int action = ev.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A positive difference means the finger moved up. For example, down at 300 and up
                // at 270 with a slop of 24 gives 30 >= 24, so it counts.
                if(lastY - ev.getY() >= touchSlop){
                    if(onTouchToTopListener != null){
                        onTouchToTopListener.onTouchToTop();
                        // Children never receive this ACTION_UP, so a child click started by the
                        // same gesture does not complete.
                        return true;
                    }
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setOnTouchToTopListener(CargoDriverMsgLayout.onTouchToTopListener onTouchToTopListener) {
        this.onTouchToTopListener = onTouchToTopListener;
    }

    private onTouchToTopListener onTouchToTopListener;

    public interface onTouchToTopListener{
        void onTouchToTop();
    }
}
