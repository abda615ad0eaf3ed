// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil:
// refuses a second tap that comes too soon after the last accepted one.
package com.lorvonix.lib.commonbusiness.merge.utils;

import android.os.SystemClock;

public final class FastClickUtil {
    private static final long DEFAULT_INTERVAL = 500L;
    private static long sLastClickTime;
    private static long sLastClickId;

    private FastClickUtil() {
    }

    /** True when the view with this id was tapped less than the default interval ago. */
    public static boolean isFastDoubleClick(int viewId) {
        return isFastDoubleClick((long) viewId);
    }

    public static synchronized boolean isFastDoubleClick(long viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = viewId == sLastClickId && now - sLastClickTime < DEFAULT_INTERVAL;
        sLastClickId = viewId;
        sLastClickTime = now;
        return fast;
    }

    public static boolean isCanClick() {
        return isCanClick(DEFAULT_INTERVAL);
    }

    /** True, and the tap counted, when at least interval ms passed since the last accepted tap. */
    public static synchronized boolean isCanClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime != 0 && now - sLastClickTime < interval) {
            return false;
        }
        sLastClickTime = now;
        sLastClickId = 0;
        return true;
    }
}
