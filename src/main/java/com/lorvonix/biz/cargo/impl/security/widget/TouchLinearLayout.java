/*
 * A LinearLayout that hands every incoming touch event to an optional listener before normal
 * dispatch to itself and its children. The listener's return value is ignored, so it can observe
 * events but not consume them. The dispatch result comes only from the superclass.
 */
package com.lorvonix.biz.cargo.impl.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 在分发触摸事件前先通知监听器
 */
public class TouchLinearLayout extends LinearLayout {
    private static final String TAG = "TouchLinearLayout";

    /**
     * Reuses View.OnTouchListener as the callback type. It is set through
     * setDispatchTouchEventListener, not setOnTouchListener, so it is separate from the view's own
     * touch listener.
     */
    private OnTouchListener onDispatchTouchEventListener;

    public TouchLinearLayout(Context context) {
        super(context);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TouchLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        String log = "dispatchTouchEvent: " + ev;

        // Called before super so the listener sees each event even when a child consumes it or the
        // layout intercepts it.
        if (onDispatchTouchEventListener != null) {
            onDispatchTouchEventListener.onTouch(this, ev);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void setDispatchTouchEventListener(OnTouchListener listener) {
        onDispatchTouchEventListener = listener;
    }
}
