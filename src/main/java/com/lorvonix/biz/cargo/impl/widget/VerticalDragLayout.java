/*
 * A FrameLayout that can be dragged up and down by a touch anywhere on it, even over clickable
 * children, and that eases back inside its parent when released. dispatchTouchEvent passes every
 * event to onTouchEvent before deciding whether the children see it. onTouchEvent moves the view
 * once the finger passes a small threshold and sets isMoving, which dispatchTouchEvent then reads
 * to cancel and withhold the gesture from the children. On release, fixedValue clamps the y
 * position and animatorMove animates the view there. The last touch point and the drag flag are
 * saved and restored through SavedViewState.
 */
package com.lorvonix.biz.cargo.impl.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

public class VerticalDragLayout extends FrameLayout {
    /**
     * Drag threshold in raw screen pixels; a finger that stays within this distance of the down
     * point still counts as a tap.
     */
    private final int OFFSET_ALLOW_DISTANCE = 10;
    /**
     * Holds the offset from the finger to the view's position, not a position; it is fixed at
     * ACTION_DOWN and added to later raw Y values.
     */
    PointF startPosition = new PointF();
    PointF lastTouchPoint = new PointF();
    /**
     * Written only by onTouchEvent and read by dispatchTouchEvent to decide when children lose the
     * gesture.
     */
    private boolean isMoving;

    public VerticalDragLayout(Context context) {
        super(context);
    }

    public VerticalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // dispatchTouchEvent控制拖动和点击的是否处理
    private float mDownY;
    /**
     * Set once a drag has been seen, and reset only on the next ACTION_DOWN; while set, the rest
     * of the gesture is kept from the children.
     */
    private boolean mHasMove = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs ahead of the switch, so the drag logic sees every event, including those later
        // withheld from the children; its return value is ignored.
        onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHasMove = false;
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once onTouchEvent above has started a drag (the finger more than 10 px from the
                // down point), later MOVE and UP events go no further down the tree. Children then
                // get a CANCEL and no UP, so no click fires; a smaller jitter still ends in a click.
                if (isMoving) {
                    if (!mHasMove) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    mHasMove = true;
                    return true;
                } else if (mHasMove) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // The children never get this UP, but onTouchEvent above has already handled it
                // and started the snap-back animation.
                if (mHasMove) {
                    return true;
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                // Example: getY() 300 with the finger at raw Y 500 gives -200; if the finger then
                // moves to 650, setY gets 450, so the touched point stays under the finger.
                startPosition.x = getX() - motionEvent.getRawX();
                startPosition.y = getY() - motionEvent.getRawY();
                lastTouchPoint.x = motionEvent.getRawX();
                lastTouchPoint.y = motionEvent.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = motionEvent.getRawX() - lastTouchPoint.x;
                float offsetY = motionEvent.getRawY() - lastTouchPoint.y;
                // This is the straight-line distance from the down point, since lastTouchPoint is
                // not updated during MOVE. Offsets of 6 and 8 give exactly 10, which does not
                // start a drag.
                double offset = Math.sqrt(offsetX * offsetX + offsetY * offsetY);
                if (offset > OFFSET_ALLOW_DISTANCE) {
                    isMoving = true;
                    this.setY(motionEvent.getRawY() + startPosition.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isMoving) {
                    setPressed(false);
                    lastTouchPoint.x = motionEvent.getRawX();
                    lastTouchPoint.y = motionEvent.getRawY();
                    // Clamps a copy of the current position into the parent and animates only y
                    // there over 100 ms.
                    animatorMove(fixedValue(new PointF(getX(), getY())), 100);
                    isMoving = false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isMoving) {
                    isMoving = false;
                }
                break;
        }
        super.onTouchEvent(motionEvent);
        // Always returns false. The result does not matter here, because this method is reached
        // from dispatchTouchEvent and not through normal dispatch.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepts, so the children get events through super.dispatchTouchEvent until a
        // drag starts.
        return false;
    }

    /**
     * Limits the view so it stays fully inside its parent. Example: with a parent height of 1000
     * and a view height of 200, a y of 900 becomes 800 and a y of -50 becomes 0.
     */
    private PointF fixedValue(PointF startPoint) {
        View parent = (View) getParent();
        int maxRight = parent.getWidth() - getWidth();
        int maxBottom = parent.getHeight() - getHeight();

        return fixedValue(startPoint, 0, maxRight, 0, maxBottom);
    }

    private PointF fixedValue(PointF startPoint, float leftRange, float rightRange, float topRange, float bottomRange) {
        // Changes the passed point in place and returns that same object.
        startPoint.x = startPoint.x < leftRange ? leftRange : startPoint.x;
        startPoint.x = startPoint.x > rightRange ? rightRange : startPoint.x;
        startPoint.y = startPoint.y < topRange ? topRange : startPoint.y;
        startPoint.y = startPoint.y > bottomRange ? bottomRange : startPoint.y;

        return startPoint;
    }

    private void animatorMove(PointF endSpot, long duration) {
        // Only the "y" property is animated, so the clamped x from fixedValue has no effect.
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(this, "y", this.getY(), endSpot.y)
                .setDuration(duration);
        xAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        xAnimator.start();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedViewState ss = new SavedViewState(superState);
        ss.lastPoint.x = lastTouchPoint.x;
        ss.lastPoint.y = lastTouchPoint.y;
        ss.isMoving = isMoving;
        return ss;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
        if (parcelable instanceof SavedViewState) {
            SavedViewState ss = (SavedViewState) parcelable;
            lastTouchPoint.x = ss.lastPoint.x;
            lastTouchPoint.y = ss.lastPoint.y;
            isMoving = ss.isMoving;
        }
    }

    /**
     * Writes the float x, the float y, then one byte for the flag; the Parcel constructor must
     * read them in that same order.
     */
    static class SavedViewState extends BaseSavedState {
        PointF lastPoint;
        boolean isMoving;

        private SavedViewState(Parcel source) {
            super(source);
            lastPoint = new PointF();
            lastPoint.x = source.readFloat();
            lastPoint.y = source.readFloat();
            isMoving = source.readByte() == 1;
        }

        SavedViewState(Parcelable superState) {
            super(superState);
            lastPoint = new PointF();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(lastPoint.x);
            out.writeFloat(lastPoint.y);
            out.writeByte((byte) (isMoving ? 1 : 0));
        }

        /**
         * Android rebuilds the saved state from a Parcel through this static field.
         */
        public static final Parcelable.Creator<SavedViewState> CREATOR = new Parcelable.Creator<SavedViewState>() {
            @Override
            public SavedViewState createFromParcel(Parcel source) {
                return new SavedViewState(source);
            }

            @Override
            public SavedViewState[] newArray(int size) {
                return new SavedViewState[size];
            }
        };
    }
}
