/*
 * ScrollView that passes scroll-position changes to an optional listener and lets a second
 * optional listener force interception of touches. Either listener can be set or replaced at any
 * time. A null listener leaves the ScrollView behaviour unchanged.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class ListenedScrollView extends ScrollView {

    private OnScrollListener mOnScrollListener;
    private OnInterceptTouchListener mOnInterceptTouchListener;

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.mOnScrollListener = onScrollListener;
    }

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        this.mOnInterceptTouchListener = onInterceptTouchListener;
    }

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AppMethodBeat.i(232622);
        // A true result takes the gesture away from the children. A false result falls back to
        // ScrollView's own decision, so the listener can add interception but cannot block it.
        if (mOnInterceptTouchListener != null && mOnInterceptTouchListener.onIntercept(ev)) {
            AppMethodBeat.o(232622);
            return true;
        } else {
            boolean result = super.onInterceptTouchEvent(ev);
            AppMethodBeat.o(232622);
            return result;
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        AppMethodBeat.i(232623);
        // The parent runs first, so its scroll bookkeeping is done before the listener is
        // notified.
        super.onScrollChanged(l, t, oldl, oldt);

        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        AppMethodBeat.o(232623);
    }

    public interface OnScrollListener {
        /**
         * l and t are the new horizontal and vertical scroll origins; oldl and oldt are the
         * previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnInterceptTouchListener {
        boolean onIntercept(MotionEvent ev);
    }
}
