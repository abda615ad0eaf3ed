/*
 * Couples a scrolling child to a header view (id div_comment_info) inside a CoordinatorLayout, so
 * the header slides between its resting offset 0 and fully hidden at minus its own height while
 * the child stays pinned to its bottom edge. Upward nested pre-scrolls push the header up before
 * the child scrolls, and only the downward scroll the child leaves unconsumed brings the header
 * back. Touch drags that start over the header are intercepted and move it directly, and fast
 * flings from either path animate it to whichever end matches the fling direction. The header is
 * held weakly and is captured in layoutDependsOn, which the move and fling helpers depend on.
 * downY and lastY carry finger positions from interception into onTouchEvent.
 */
package com.lorvonix.biz.order.impl.common.comment.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.lorvonix.biz.order.impl.R;

import java.lang.ref.WeakReference;

public class NestedScrollBehavoir extends CoordinatorLayout.Behavior<View> {

    /**
     * Weak so the behavior does not keep the header view alive.
     */
    private WeakReference<View> mDependentView;

    /**
     * Kept so a new fling animation is not started while the previous one is still running.
     */
    ObjectAnimator mAnimator;

    /**
     * Y of the last ACTION_DOWN, used only to measure drag distance for interception.
     */
    int downY;
    /**
     * Set on every intercepted and handled move, so onTouchEvent computes each step from the
     * previous finger position.
     */
    int lastY;

    private VelocityTracker mVelocityTracker;
    /**
     * Caps the velocity computed on finger release; the minimum, doubled, is the fling threshold
     * in autoFlingBySpeedIfNedd.
     */
    private int mMaxVelocity;
    private int mMinVelocity;


    public NestedScrollBehavoir(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaxVelocity = ViewConfiguration.getMaximumFlingVelocity();
        mMinVelocity = ViewConfiguration.getMinimumFlingVelocity();
    }

    private View getDependentView() {
        return mDependentView == null ? null : mDependentView.get();
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        if (dependency != null && dependency.getId() == R.id.div_comment_info) {
            // The first matching header is kept and is replaced only after it has been collected.
            if (mDependentView == null || (getDependentView() == null)) {
                mDependentView = new WeakReference<>(dependency);
            }
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        int topMargin = dependency.getMeasuredHeight();
        // Puts the child's top at the header's visible bottom, e.g. height 300 and translation
        // -120 give a child translation of 180.
        child.setTranslationY(dependency.getTranslationY() + topMargin);
        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull View child, int layoutDirection) {
        return super.onLayoutChild(parent, child, layoutDirection);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                  @NonNull View child,
                                  @NonNull View target,
                                  int dx, int dy,
                                  @NonNull int[] consumed) {
        moveUp(dy, consumed);
    }

    /**
     * dy > 0 moves the header up by dy, clamped at -height; only the part actually used is written
     * to consumed[1], e.g. height 300, translation -250, dy 80: -330 is past -300, so consumed[1]
     * = 50 and the header stops at -300, leaving 30 for the child.
     */
    private void moveUp(int dy, @NonNull int[] consumed) {
        if (dy < 0) {
            return;
        }
        View moveView = getDependentView();
        float realHeight = moveView.getTranslationY() - dy;
        float divHeight = -moveView.getMeasuredHeight();
        if (realHeight >= divHeight) {
            moveView.setTranslationY(realHeight);
            consumed[1] = dy;
        } else {
            if (moveView.getTranslationY() >= divHeight) {
                consumed[1] = (int) (moveView.getTranslationY() - divHeight);
            }
            moveView.setTranslationY(divHeight);
        }
    }

    /**
     * dy ≤ 0 adds -dy to the translation, clamped at 0, e.g. translation -100 and dy -150 give 50,
     * so the header is set to 0.
     */
    private void movedown(int dy) {
        if (dy > 0) {
            return;
        }

        View moveView = getDependentView();
        float realHeight = moveView.getTranslationY() - dy;
        if (realHeight <= 0) {
            moveView.setTranslationY(realHeight);
        } else {
            moveView.setTranslationY(0);
        }
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull View child,
                               @NonNull View target,
                               int dxConsumed,
                               int dyConsumed,
                               int dxUnconsumed,
                               int dyUnconsumed) {
        // Only unconsumed dy is used, so the header comes back down once the child can scroll no
        // further.
        movedown(dyUnconsumed);
        super.onNestedScroll(coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed);
    }

    @Override
    public boolean onNestedPreFling(@NonNull CoordinatorLayout coordinatorLayout,
                                    @NonNull View child,
                                    @NonNull View target,
                                    float velocityX,
                                    float velocityY) {
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout,
                                 @NonNull View child,
                                 @NonNull View target,
                                 float velocityX,
                                 float velocityY,
                                 boolean consumed) {
        autoFlingBySpeedIfNedd(velocityY);
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    /**
     * Positive velocity means upward motion and targets -height; otherwise the target is 0.
     * Duration is distance over speed, e.g. current -100, height 300, velocity 2000: 200 / 2000 =
     * 0.1 s, animated over 100 ms. Times above 0.6 s or below 0.001 s skip the animation.
     */
    private void autoFlingBySpeedIfNedd(float velocityY) {
        if (Math.abs(velocityY) < mMinVelocity * 2) {
            return;
        }

        if (mAnimator != null && mAnimator.isRunning()) {
            return;
        }

        View moveView = getDependentView();
        float current = moveView.getTranslationY();
        float end = 0;
        boolean flingUp = velocityY > 0;
        if (flingUp) {
            end -= moveView.getMeasuredHeight();
        }
        float time = Math.abs(end - current) / Math.abs(velocityY);
        if (time > 0.6f || time < 0.001) {
            return;
        }
        // The name "TranslationY" makes ObjectAnimator call setTranslationY on the header.
        mAnimator = ObjectAnimator.ofFloat(moveView, "TranslationY", new float[]{current, end});
        mAnimator.setDuration((int) (time * 1000));
        mAnimator.setInterpolator(new DecelerateInterpolator());
        mAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        int intY = (int) ev.getY();
        View innerView = getDependentView();
        if (innerView == null) {
            return super.onInterceptTouchEvent(parent, child, ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                lastY = intY;
                int diff = Math.abs(intY - downY);
                // Intercepts once the finger has moved more than 1 px from where it went down and
                // is above the header's visible bottom (height plus translation).
                if (diff > 1) {
                    if (intY < (innerView.getMeasuredHeight() + innerView.getTranslationY())) {
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    @Override
    public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull MotionEvent ev) {
        acquireVelocityTracker(ev);
        VelocityTracker tempTracker = mVelocityTracker;
        int intY = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A negative diff means the finger moved up, so its size is passed to moveUp; a
                // scratch array takes the consumed value, which is not needed here.
                int diff = intY - lastY;
                if (diff < 0) {
                    moveUp(-diff, new int[2]);
                } else {
                    movedown(-diff);
                }
                lastY = intY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity in pixels per second, capped at mMaxVelocity; the sign is flipped so an
                // upward swipe is positive, matching the nested fling convention used by
                // autoFlingBySpeedIfNedd.
                tempTracker.computeCurrentVelocity(1000, mMaxVelocity);
                float velocityY = -tempTracker.getYVelocity();
                autoFlingBySpeedIfNedd(velocityY);
                // Released on up or cancel, so the next gesture starts with a fresh tracker.
                releaseVelocityTracker();
                break;
        }
        return super.onTouchEvent(parent, child, ev);
    }

    private void acquireVelocityTracker(final MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void releaseVelocityTracker() {
        if (null != mVelocityTracker) {
            mVelocityTracker.clear();
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child,
                                       @NonNull View directTargetChild,
                                       @NonNull View target,
                                       int nestedScrollAxes) {
        // Joins any nested scroll that includes the vertical axis.
        return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }
}
