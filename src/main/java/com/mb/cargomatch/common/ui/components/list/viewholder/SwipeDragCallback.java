/*
 * Wraps another ViewDragHelper.Callback and forwards every drag query to it. On release, it also
 * decides whether a swipe menu should open or close, and reports the result through OnSwipeAction.
 * The root view must have exactly two children: the content and the action panel. With any other
 * count, release does nothing beyond forwarding.
 */
package com.mb.cargomatch.common.ui.components.list.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.customview.widget.ViewDragHelper;

public class SwipeDragCallback extends ViewDragHelper.Callback {
    private ViewDragHelper.Callback callback;
    private ViewDragHelper helper;
    private View left;
    private View right;
    private OnSwipeAction onSwipeAction;
    private boolean open;
    public SwipeDragCallback(ViewGroup rootView,ViewDragHelper helper,ViewDragHelper.Callback callback,OnSwipeAction onSwipeAction)  {
        this.helper = helper;
        this.callback = callback;
        this.onSwipeAction = onSwipeAction;

        // left is the sliding content and right is the panel it reveals. Both stay null unless
        // there are exactly two children.
        if (rootView != null && rootView.getChildCount() == 2){
            this.left = rootView.getChildAt(0);
            this.right = rootView.getChildAt(1);
        }
    }

    @Override
    public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
        return callback.clampViewPositionHorizontal(child, left, dx);
    }

    @Override
    public void onViewDragStateChanged(int state) {
        callback.onViewDragStateChanged(state);
    }

    @Override
    public int getOrderedChildIndex(int index) {
        return callback.getOrderedChildIndex(index);
    }

    @Override
    public int getViewHorizontalDragRange(@NonNull View child) {
        return callback.getViewHorizontalDragRange(child);
    }

    @Override
    public boolean tryCaptureView(@NonNull View child, int pointerId) {
        return callback.tryCaptureView(child, pointerId);
    }

    @Override
    public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
        // The wrapped callback runs first, and OnSwipeAction is decided afterwards.
        callback.onViewReleased(releasedChild,xvel,yvel);
        if (left != null && right != null && helper != null && onSwipeAction != null) {
            float multiple = 5F;
            // A fling must be faster than five times the helper's minimum velocity. For example, a
            // minimum of 100 gives 500, so an xvel of -600 opens and +600 closes.
            float threshold = helper.getMinVelocity() * multiple;
            float indicator = 0.75f;
            // The position threshold is 0.75 of the panel width, or 0.25 when the content's left
            // edge is exactly 0.
            if (left.getLeft() == 0){
                indicator = 0.25f;
            }
            if (Math.abs(xvel) > threshold) {
                if (xvel > 0) {
                    onSwipeAction.onClose();
                } else {
                    onSwipeAction.onOpen();
                }
            } else if (Math.abs(left.getLeft()) > right.getMeasuredWidth() * indicator) {
                onSwipeAction.onOpen();
            } else {
                onSwipeAction.onClose();
            }
        }
    }

    public interface OnSwipeAction {
        void onOpen();

        void onClose();
    }
}
