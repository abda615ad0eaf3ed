/*
 * Stand-in for the plug-in framework: a plug-in part that knows the activity that shows it.
 */
package com.solnorix.phantom.library.proxy;

import android.app.Activity;

public interface PhantomActivityAware {
    Activity getPhantomActivity();
}
