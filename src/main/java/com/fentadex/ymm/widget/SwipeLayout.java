/*
 * Lets the user drag a single child view sideways and, on release, slides it fully off to the
 * left, fully off to the right, or back to its start using ViewDragHelper. The drag callback
 * records the child's offset and the net distance dragged, and picks a target from the fling speed
 * and the offset. computeScroll then advances the slide one frame at a time. When the helper goes
 * idle with the child at that target, the listener receives -1, 0 or 1.
 */
package com.fentadex.ymm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

public class SwipeLayout extends FrameLayout {
    public static final int SWIPE_LEFT = -1;
    public static final int SWIPE_RESET = 0;
    public static final int SWIPE_RIGHT = 1;
    /**
     * Unused here: the release logic compares against the literal 1280.0 instead.
     */
    private final double AUTO_OPEN_SPEED_LIMIT = 1280.0;
    private View contentView;
    private int currentX;
    ViewDragHelper.Callback dragCallback;
    /**
     * Net horizontal pixels moved since the view was captured; the sign shows the direction.
     */
    private int dragDistance;
    ViewDragHelper dragHelper;
    /**
     * Equal to the measured width, so a full settle moves the child exactly one layout width off
     * either side.
     */
    private int maxDistance;
    private int settleDestX;
    /**
     * Holds -1, 0 or 1, matching SWIPE_LEFT, SWIPE_RESET and SWIPE_RIGHT, and is chosen on
     * release.
     */
    private int settlePosition;
    private OnSwipeOverListener swipeOverListener;

    public SwipeLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init();
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, -1);
    }

    public void setOnSwipeOverListener(OnSwipeOverListener onSwipeOverListener) {
        this.swipeOverListener = onSwipeOverListener;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            throw new RuntimeException("swipeview can only have one direct child :)");
        }
        // contentView is the only view tryCaptureView accepts, so a drag can begin only once it is
        // set here.
        this.contentView = getChildAt(0);
    }

    private void init() {
        ViewDragHelper.Callback dragCallback = new SwipeDragCallback();
        this.dragCallback = dragCallback;
        this.dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    @Override // android.view.View
    public void computeScroll() {
        super.computeScroll();
        // smoothSlideViewTo only starts a slide; each frame must call continueSettling and request
        // another frame until it returns false.
        if (this.dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override // android.widget.FrameLayout, android.view.View
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Recomputed on every measure, so the thresholds and settle targets follow the current
        // width.
        this.maxDistance = getMeasuredWidth();
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        this.dragHelper.processTouchEvent(motionEvent);
        // Returning true keeps the rest of the gesture coming here once the helper has intercepted
        // it.
        return true;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        if (this.dragHelper.shouldInterceptTouchEvent(motionEvent)) {
            return true;
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    class SwipeDragCallback extends ViewDragHelper.Callback {
        SwipeDragCallback() {
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper claim horizontal drags even when they start on
            // clickable children.
            return SwipeLayout.this.maxDistance;
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public boolean tryCaptureView(View child, int pointerId) {
            return child == SwipeLayout.this.contentView;
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Horizontal movement is unbounded. The vertical clamp is left at its library default
            // of 0, so the child moves only sideways.
            return left;
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            SwipeLayout.this.currentX = left;
            // Settling frames also report dx, so this keeps growing during the slide.
            SwipeLayout.this.dragDistance += dx;
            SwipeLayout.this.invalidate();
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public void onViewCaptured(View capturedChild, int activePointerId) {
            super.onViewCaptured(capturedChild, activePointerId);
            SwipeLayout.this.dragDistance = 0;
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public void onViewDragStateChanged(int state) {
            // The listener gets -1, 0 or 1 only when the view stopped at the target chosen on
            // release.
            if (state == ViewDragHelper.STATE_IDLE && SwipeLayout.this.settleDestX == SwipeLayout.this.contentView.getLeft() && SwipeLayout.this.swipeOverListener != null) {
                SwipeLayout.this.swipeOverListener.onSwipeOver(SwipeLayout.this.settlePosition);
            }
        }

        @Override // androidx.customview.widget.ViewDragHelper.Callback
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            super.onViewReleased(releasedChild, xvel, yvel);
            SwipeLayout.this.settlePosition = 0;
            SwipeLayout.this.settleDestX = 0;
            // A fast fling or a drag past a third of the width settles the view off to that side
            double xVelocity = xvel;
            // The velocity is in pixels per second. A fling needs more than 1280 px/s, the child
            // already on that side of its origin, and more than 100 px of net drag.
            if (xVelocity > 1280.0d && SwipeLayout.this.contentView.getLeft() > 0 && Math.abs(SwipeLayout.this.dragDistance) > 100) {
                SwipeLayout.this.settlePosition = 1;
            } else if (xVelocity < -1280.0d && SwipeLayout.this.contentView.getLeft() < 0 && Math.abs(SwipeLayout.this.dragDistance) > 100) {
                SwipeLayout.this.settlePosition = -1;
            } else if (SwipeLayout.this.currentX <= (-SwipeLayout.this.maxDistance) / 3) {
                SwipeLayout.this.settlePosition = -1;
            } else if (SwipeLayout.this.currentX > SwipeLayout.this.maxDistance / 3) {
                SwipeLayout.this.settlePosition = 1;
            }
            int settlePosition = SwipeLayout.this.settlePosition;
            if (settlePosition == -1) {
                SwipeLayout.this.settleDestX = -SwipeLayout.this.maxDistance;
            } else if (settlePosition == 0) {
                SwipeLayout.this.settleDestX = 0;
            } else if (settlePosition == 1) {
                SwipeLayout.this.settleDestX = SwipeLayout.this.maxDistance;
            }
            // The top stays at 0, so the slide is purely horizontal.
            SwipeLayout.this.dragHelper.smoothSlideViewTo(SwipeLayout.this.contentView, SwipeLayout.this.settleDestX, 0);
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
            // Settling frames keep adding to dragDistance after this line, so it is cleared again
            // when the next drag captures the view.
            SwipeLayout.this.dragDistance = 0;
        }
    }

    public interface OnSwipeOverListener {
        void onSwipeOver(int settlePosition);
    }

    public void reset() {
        // Slides back to the origin without touching settlePosition or settleDestX.
        this.dragHelper.smoothSlideViewTo(this.contentView, 0, 0);
        ViewCompat.postInvalidateOnAnimation(this);
    }
}
