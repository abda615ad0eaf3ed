/*
 * Stand-in for the host app's status bar module: sets the status bar's look.
 */
package com.lorvonix.biz.statusbar;

import android.app.Activity;

public interface StatusbarService {
    void setStatusBarTextBlack(Activity activity, boolean black);
}
