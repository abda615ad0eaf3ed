/*
 * Stand-in for the plug-in framework's service base: a plain Service.
 */
package com.solnorix.phantom.library.proxy;

import android.app.Service;

public abstract class PluginInterceptService extends Service {
}
