/*
 * A LinearLayout that takes taps away from its clickable descendants, performs the click itself,
 * and then blocks repeat taps on the same view id. On ACTION_DOWN it finds the touched child by
 * screen position and marks it pressed; on ACTION_UP inside that child it intercepts the event and
 * runs onClick. onClick locks the view id in delayStates. Without a listener, a handler message
 * clears the lock after delayMillis; with a listener, no message is queued and resetView clears
 * it. Setting a listener zeroes delayMillis and setDelayMillis drops the listener, so only one
 * mode is active at a time.
 */
package com.lorvonix.lib.ui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.ui.R;

import java.util.ArrayList;

public class DelayClickLayout extends LinearLayout {
    private long delayMillis = 0;
    private View targetView = null;
    private OnAsynDelayListener onDelayClickListener;
    /**
     * Ids of locked views; any non-empty value counts as locked. Views that share an id, including
     * those with no id (-1), share one lock.
     */
    private SparseArray<String> delayStates = new SparseArray<String>();

    public void setOnDelayClickListener(OnAsynDelayListener onDelayClickListener) {
        // A null listener is ignored and leaves the current mode as it was.
        if (onDelayClickListener == null) {
            return;
        }
        this.onDelayClickListener = onDelayClickListener;
        this.delayMillis = 0;
    }

    // Re-enables a clicked view once its delay has passed
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // obj is the view queued by onClick, so its id is the one unlocked.
            View view = (View) msg.obj;
            delayStates.remove(view.getId());
        }
    };

    public DelayClickLayout(Context context) {
        this(context, null);
    }

    public DelayClickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ui_common_delaybutton);
        // delayTime defaults to 0, which means no locking unless a listener is set later.
        delayMillis = typedArray.getInt(R.styleable.ui_common_delaybutton_delayTime, 0);
        // isTouchPointInView requires isClickable, so this keeps the layout itself from being
        // chosen as a touch target.
        setClickable(false);
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        // The fresh map drops any ids locked before inflation finished.
        delayStates = new SparseArray<String>();
        super.onFinishInflate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Raw screen coordinates, because hit tests compare them with getLocationOnScreen.
        int x_int = (int) ev.getRawX();
        int y_int = (int) ev.getRawY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.targetView = getViewAtViewGroup(x_int, y_int);
                if (targetView != null) {
                    targetView.setPressed(true);
                }
                // Returning false lets the child keep receiving the gesture; only a matching
                // ACTION_UP is stolen, so the click comes from onClick here.
                return false;
            case MotionEvent.ACTION_UP:
                if (targetView != null && isTouchPointInView(targetView, x_int, y_int)) {
                    targetView.setPressed(false);
                    /**
                     * 在此处拦截事件 处理事件
                     */
                    onClick(targetView);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                // Moving off the target clears it, so the later ACTION_UP clicks nothing.
                if (targetView != null && findViewByXY(targetView, x_int, y_int) == null) {
                    targetView.setPressed(false);
                    targetView = null;
                }
                return false;
            case MotionEvent.ACTION_CANCEL:
                if (targetView != null) {
                    targetView.setPressed(false);
                }
                return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // 这里的是指直接/间接子view被点击的时候，会回调到dispatchSetPressed方法，而不是自己被点击的时候。这里就好比是传递按下的事件。所以如果你想在viewGroup被按下的
        // 时候，不想它往子view传递按下的事件，那么就重写dispatchSetPressed方法，并且什么都不用做，这样子viewGroup的子view都不会被调用了
        // 如果想清除上次的按下的状态，那么就需要重写dispatchSetPressed方法，手动调用一个循环，设置每个子view的setPressed为false就好了。
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public View getViewAtViewGroup(int x, int y) {
        return findViewByXY(this, x, y);
    }


    /**
     * Depth first: children are searched before the group itself, and the first hit in child order
     * wins. Invisible groups are skipped whole.
     */
    private View findViewByXY(View view, int x, int y) {
        View targetView = null;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            if (view.getVisibility() == VISIBLE) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    targetView = findViewByXY(child, x, y);
                    if (targetView != null) {
                        break;
                    }
                }

                if (targetView == null) {
                    targetView = getTouchTarget(view, x, y);
                }
            }
        } else {
            targetView = getTouchTarget(view, x, y);
        }
        return targetView;
    }

    private View getTouchTarget(View view, int x, int y) {
        View targetView = null;
        ArrayList<View> touchableViews = view.getTouchables();
        for (View touchableView : touchableViews) {
            if (isTouchPointInView(touchableView, x, y)) {
                targetView = touchableView;
                break;
            }
        }
        return targetView;
    }

    /**
     * Bounds are inclusive: a view at (100,200) measured 50x40 accepts x from 100 to 150 and y
     * from 200 to 240.
     */
    private boolean isTouchPointInView(View view, int x, int y) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (view.isClickable() && view.getVisibility() == VISIBLE && y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    private void onClick(View view) {
        // A locked id drops the tap entirely, with no performClick.
        if (!TextUtils.isEmpty(delayStates.get(view.getId()))) {
            return;
        }
        // With delayMillis 500 and no listener, the id is locked, clicked, then unlocked 500 ms
        // later. With a listener it stays locked until resetView. With 0 and no listener, every
        // tap passes.
        if (delayMillis > 0 || onDelayClickListener != null) {
            delayStates.put(view.getId(), "1");
        }

        if (onDelayClickListener != null) {
            // The listener runs before performClick.
            onDelayClickListener.pushDelayButton(this, view.getId());
        }
        view.performClick();
        if (delayMillis <= 0 || onDelayClickListener != null) {
            return;
        }
        Message message = new Message();
        message.obj = view;
        handler.sendMessageDelayed(message, delayMillis);
    }

    public void resetView(int id) {
        // Ids of zero or below are ignored, so views with no id cannot be unlocked here.
        if (id > 0) {
            delayStates.remove(id);
        }
    }

    /**
     * A value of zero or less turns locking off.
     */
    public void setDelayMillis(long delayMillis) {
        this.delayMillis = delayMillis;
        this.onDelayClickListener = null;
    }

    public interface OnAsynDelayListener {
        public void pushDelayButton(DelayClickLayout delayClickLayout, int id);
    }
}
