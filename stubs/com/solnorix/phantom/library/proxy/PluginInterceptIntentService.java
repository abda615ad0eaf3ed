/*
 * Stand-in for the plug-in framework's intent-service base: a plain IntentService.
 */
package com.solnorix.phantom.library.proxy;

import android.app.IntentService;

public abstract class PluginInterceptIntentService extends IntentService {
    public PluginInterceptIntentService(String name) {
        super(name);
    }
}
