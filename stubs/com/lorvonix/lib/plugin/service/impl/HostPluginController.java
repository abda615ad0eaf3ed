package com.lorvonix.lib.plugin.service.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.plugin.service.IPluginController;
import com.solnorix.phantom.library.proxy.ActivityHostProxy;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the host's plug-in controller. The plug-ins that the host has loaded are this one
 * and those of the setting host.plugins (names separated by commas); no other plug-in can be
 * loaded. The plug-in runs in the host's process and context, so its activities start as they are.
 */
public class HostPluginController implements IPluginController {
    public static final String SELF = "com.solnorix.phantom.plugin.ymm.cargo";
    public static final String REASON_NOT_INSTALLED = "plugin not installed";

    private final List<OnPluginLoadListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler loader = startLoader();

    private static Handler startLoader() {
        HandlerThread thread = new HandlerThread("plugin-loader");
        thread.start();
        return new Handler(thread.getLooper());
    }

    @Override
    public boolean hasLoadedPlugin(String pluginName) {
        if (SELF.equals(pluginName)) {
            return true;
        }
        String loaded = System.getProperty("host.plugins", "");
        return !loaded.isEmpty() && Arrays.asList(loaded.split("\\s*,\\s*")).contains(pluginName);
    }

    /**
     * Loads on the host's loader thread, not the caller's, and answers there, to listener and to
     * every added listener: a caller may wait for the answer on its own thread.
     */
    @Override
    public void loadPluginAsync(String pluginName, OnPluginLoadListener listener) {
        boolean loaded = hasLoadedPlugin(pluginName);
        loader.post(() -> {
            if (listener != null) {
                tell(listener, pluginName, loaded);
            }
            for (OnPluginLoadListener added : listeners) {
                tell(added, pluginName, loaded);
            }
        });
    }

    private static void tell(OnPluginLoadListener listener, String pluginName, boolean loaded) {
        if (loaded) {
            listener.onLoadFinish(pluginName);
        } else {
            listener.onLoadFail(pluginName, REASON_NOT_INSTALLED);
        }
    }

    @Override
    public void addOnPluginLoadListener(OnPluginLoadListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeOnPluginLoadListener(OnPluginLoadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void startActivity(Fragment fragment, Intent intent) {
        fragment.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Activity activity, Intent intent, int requestCode, Bundle options) {
        activity.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivityForResult(Fragment fragment, Intent intent, int requestCode) {
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getHostContext(Context context) {
        return context.getApplicationContext();
    }

    @Override
    public Context host2PluginContext(Context hostContext, String pluginName) {
        return hostContext;
    }

    @Override
    public Activity getPluginRealActivity(Activity activity) {
        return activity instanceof ActivityHostProxy ? ((ActivityHostProxy) activity).getClientActivity() : activity;
    }
}
