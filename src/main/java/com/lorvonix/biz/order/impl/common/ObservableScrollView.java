/*
 * A ScrollView that records its vertical offset, reports scroll changes to an optional listener,
 * and can refuse touches in a top strip of height mClipTopPadding, which dispatchTouchEvent
 * measures against that offset.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ObservableScrollView extends ScrollView {
    private int mCurrentScrollY;
    private boolean clipPartClickable = true;

    public void setClipPartClickable(boolean clipPartClickable) {
        this.clipPartClickable = clipPartClickable;
    }

    private int mClipTopPadding = 0;

    public void setClipTopPadding(int clipTopPadding) {
        mClipTopPadding = clipTopPadding;
    }

    private OnScrollListener listener;

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        mCurrentScrollY = t;
        if (listener != null) {
            listener.onScroll(t, l, oldt, oldl);
        }
    }

    public interface OnScrollListener {
        void onScroll(int t, int l, int oldt, int oldl);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Super always receives the event first, so children and scrolling still see it. Returning
        // false for a down event stops the rest of the gesture from reaching this view.
        boolean result = super.dispatchTouchEvent(ev);
        //如果touch位置在clip区域内，则不处理
        if (clipPartClickable && isInClipPart(ev)) {
            return false;
        }
        return result;
    }

    /**
     * 判断事件分发位置是否在clip区域
     */
    private boolean isInClipPart(MotionEvent event) {
        float y = event.getY();
        // The strip shrinks as content scrolls. With a padding of 200 and a scroll of 50, touches
        // with y below 150 fall in it; once the scroll reaches 200, none do.
        return mClipTopPadding - mCurrentScrollY > y;
    }
}
