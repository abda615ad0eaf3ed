/*
 * Lays the first visible child across the row's full width and the other visible children in a
 * line past its right edge, then reveals them by scrolling its own content sideways. Measuring
 * records the menu's total width, which caps the drag. onInterceptTouchEvent takes over once the
 * finger moves past the touch slop. onTouchEvent then follows the finger and, on release, snaps
 * open or shut and re-enables the PtrLayout.
 */
package com.lorvonix.biz.order.impl.calllog.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.fentadex.logistics.common.uis.widgets.ptr.PtrLayout;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to its right. Swiping left reveals the menu, swiping right or quickClose hides it. While a row
 * is dragged, the list's pull-to-refresh is switched off.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Device-scaled distance a finger must move sideways before it counts as a drag, so taps still
     * reach the children.
     */
    private final int mTouchSlop;
    private PtrLayout mPtrLayout;
    private float mDownX;
    private float mLastX;
    private boolean mDragging;
    /**
     * Sum of the visible menu children's widths, recomputed on every measure. It is 0 when there
     * is no menu, which pins the scroll at 0.
     */
    private int mMenuWidth;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrLayout(PtrLayout ptrLayout) {
        mPtrLayout = ptrLayout;
    }

    /** Hides the menu at once. */
    public void quickClose() {
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = MeasureSpec.getSize(widthMeasureSpec);
        mMenuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                height = Math.max(height, child.getMeasuredHeight());
            } else {
                // UNSPECIFIED width lets each menu child take its natural width instead of being
                // squeezed into the row.
                measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
                mMenuWidth += child.getMeasuredWidth();
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // A second pass remeasures each menu child at its own width but at exactly the row's
        // height, so buttons fill the row even when the content child is taller.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The content gets the row's full width, so the menu starts just off screen. For
            // example, a 1080 px row with 200 and 160 px buttons places them at 1080–1280 and
            // 1280–1440.
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, child.getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - mDownX) > mTouchSlop) {
                    mDragging = true;
                    // Ancestors may no longer take the rest of this gesture, and the PtrLayout
                    // stays disabled until UP or CANCEL re-enables it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (mPtrLayout != null) {
                        mPtrLayout.setEnabled(false);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers ev.getX() and raises the scroll. For example,
                // scrollX 50, last x 300 and new x 280 give 70, which is then clamped to
                // 0..mMenuWidth.
                int scroll = (int) (getScrollX() + mLastX - ev.getX());
                scrollTo(Math.max(0, Math.min(mMenuWidth, scroll)), 0);
                mLastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps at the halfway point: with mMenuWidth 360, a release at scrollX 181 opens
                // fully and one at 180 closes, since 180 > 180 is false.
                scrollTo(getScrollX() > mMenuWidth / 2 ? mMenuWidth : 0, 0);
                if (mPtrLayout != null) {
                    mPtrLayout.setEnabled(true);
                }
                mDragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
