/*
 * Lets a finger drag the layout up and down, then slides it back inside its parent on release.
 * Every touch event goes first through onTouchEvent, which moves the view once the finger is more
 * than 10 px from the down point. dispatchTouchEvent then decides whether children still see the
 * event, and sends them one cancel when a drag starts. isMoving and lastTouchPoint are shared by
 * both methods and are carried across recreation in a SavedViewState.
 */
package com.mb.cargomatch.common.ui.components;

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
     * Drag threshold in raw screen pixels, compared with the straight-line distance from the down
     * point.
     */
    private final int OFFSET_ALLOW_DISTANCE = 10;
    PointF startPosition = new PointF();
    PointF lastTouchPoint = new PointF();
    /**
     * onTouchEvent sets isMoving during a drag; dispatch sets mHasMove once children are
     * cancelled, and only the next down clears it.
     */
    private boolean isMoving, mHasMove = false;
    private float mDownY;

    public VerticalDragLayout(Context context) {
        super(context);
    }

    public VerticalDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDragLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Calling onTouchEvent before children lets the drag follow the finger even while a child
     * consumes the gesture. Since onTouchEvent returns false, later events of a gesture reach this
     * view only if a child consumed its down.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        onTouchEvent(ev);

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mHasMove = false;
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Once onTouchEvent above has started a drag (the finger more than 10 px from the
                // down point), children get a CANCEL and moves stop reaching them. A smaller move
                // falls through to the UP case and, with mHasMove false, is dispatched normally.
                if (isMoving) {
                    if (!mHasMove) {
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                    mHasMove = true;
                    return true;
                }
            // Reached both for an up and for a move that has not started a drag; after a drag the
            // up is swallowed so children never see it.
            case MotionEvent.ACTION_UP:
                if (mHasMove) {
                    return true;
                }
            default:
                return super.dispatchTouchEvent(ev);

        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Never intercepts, so children always get the down; the drag runs from dispatchTouchEvent
     * instead.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                //当ACTION按下时重置
                startPosition.x = getX() - event.getRawX();
                startPosition.y = getY() - event.getRawY();
                //更新最后点击点为手指点击点
                lastTouchPoint.x = event.getRawX();
                lastTouchPoint.y = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                //我们需要为移动设置一个缓冲距离
                double delta = Math.sqrt(Math.pow(event.getRawX() - lastTouchPoint.x, 2) + Math.pow(event.getRawY() - lastTouchPoint.y, 2));
                if (delta > OFFSET_ALLOW_DISTANCE) {
                    isMoving = true;
                    //设置位置为手指位置加开始时位置差(相对移动)
                    setY(event.getRawY() + startPosition.y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isMoving) {
                    //释放焦点不在移动
                    setPressed(false);
                    //这里非常重要，一定要记录点击点的问题，不然没有效果
                    lastTouchPoint.x = event.getRawX();
                    lastTouchPoint.y = event.getRawY();
                    //判断移动点有没有超过边界
                    PointF pointF = fixedValue(new PointF(getX(), getY()));
                    // Only y is animated, over 100 ms, because the drag never changes x.
                    animatorMove(pointF, 100);
                    isMoving = false;
                }

                break;
            // Unlike an up, a cancel does not snap the view back into bounds.
            case MotionEvent.ACTION_CANCEL:
                if (isMoving) {
                    isMoving = false;

                }
                break;
        }
        super.onTouchEvent(event);
        return false;
    }

    /**
     * 判断移动点是否没有超过边界
     */
    private PointF fixedValue(PointF pointF) {
        View parent = (View) getParent();
        return fixedValue(pointF, 0, parent.getWidth() - getWidth(), 0, parent.getHeight() - getHeight());
    }

    /**
     * Keeps x between the top and right arguments and y between bottom and left, whatever the
     * names say. A view taller than its parent gives a negative upper bound, which wins: a parent
     * of 100 and a view of 200 clamp y to -100.
     */
    private PointF fixedValue(PointF pointF, float top, float right, float bottom, float left) {
        pointF.x = (pointF.x < top) ? top : pointF.x;
        pointF.x = (pointF.x > right) ? right : pointF.x;
        pointF.y = (pointF.y < bottom) ? bottom : pointF.y;
        pointF.y = (pointF.y > left) ? left : pointF.y;
        return pointF;
    }

    /**
     * duration：long 动画持续的时间
     * pointF：PointF 移动到那个点
     */
    private void animatorMove(PointF pointF, long duration) {
        ObjectAnimator mMoveAnimator = ObjectAnimator.ofFloat
                (this, "y", getY(), pointF.y).setDuration(duration);
        //添加插值器
        mMoveAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mMoveAnimator.start();
    }


    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedViewState svs = new SavedViewState(superState);
        //最后一次落下点的坐标
        svs.lastPoint.x = lastTouchPoint.x;
        svs.lastPoint.y = lastTouchPoint.y;
        //保存最后一次移动标志位
        svs.isMoving = isMoving;
        return svs;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        if (state instanceof SavedViewState) {
            SavedViewState svs = (SavedViewState) state;
            //恢复最后一次落下点坐标
            lastTouchPoint.x = svs.lastPoint.x;
            lastTouchPoint.y = svs.lastPoint.y;
            //恢复最后移动的标记
            isMoving = svs.isMoving;
        }
    }

    /**
     * writeToParcel and the Parcel constructor must keep the same order: x, y, then one byte where
     * 1 means isMoving.
     */
    static class SavedViewState extends BaseSavedState {

        boolean isMoving;
        PointF lastPoint;

        SavedViewState(Parcelable superState) {
            super(superState);
            lastPoint = new PointF();
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeFloat(lastPoint.x);
            dest.writeFloat(lastPoint.y);
            dest.writeByte((byte) (isMoving ? 0x01 : 0x00));
        }

        private SavedViewState(Parcel in) {
            super(in);
            lastPoint = new PointF();
            lastPoint.x = in.readFloat();
            lastPoint.y = in.readFloat();
            isMoving = in.readByte() == 0x01;
        }

        /**
         * The framework uses CREATOR to rebuild this state from a parcel.
         */
        public static final Creator<SavedViewState> CREATOR
                = new Creator<SavedViewState>() {
            public SavedViewState createFromParcel(Parcel in) {
                return new SavedViewState(in);
            }

            public SavedViewState[] newArray(int size) {
                return new SavedViewState[size];
            }
        };
    }


}
