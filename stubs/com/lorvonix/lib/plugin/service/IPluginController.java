/*
 * Stand-in for the host app's plug-in framework: the plug-ins that the host has loaded, and starts
 * their activities.
 */
package com.lorvonix.lib.plugin.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

public interface IPluginController {
    boolean hasLoadedPlugin(String pluginName);

    void loadPluginAsync(String pluginName, OnPluginLoadListener listener);

    void addOnPluginLoadListener(OnPluginLoadListener listener);

    void removeOnPluginLoadListener(OnPluginLoadListener listener);

    void startActivity(Context context, Intent intent);

    void startActivity(Fragment fragment, Intent intent);

    void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options);

    void startActivityForResult(Fragment fragment, Intent intent, int requestCode);

    Context getHostContext(Context context);

    Context host2PluginContext(Context hostContext, String pluginName);

    /** The plug-in activity that a host activity shows, or null when it shows none. */
    Activity getPluginRealActivity(Activity activity);

    interface OnPluginLoadListener {
        void onLoadFinish(String pluginName);

        void onLoadFail(String pluginName, String reason);
    }
}
