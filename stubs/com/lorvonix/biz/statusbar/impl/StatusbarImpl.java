/*
 * Stand-in for the host app's status bar module: sets the status bar's colour.
 */
package com.lorvonix.biz.statusbar.impl;

import android.app.Activity;

public class StatusbarImpl {
    private static final StatusbarImpl INSTANCE = new StatusbarImpl();

    public static StatusbarImpl getInstance() {
        return INSTANCE;
    }

    public void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
