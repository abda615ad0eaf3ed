/*
 * Stand-in for the host app's lifecycle library: the entry to listen to activities and fragments.
 */
package com.lorvonix.lib.lifecycle;

import android.app.Activity;

import com.lorvonix.lib.lifecycle.implement.ActivityLifecycleListen;
import com.lorvonix.lib.lifecycle.implement.FragmentLifecycleListen;

public final class Lifecycle {
    private Lifecycle() {
    }

    public static ActivityLifecycleListen activity() {
        return new ActivityLifecycleListen();
    }

    public static ActivityLifecycleListen activity(Activity activity) {
        return activity().on(activity);
    }

    public static FragmentLifecycleListen fragment() {
        return new FragmentLifecycleListen();
    }
}
