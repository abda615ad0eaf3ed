/*
 * Wraps an activity's Window.Callback so that touch input can fold the busy-line float ball while
 * every callback still reaches the wrapped one. dispatchTouchEvent first runs a private swipe
 * check and then returns whatever the wrapped callback returns, so the wrapper never consumes or
 * alters events. The check runs only when BusyLineFloatBallUtil says the current page shows the
 * ball. A finger moving farther than the system touch slop from its press point calls
 * foldNotification and starts a cooldown during which touches are ignored. Page names come from
 * the top activity, resolved to the plugin client activity where one exists.
 */
package com.mb.cargomatch.common.floatview.inside.busyline;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewKt;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.solnorix.phantom.library.proxy.ActivityHostProxy;
import com.solnorix.phantom.library.proxy.PluginInterceptActivity;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.tracker.service.pub.PageHelper;

import java.util.ArrayList;

/**
 * 包装 Window.Callback：在需要显示忙线悬浮球的页面上滑动时折叠悬浮球，其余回调原样转发。
 */
public class WrapperWindowCallback implements Window.Callback {
    /**
     * Every overridden callback delegates here, and no method checks it for null.
     */
    private Window.Callback callback;
    private Activity activity;
    /**
     * Time of the last fold in currentTimeMillis milliseconds; it starts at 0, so the first swipe
     * is never blocked by the cooldown.
     */
    private long mLastFoldTime;
    /**
     * Milliseconds, compared against the time elapsed since mLastFoldTime.
     */
    private long mFoldInternal = 500;//连续触发的时间间隔

    public WrapperWindowCallback(Activity activity, Window.Callback callback) {
        super();
        this.callback = callback;
        this.activity = activity;

        init();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return callback.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        return callback.dispatchKeyShortcutEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // The fold check runs before forwarding, so it sees the event even when the wrapped
        // callback consumes it, and its result never affects the returned value.
        dispatchTouchEvent(activity, event);
        return callback.dispatchTouchEvent(event);
    }

    /**
     * Distance in pixels a touch must travel before it counts as a swipe, scaled for the device;
     * it is read once in init from the plugin cargo context.
     */
    private int mTouchSlop;

    private void init() {
        mTouchSlop = ViewConfiguration.get(PluginCargoContextUtil.get()).getScaledTouchSlop();
    }

    /**
     * Press point recorded on ACTION_DOWN; each later MOVE or UP is measured against it.
     */
    private float x1, y1;
    private float x2, y2;

    private void dispatchTouchEvent(Activity activity, MotionEvent event) {
        // The page name is resolved on every touch event, including each MOVE.
        if (BusyLineFloatBallUtil.INSTANCE.shouldShowByPage(getCurrentPageName())) {
            // During the cooldown every event is dropped, ACTION_DOWN included, so x1 and y1 keep
            // the last press recorded before it.
            if (System.currentTimeMillis() - mLastFoldTime < mFoldInternal) {
                return;
            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    x1 = event.getX();
                    y1 = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                case MotionEvent.ACTION_UP:
                    x2 = event.getX();
                    y2 = event.getY();
                    float x = x2 - x1;
                    float y = y2 - y1;
                    // Either axis alone is enough. With a slop of 24 px, a press at (100, 200)
                    // moved to (105, 230) gives dy = 30 > 24 and folds, while a move to (110, 215)
                    // gives 10 and 15 and does not.
                    if (Math.abs(x) > mTouchSlop || Math.abs(y) > mTouchSlop) {
                        Ymmlog.i("WrapperWindowCallback-dispatchTouchEvent", "foldNotification");
                        BusyLineFloatBallUtil.INSTANCE.foldNotification();//折叠
                        // Starting the cooldown here limits folds to at most one per 500 ms during
                        // a long drag.
                        mLastFoldTime = System.currentTimeMillis();
                    }
                    break;
            }
        }
    }

    // 寻找当前activity内点击事件的view
    private static ArrayList<View> getTargetViews(@NonNull View view, @NonNull MotionEvent event) {

        ArrayList<View> targetViews = new ArrayList<>();
        try {

            boolean isVisible = ViewKt.isVisible(view);

            if (isVisible) {
                boolean isContainView = isContainView(view, event);
                if (isContainView && view instanceof AdapterView) {
                    if (view instanceof AdapterView) {
                        targetViews.add(view);
                        getTargetViewsInGroup((ViewGroup) view, event, targetViews);
                    } else if (view.isClickable()) {
                        targetViews.add(view);
                    } else if (view instanceof ViewGroup) {
                        getTargetViewsInGroup((ViewGroup) view, event, targetViews);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return targetViews;
    }

    // 获取点是否在view上
    private static boolean isContainView(View view, @NonNull MotionEvent event) {
        double x = (double) event.getX();
        double y = (double) event.getY();

        Rect bounds = new Rect();
        view.getGlobalVisibleRect(bounds);

        return bounds.contains((int) x, (int) y);
    }

    // 遍历获取点击到的view
    private static void getTargetViewsInGroup(@NonNull ViewGroup viewGroup, @NonNull MotionEvent event, @NonNull ArrayList<View> targetViews) {
        try {
            for (int i = 0, length = viewGroup.getChildCount(); i < length; i++) {
                ArrayList<View> subTargetViews = getTargetViews(viewGroup.getChildAt(i), event);
                if (!subTargetViews.isEmpty()) {
                    targetViews.addAll(subTargetViews);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean dispatchTrackballEvent(MotionEvent event) {
        return callback.dispatchTrackballEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        return callback.dispatchGenericMotionEvent(event);
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        return callback.dispatchPopulateAccessibilityEvent(event);
    }

    @Override
    public View onCreatePanelView(int featureId) {
        return callback.onCreatePanelView(featureId);
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        return callback.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        return callback.onPreparePanel(featureId, view, menu);
    }

    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return callback.onMenuOpened(featureId, menu);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        return callback.onMenuItemSelected(featureId, item);
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
        callback.onWindowAttributesChanged(attrs);
    }

    @Override
    public void onContentChanged() {
        callback.onContentChanged();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        callback.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onAttachedToWindow() {
        callback.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        callback.onDetachedFromWindow();
    }

    @Override
    public void onPanelClosed(int featureId, Menu menu) {
        callback.onPanelClosed(featureId, menu);
    }

    @Override
    public boolean onSearchRequested() {
        return callback.onSearchRequested();
    }

    @Override
    public boolean onSearchRequested(SearchEvent searchEvent) {
        // The SearchEvent overload exists only from API 23, so on older releases this returns
        // false without calling the wrapped callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return callback.onSearchRequested(searchEvent);
        }
        return false;
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
        return this.callback.onWindowStartingActionMode(callback);
    }

    @Override
    public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
        // The same API 23 guard applies to the typed overload; on older releases no action mode is
        // started and null is returned.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            return this.callback.onWindowStartingActionMode(callback, type);
        }
        return null;
    }

    @Override
    public void onActionModeStarted(ActionMode actionMode) {
        callback.onActionModeStarted(actionMode);
    }

    @Override
    public void onActionModeFinished(ActionMode actionMode) {
        callback.onActionModeFinished(actionMode);
    }

    /**
     * Looks up the top activity on each call rather than using the activity field, so the name
     * follows whatever ActivityStack reports as current.
     */
    @NonNull
    public String getCurrentPageName() {
        Activity activity = ActivityStack.getInstance().getCurrent();

        Activity curActivity = getPluginRealActivity(activity);

        if (null != curActivity) {
            String pageName = PageHelper.getContentPageName(curActivity);
            return pageName;
        } else {
            return PageHelper.getContentPageName(activity);
        }
    }

    /**
     * Returns the client activity of a host proxy, the activity itself for a plugin intercept
     * activity, and null otherwise, which makes getCurrentPageName fall back to the top activity.
     */
    public Activity getPluginRealActivity(Activity activity) {
        Activity realAct = null;
        if (activity instanceof ActivityHostProxy) {
            realAct = ((ActivityHostProxy) activity).getClientActivity();
        } else if (activity instanceof PluginInterceptActivity) {
            realAct = activity;
        }
        return realAct;
    }
}
