/*
 * A ScrollView that exposes two optional hooks: one is told after every scroll offset change, and
 * one is asked first about each touch event before the ScrollView decides whether to take over the
 * touch stream. Each hook is a single slot filled by its setter, so a later call replaces the
 * earlier listener and passing null turns the hook off.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 监听滑动的ScrollView
 */
public class ListenedScrollView extends ScrollView {

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        mOnScrollListener = onScrollListener;
    }

    private OnScrollListener mOnScrollListener;

    public void setOnInterceptTouchListener(OnInterceptTouchListener onInterceptTouchListener) {
        mOnInterceptTouchListener = onInterceptTouchListener;
    }

    private OnInterceptTouchListener mOnInterceptTouchListener;

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The hook gets first say on each event. Returning true claims the gesture from the child
     * views, while false falls back to ScrollView's own drag detection.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnInterceptTouchListener != null) {
            boolean b = mOnInterceptTouchListener.onIntercept(ev);
            if (b) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollListener != null) {
            mOnScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnInterceptTouchListener {
        boolean onIntercept(MotionEvent ev);
    }
}
