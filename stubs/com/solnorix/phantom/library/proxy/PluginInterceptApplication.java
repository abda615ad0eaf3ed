/*
 * Stand-in for the plug-in framework's application base: a plain Application.
 */
package com.solnorix.phantom.library.proxy;

import android.app.Application;

public class PluginInterceptApplication extends Application {
}
