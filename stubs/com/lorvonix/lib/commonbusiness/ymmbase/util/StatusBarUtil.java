// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.StatusBarUtil:
// colours the status bar of an activity.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.app.Activity;

import androidx.core.content.ContextCompat;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    public static void setColor(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
