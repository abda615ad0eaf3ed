// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.LogUtil:
// debug log lines through android.util.Log.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.util.Log;

public final class LogUtil {
    private LogUtil() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void i(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
