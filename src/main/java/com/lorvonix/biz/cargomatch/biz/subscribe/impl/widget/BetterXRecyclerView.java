/*
 * Wraps XRecyclerView so that, while no drag is in progress, a move is only intercepted once the
 * tracked finger has passed the touch slop along an axis the layout manager can scroll. The start
 * position and pointer id recorded on ACTION_DOWN and ACTION_POINTER_DOWN are the base for the
 * distance checked on ACTION_MOVE. mTouchSlop follows the constant passed to
 * setScrollingTouchSlop. Every other action goes straight to the parent class.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

/**
 * 拖动时先按触摸阈值和可滚动方向判断，再决定是否拦截触摸事件。
 */
public class BetterXRecyclerView extends XRecyclerView {
    /**
     * Sentinel pointer id: findPointerIndex returns a negative index for it, so a move before any
     * down is declined.
     */
    private static final int INVALID_POINTER = -1;

    /**
     * Each new pointer going down replaces this id, so the most recent finger drives the slop
     * check.
     */
    private int mScrollPointerId;
    private int mTouchSlop;
    /**
     * Start coordinates are rounded to the nearest pixel by adding 0.5 before the int cast, e.g.
     * 10.6 becomes 11.
     */
    private int mInitialTouchX;
    private int mInitialTouchY;

    public BetterXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(232618);
        this.mScrollPointerId = INVALID_POINTER;
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Seeded with the platform default so ACTION_MOVE has a threshold before
        // setScrollingTouchSlop is ever called.
        this.mTouchSlop = vc.getScaledTouchSlop();
        AppMethodBeat.o(232618);
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        AppMethodBeat.i(232619);
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // No default branch: any other constant is still passed to the parent, but mTouchSlop
        // keeps its previous value.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                this.mTouchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                this.mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
        AppMethodBeat.o(232619);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        AppMethodBeat.i(232620);
        final int action = MotionEventCompat.getActionMasked(e);
        final int actionIndex = MotionEventCompat.getActionIndex(e);

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                this.mScrollPointerId = MotionEventCompat.getPointerId(e, 0);
                this.mInitialTouchX = (int) (e.getX() + 0.5f);
                this.mInitialTouchY = (int) (e.getY() + 0.5f);
                // The down event is still forwarded so the parent can start its own tracking; this
                // class only filters moves.
                boolean result = super.onInterceptTouchEvent(e);
                AppMethodBeat.o(232620);
                return result;
            }
            case MotionEventCompat.ACTION_POINTER_DOWN: {
                this.mScrollPointerId = MotionEventCompat.getPointerId(e, actionIndex);
                this.mInitialTouchX = (int) (MotionEventCompat.getX(e, actionIndex) + 0.5f);
                this.mInitialTouchY = (int) (MotionEventCompat.getY(e, actionIndex) + 0.5f);
                boolean result = super.onInterceptTouchEvent(e);
                AppMethodBeat.o(232620);
                return result;
            }

            case MotionEvent.ACTION_MOVE: {
                final int index = MotionEventCompat.findPointerIndex(e, this.mScrollPointerId);
                // The tracked pointer is absent from this event, for example after it lifted,
                // because the id is not cleared on ACTION_POINTER_UP. The view then declines
                // without consulting the parent.
                if(index < 0){
                    AppMethodBeat.o(232620);
                    return  false;
                }

                final int x = (int) (MotionEventCompat.getX(e, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(e, index) + 0.5f);
                // Once dragging has started, the parent decides alone, so an ongoing scroll is
                // never cut off by the slop test.
                if (this.getScrollState() == SCROLL_STATE_DRAGGING) {
                    boolean result = super.onInterceptTouchEvent(e);
                    AppMethodBeat.o(232620);
                    return result;
                } else {
                    final int dx = x - this.mInitialTouchX;
                    final int dy = y - this.mInitialTouchY;
                    boolean startScroll = false;
                    boolean canScrollHorizontally = this.getLayoutManager().canScrollHorizontally();
                    boolean canScrollVertically = this.getLayoutManager().canScrollVertically();
                    // Example with slop 8, dx 12, dy 20 and a horizontal-only layout: |dx| exceeds
                    // 8 but is smaller than |dy|, and vertical scrolling is off, so nothing is
                    // intercepted. A mostly vertical swipe is left to the ancestors. When both
                    // axes scroll, passing the slop on either axis is enough.
                    if (canScrollHorizontally && Math.abs(dx) > this.mTouchSlop &&
                            (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > this.mTouchSlop &&
                            (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // The && short-circuits, so below the slop the parent's onInterceptTouchEvent
                    // is not called for that move at all.
                    boolean result = startScroll && super.onInterceptTouchEvent(e);
                    AppMethodBeat.o(232620);
                    return result;
                }
            }
        }
        boolean result = super.onInterceptTouchEvent(e);
        AppMethodBeat.o(232620);
        return result;
    }

}
