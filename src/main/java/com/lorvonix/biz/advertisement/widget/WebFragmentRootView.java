/*
 * Reports a tap on any child to a listener by watching every touch event before normal dispatch. A
 * tap counts only when an up event directly follows a down event, with no event in between.
 */
package com.lorvonix.biz.advertisement.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class WebFragmentRootView extends LinearLayout {
    private int mLastAction;
    private OnClickChildrenViewListener listener;

    public WebFragmentRootView(Context context) {
        super(context);
    }

    public WebFragmentRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebFragmentRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any event between down and up, such as a move, breaks the pair, so even a small drag is
        // not reported.
        if (mLastAction == MotionEvent.ACTION_DOWN) {
            if (ev.getAction() == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    listener.onClickChildrenView();
                }
            }
        }
        mLastAction = ev.getAction();
        // The listener fires before the children receive the up event, and the event is still
        // dispatched as usual.
        return super.dispatchTouchEvent(ev);
    }

    public void setOnClickChildrenViewListener(OnClickChildrenViewListener listener) {
        this.listener = listener;
    }

    public interface OnClickChildrenViewListener {
        void onClickChildrenView();
    }
}
