/*
 * Coordinator layout that watches every touch passing through it and, once a gesture moves farther
 * than the system touch slop from its down point on either axis, runs the LclFloatView singleton's
 * close animation. The check runs before super.dispatchTouchEvent and consumes nothing, so
 * children get every event unchanged.
 */
package com.mb.cargomatch.common.floatview.inside.lcl.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

public class TouchListenerCoordinatorLayout extends CoordinatorLayout {

    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Taken from the plugin context's ViewConfiguration, not from this view's own context.
     */
    private int mTouchSlop;

    private long mLastFoldTime;

    public TouchListenerCoordinatorLayout(Context context) {
        super(context);
        init();
    }

    public TouchListenerCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchListenerCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(PluginCargoContextUtil.get());
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Within 1000 ms of a fold only down events are processed, and they never fold, so folds
        // are at least one second apart.
        dispatchTouchEvent(ev, 1000L);
        return super.dispatchTouchEvent(ev);
    }

    private void dispatchTouchEvent(MotionEvent ev, long intervalMs){

        // mLastFoldTime starts at 0, so the first gesture is never throttled; after a fold, every
        // event except ACTION_DOWN is skipped for 1000 ms.
        long closeIntervalTime = System.currentTimeMillis() - mLastFoldTime;
        if(closeIntervalTime < intervalMs && ev.getAction() != MotionEvent.ACTION_DOWN){
            return;
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //获得x1，y1的坐标
                x1 = ev.getX();
                y1 = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_MOVE:
                x2 = ev.getX();
                y2 = ev.getY();
                float deltaX= x2 - x1;
                float deltaY= y2 - y1;
                // Example with a slop of 24 px: down at (100,500), move to (100,530) gives deltaY
                // 30, which folds and stamps the time; a move to (110,510) does nothing.
                if (Math.abs(deltaX) > mTouchSlop
                        || Math.abs(deltaY) > mTouchSlop) {
                    LclFloatView.getInstance(getContext()).closeAnimation();
                    mLastFoldTime = System.currentTimeMillis();
                }
                break;
        }
    }

}
