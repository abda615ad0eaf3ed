/*
 * Refines when the list takes a touch stream from its children. It records the active pointer and
 * its rounded start position on down and pointer-down. On a move before dragging starts, it
 * intercepts only when travel along a scrollable axis exceeds the touch slop and either that axis
 * dominates or the list scrolls both ways. mTouchSlop starts at the default and follows
 * setScrollingTouchSlop.
 */
package com.mb.cargomatch.biz.search.subscribe.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;

import com.lorvonix.lib.ui.recyclerview.weight.XRecyclerView;

public class BetterXRecyclerView extends XRecyclerView {

    private static final int INVALID_POINTER = -1;

    private int mInitialTouchX;
    private int mInitialTouchY;

    // Used for onInterceptTouchEvent:determining whether the event is a scroll
    private int mTouchSlop;

    /**
     * Tracks the pointer id set at {@link MotionEvent#ACTION_DOWN} or at
     * {@link MotionEvent#ACTION_POINTER_DOWN}. Used to read the pointer
     * position at {@link MotionEvent#ACTION_MOVE}.
     */
    private int mScrollPointerId = INVALID_POINTER;

    public BetterXRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        final ViewConfiguration vc = ViewConfiguration.get(getContext());
        // Only the two known constants update the local slop; any other value leaves it as it was.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                mTouchSlop = vc.getScaledTouchSlop();
                break;

            case TOUCH_SLOP_PAGING:
                mTouchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        final int action = MotionEventCompat.getActionMasked(event);
        final int actionIndex = MotionEventCompat.getActionIndex(event);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mScrollPointerId = MotionEventCompat.getPointerId(event, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel.
                mInitialTouchX = (int) (event.getX() + 0.5f);
                mInitialTouchY = (int) (event.getY() + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A new finger becomes the tracked pointer and resets the start point, so travel
                // is measured from where it landed.
                mScrollPointerId = MotionEventCompat.getPointerId(event, actionIndex);
                mInitialTouchX = (int) (MotionEventCompat.getX(event, actionIndex) + 0.5f);
                mInitialTouchY = (int) (MotionEventCompat.getY(event, actionIndex) + 0.5f);
                return super.onInterceptTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                final int index = MotionEventCompat.findPointerIndex(event, mScrollPointerId);
                // Returns without intercepting when the tracked pointer is absent from this event.
                if (index < 0) {
                    return false;
                }

                final int x = (int) (MotionEventCompat.getX(event, index) + 0.5f);
                final int y = (int) (MotionEventCompat.getY(event, index) + 0.5f);
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - mInitialTouchX;
                    final int dy = y - mInitialTouchY;
                    boolean startScroll = false;

                    final boolean canScrollHorizontally = getLayoutManager().canScrollHorizontally();

                    final boolean canScrollVertically = getLayoutManager().canScrollVertically();

                    // Example with slop 8 on a vertical-only list: dx 30, dy 10 fails both tests
                    // because the horizontal axis cannot scroll and dy does not dominate, so the
                    // child keeps the gesture; dx 2, dy 20 is intercepted.
                    if (canScrollHorizontally && Math.abs(dx) > mTouchSlop && (Math.abs(dx) >= Math.abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > mTouchSlop && (Math.abs(dy) >= Math.abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Short-circuits, so the base class only sees moves that passed the slop and
                    // direction test.
                    return startScroll && super.onInterceptTouchEvent(event);
                }
                // Once dragging has begun, the base handling decides.
                return super.onInterceptTouchEvent(event);

            default:
                return super.onInterceptTouchEvent(event);
        }
    }
}
