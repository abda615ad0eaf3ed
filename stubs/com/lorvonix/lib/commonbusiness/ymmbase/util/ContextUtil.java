// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil:
// the application context of the running process (the host's application), read from the framework.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Application;
import android.content.Context;

public final class ContextUtil {
    private static Application sApplication;

    private ContextUtil() {
    }

    public static Context get() {
        return getApplication();
    }

    public static Application getApplication() {
        // Read each time: a host that starts again (each test's) brings a new application.
        try {
            sApplication = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application in this process", e);
        }
        return sApplication;
    }
}
