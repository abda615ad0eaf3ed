/*
 * Stand-in for the plug-in framework's activity base: a plain Activity (the host loads plug-in
 * classes into its own process here, so nothing is intercepted).
 */
package com.solnorix.phantom.library.proxy;

import android.app.Activity;

public class PluginInterceptActivity extends Activity {
}
