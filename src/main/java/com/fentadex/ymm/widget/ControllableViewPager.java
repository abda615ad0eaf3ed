/*
 * A ViewPager whose swiping can be switched off: while disabled it neither intercepts nor handles
 * touches, and setCurrentItem jumps to the page without animation.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ControllableViewPager extends ViewPager{
    private boolean isSwipeEnable = true;

    public ControllableViewPager(Context context) {
        super(context);
    }

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The && short-circuits, so when swiping is disabled the superclass never sees the event.
        return isSwipeEnable && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSwipeEnable && super.onInterceptTouchEvent(ev);
    }

    public void setSwipeEnabled(boolean swipeEnable){
        isSwipeEnable = swipeEnable;
    }

    @Override
    public void setCurrentItem(int item) {
        if (isSwipeEnable){
            super.setCurrentItem(item);
        }else {
            super.setCurrentItem(item, false);
        }
    }
}
