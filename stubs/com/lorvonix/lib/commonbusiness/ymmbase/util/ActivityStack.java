// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.ActivityStack:
// follows the process's activities through the application's lifecycle callbacks: the alive ones,
// the current (top) one, and whether the app is shown, telling callbacks when that changes.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityStack implements Application.ActivityLifecycleCallbacks {

    public interface ShowStateCallback {
        void onShowStateChanged(boolean shown);
    }

    private static volatile ActivityStack sInstance;

    private final List<Activity> mAlive = new ArrayList<>();
    private final List<ShowStateCallback> mCallbacks = new CopyOnWriteArrayList<>();
    private int mStarted;
    private Application mApplication;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        // A host that starts again (each test's) brings a new application, whose activities count.
        if (sInstance == null || sInstance.mApplication != ContextUtil.getApplication()) {
            synchronized (ActivityStack.class) {
                if (sInstance == null || sInstance.mApplication != ContextUtil.getApplication()) {
                    ActivityStack stack = new ActivityStack();
                    stack.mApplication = ContextUtil.getApplication();
                    ContextUtil.getApplication().registerActivityLifecycleCallbacks(stack);
                    sInstance = stack;
                }
            }
        }
        return sInstance;
    }

    public void addShowStateCallback(ShowStateCallback callback) {
        if (callback != null && !mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    public void removeShowStateCallback(ShowStateCallback callback) {
        mCallbacks.remove(callback);
    }

    public synchronized Activity getCurrent() {
        return mAlive.isEmpty() ? null : mAlive.get(mAlive.size() - 1);
    }

    public synchronized List<Activity> getAllAliveActivities() {
        return new ArrayList<>(mAlive);
    }

    /** How many activities are alive. */
    public synchronized int getAliveCount() {
        return mAlive.size();
    }

    public boolean isShown() {
        return mStarted > 0;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        mAlive.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (mStarted++ == 0) {
            notifyShowState(true);
        }
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        if (mAlive.remove(activity)) {
            mAlive.add(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (mStarted > 0 && --mStarted == 0) {
            notifyShowState(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mAlive.remove(activity);
    }

    private void notifyShowState(boolean shown) {
        for (ShowStateCallback callback : mCallbacks) {
            callback.onShowStateChanged(shown);
        }
    }
}
