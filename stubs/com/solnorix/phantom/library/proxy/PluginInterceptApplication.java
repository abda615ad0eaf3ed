/*
 * Stand-in for the plug-in framework's application base: a plain Application.
 */
package com.solnorix.phantom.library.proxy;

import android.app.Application;
import android.content.Context;

public class PluginInterceptApplication extends Application {

    /** How the host hands the plug-in's application its base context, before onCreate. */
    public void attachHost(Context base) {
        attachBaseContext(base);
    }
}
