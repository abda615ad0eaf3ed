/*
 * A ViewPager whose touch handling can be switched off. While it is off, pages change only through
 * code such as setCurrentItem.
 */
package com.lorvonix.biz.cargomatch.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class CustomViewPage extends ViewPager {

    private boolean mTouchable = true;

    public CustomViewPage(Context context) {
        super( context);
    }

    public CustomViewPage(Context context, AttributeSet attrs) {
        super( context, attrs );
    }

    public boolean isTouchable() {
        return mTouchable;
    }

    public void enableTouch(boolean toucable) {
        mTouchable = toucable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AppMethodBeat.i(238301);
        // Short-circuits: when disabled, ViewPager never sees the event and false is returned, so
        // no drag starts.
        boolean result = mTouchable && super.onTouchEvent( event );
        AppMethodBeat.o(238301);
        return result;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AppMethodBeat.i(238302);
        // Returning false here lets child views keep the touch stream while touch is disabled.
        boolean result = mTouchable && super.onInterceptTouchEvent( event );
        AppMethodBeat.o(238302);
        return result;
    }
}
