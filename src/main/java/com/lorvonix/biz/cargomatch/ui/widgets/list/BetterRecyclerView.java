/*
 * Makes a RecyclerView intercept a drag only when it runs along an axis that its layout manager
 * can scroll, so a child that scrolls along the other axis keeps that gesture. A down, or a second
 * finger landing, records which pointer is tracked and where it started. Each move compares the
 * tracked pointer's distance from that start with the touch slop, which setScrollingTouchSlop
 * keeps in step with RecyclerView's own slop. Once RecyclerView reports that it is dragging, every
 * later move is left to RecyclerView's own interception.
 */
package com.lorvonix.biz.cargomatch.ui.widgets.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class BetterRecyclerView extends RecyclerView {
    private static final int INVALID_POINTER = -1;
    /**
     * Rounded start point of the tracked pointer, reset on each down and each extra finger
     * landing.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;
    /**
     * Id of the pointer whose movement is measured; -1 until the first down.
     */
    private int mScrollPointerId;
    /**
     * Slop in pixels that a move must pass on some axis before this view will consider
     * intercepting.
     */
    private int mTouchSlop;

    public BetterRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        AppMethodBeat.i(238364);
        this.mScrollPointerId = -1;
        // Starts at the device's default scaled slop, which is what TOUCH_SLOP_DEFAULT selects
        // below.
        this.mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        AppMethodBeat.o(238364);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        AppMethodBeat.i(238365);
        // Calling super first keeps RecyclerView's own slop and this copy set from the same
        // constant.
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration viewConfiguration = ViewConfiguration.get(getContext());
        // Any other value than the default and paging slop constants leaves the slop unchanged.
        if (slopConstant == TOUCH_SLOP_DEFAULT) {
            this.mTouchSlop = viewConfiguration.getScaledTouchSlop();
        } else if (slopConstant == TOUCH_SLOP_PAGING) {
            this.mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(viewConfiguration);
        }
        AppMethodBeat.o(238365);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        AppMethodBeat.i(238366);
        int actionMasked = MotionEventCompat.getActionMasked(motionEvent);
        int actionIndex = MotionEventCompat.getActionIndex(motionEvent);
        // Track the first pointer and round its start point, e.g. 10.6 becomes 11.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.mScrollPointerId = MotionEventCompat.getPointerId(motionEvent, 0);
            this.mInitialTouchX = (int) (motionEvent.getX() + 0.5f);
            this.mInitialTouchY = (int) (motionEvent.getY() + 0.5f);
            // The down still goes to RecyclerView so that it records its own initial touch state.
            boolean intercepted = super.onInterceptTouchEvent(motionEvent);
            AppMethodBeat.o(238366);
            return intercepted;
        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
            // A tracked pointer that is no longer in the event is never intercepted.
            int findPointerIndex = MotionEventCompat.findPointerIndex(motionEvent, this.mScrollPointerId);
            if (findPointerIndex < 0) {
                AppMethodBeat.o(238366);
                return false;
            }
            int x = (int) (MotionEventCompat.getX(motionEvent, findPointerIndex) + 0.5f);
            int y = (int) (MotionEventCompat.getY(motionEvent, findPointerIndex) + 0.5f);
            // While already dragging, the axis filter below is skipped and RecyclerView decides
            // alone.
            if (getScrollState() == SCROLL_STATE_DRAGGING) {
                boolean intercepted = super.onInterceptTouchEvent(motionEvent);
                AppMethodBeat.o(238366);
                return intercepted;
            }
            int dx = x - this.mInitialTouchX;
            int dy = y - this.mInitialTouchY;
            // A layout manager must be set before touches arrive, or this call throws.
            boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();
            boolean canScrollVertically = getLayoutManager().canScrollVertically();
            // With a vertical-only list, a move of dx=20, dy=15 against a slop of 8 is not
            // intercepted, because canScrollHorizontally is false and |dy| < |dx|; the child keeps
            // the horizontal swipe. When both axes can scroll, passing the slop on either axis is
            // enough and the dominance test is waived.
            boolean intercepted = ((canScrollHorizontally && Math.abs(dx) > this.mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) || (canScrollVertically && Math.abs(dy) > this.mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally))) && super.onInterceptTouchEvent(motionEvent);
            AppMethodBeat.o(238366);
            return intercepted;
        } else if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            // A finger that lands later becomes the tracked pointer, and distances are measured
            // from where it landed.
            this.mScrollPointerId = MotionEventCompat.getPointerId(motionEvent, actionIndex);
            this.mInitialTouchX = (int) (MotionEventCompat.getX(motionEvent, actionIndex) + 0.5f);
            this.mInitialTouchY = (int) (MotionEventCompat.getY(motionEvent, actionIndex) + 0.5f);
            boolean intercepted = super.onInterceptTouchEvent(motionEvent);
            AppMethodBeat.o(238366);
            return intercepted;
        } else {
            boolean intercepted = super.onInterceptTouchEvent(motionEvent);
            AppMethodBeat.o(238366);
            return intercepted;
        }
    }
}
