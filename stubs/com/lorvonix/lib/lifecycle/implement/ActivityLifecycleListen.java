/*
 * Stand-in for the host app's lifecycle library: listens to the lifecycle of one activity, or of
 * every activity, through the application's activity lifecycle callbacks.
 */
package com.lorvonix.lib.lifecycle.implement;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.lifecycle.interface_.ACTIVITIES;
import com.lorvonix.lib.lifecycle.interface_.LifecycleListen;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityLifecycleListen implements LifecycleListen, Application.ActivityLifecycleCallbacks {
    private final List<ACTIVITIES> callbacks = new CopyOnWriteArrayList<>();
    private Activity target;
    private Application application;

    /** Listens to every activity. */
    public ActivityLifecycleListen onAll() {
        target = null;
        return this;
    }

    /** Listens to this activity only. */
    public ActivityLifecycleListen on(Activity activity) {
        target = activity;
        return this;
    }

    public ActivityLifecycleListen with(ACTIVITIES callback) {
        callbacks.add(callback);
        return this;
    }

    public LifecycleListen listen() {
        application = target != null ? target.getApplication() : ContextUtil.getApplication();
        application.registerActivityLifecycleCallbacks(this);
        return this;
    }

    @Override
    public void quit() {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
            application = null;
        }
    }

    private boolean heard(Activity activity) {
        return target == null || target == activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (ACTIVITIES callback : callbacks) {
            if (callback instanceof ACTIVITIES.OnStart && heard(activity)) {
                ((ACTIVITIES.OnStart) callback).onStart(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (ACTIVITIES callback : callbacks) {
            if (callback instanceof ACTIVITIES.OnResume && heard(activity)) {
                ((ACTIVITIES.OnResume) callback).onResume(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (ACTIVITIES callback : callbacks) {
            if (callback instanceof ACTIVITIES.OnPause && heard(activity)) {
                ((ACTIVITIES.OnPause) callback).onPause(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (ACTIVITIES callback : callbacks) {
            if (callback instanceof ACTIVITIES.OnStop && heard(activity)) {
                ((ACTIVITIES.OnStop) callback).onStop(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (ACTIVITIES callback : callbacks) {
            if (callback instanceof ACTIVITIES.OnDestroy && heard(activity)) {
                ((ACTIVITIES.OnDestroy) callback).onDestroy(activity);
            }
        }
    }
}
