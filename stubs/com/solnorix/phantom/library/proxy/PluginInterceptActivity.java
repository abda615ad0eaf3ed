/*
 * Stand-in for the plug-in framework's activity base: a plain AndroidX FragmentActivity (the host
 * loads plug-in classes into its own process here, so nothing is intercepted).
 */
package com.solnorix.phantom.library.proxy;

import androidx.fragment.app.FragmentActivity;

public class PluginInterceptActivity extends FragmentActivity {
}
