package com.solnorix.phantom.plugin.ymm.cargo.delegate;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application lifecycle callbacks that PluginApplication forwards to its delegate.
 */
public interface IApplicationDelegate {

    void attachBaseContext(Context base);

    void onCreate();

    void onTerminate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTrimMemory(int level);
}
