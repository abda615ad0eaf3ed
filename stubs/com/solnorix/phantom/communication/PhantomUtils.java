/*
 * Stand-in for the plug-in framework's communication library. Here the plug-in runs inside its
 * host's process with the host's application, so the host context is the application context.
 */
package com.solnorix.phantom.communication;

import android.content.Context;

public final class PhantomUtils {
    private PhantomUtils() {
    }

    public static Context getHostContext(Context context) {
        Context application = context.getApplicationContext();
        return application != null ? application : context;
    }
}
