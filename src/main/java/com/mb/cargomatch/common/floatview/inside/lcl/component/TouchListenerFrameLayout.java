/*
 * Frame layout that watches every touch passing through it and, once a gesture moves farther than
 * the system touch slop from its down point on either axis, runs the LclFloatView singleton's
 * close animation. The check runs before super.dispatchTouchEvent and never consumes events, so
 * children receive touches unchanged.
 */
package com.mb.cargomatch.common.floatview.inside.lcl.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;

public class TouchListenerFrameLayout extends FrameLayout {

    private float x1;
    private float x2;
    private float y1;
    private float y2;
    /**
     * Read from the plugin context's ViewConfiguration, not from this view's own context.
     */
    private int mTouchSlop;

    private long mLastFoldTime;

    public TouchListenerFrameLayout(Context context) {
        super(context);
        init();
    }

    public TouchListenerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TouchListenerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TouchListenerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        final ViewConfiguration viewConfiguration = ViewConfiguration.get(PluginCargoContextUtil.get());
        mTouchSlop = viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Because only down events pass the throttle and a down never folds, closeAnimation fires
        // at most once per 1000 ms.
        dispatchTouchEvent(ev, 1000L);

        return super.dispatchTouchEvent(ev);
    }

    private void dispatchTouchEvent(MotionEvent ev, long intervalMs){

        // mLastFoldTime starts at 0, so the first gesture passes; within 1000 ms of a fold every
        // event except ACTION_DOWN is skipped, so the start point still follows each new gesture.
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
                // Either axis alone can trigger the fold. Example with a slop of 24 px: down at
                // (200,400), then up at (230,405) gives deltaX 30, which folds; a move to
                // (210,410) stays under the slop and does nothing.
                if (Math.abs(deltaX) > mTouchSlop
                        || Math.abs(deltaY) > mTouchSlop) {
                    LclFloatView.getInstance(getContext()).closeAnimation();
                    mLastFoldTime = System.currentTimeMillis();
                }
                break;
        }
    }
}
