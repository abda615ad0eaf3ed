/*
 * A ViewPager whose swiping can be switched off. While swiping is disabled, the short-circuit
 * skips super in both touch methods and returns false. The pager then neither scrolls nor
 * intercepts touches, which are left for its children.
 */
package com.lorvonix.lib.advert.view.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdvertCustomViewPager extends ViewPager {

    /**
     * Swiping is on by default, and setSwipeEnabled changes it at runtime.
     */
    private boolean isSwipeEnable = true;

    public AdvertCustomViewPager(Context context) {
        super(context);
    }

    public AdvertCustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(213004);
        boolean result = isSwipeEnable && super.onTouchEvent(event);
        AppMethodBeat.o(213004);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(213005);
        boolean result = isSwipeEnable && super.onInterceptTouchEvent(event);
        AppMethodBeat.o(213005);
        return result;
    }

    public void setSwipeEnabled(boolean swipeEnable) {
        this.isSwipeEnable = swipeEnable;
    }

}
