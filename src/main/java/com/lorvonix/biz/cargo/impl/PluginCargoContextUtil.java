/*
 * Static holder: get and getApplication return what the last set call stored, or null before any
 * call.
 */
package com.lorvonix.biz.cargo.impl;

import android.app.Application;
import android.content.Context;

/**
 * Holds the plug-in's context and application, set once by PluginApplication.onCreate.
 */
public class PluginCargoContextUtil {
    private static Context sContext;
    private static Application sApplication;

    /**
     * Replaces both fields together, so the two always come from the same call.
     */
    public static void set(Context context, Application application) {
        sContext = context;
        sApplication = application;
    }

    public static Context get() {
        return sContext;
    }

    public static Application getApplication() {
        return sApplication;
    }
}
