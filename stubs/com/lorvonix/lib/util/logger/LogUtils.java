// Stand-in for the maker's base library class com.lorvonix.lib.util.logger.LogUtils: log lines through
// android.util.Log; "{}" in a message takes the next argument.
package com.lorvonix.lib.util.logger;

import android.util.Log;

public final class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";

    private LogUtils() {
    }

    public static void e(String message) {
        Log.e(DEFAULT_TAG, String.valueOf(message));
    }

    public static void e(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    public static void i(String message) {
        Log.i(DEFAULT_TAG, String.valueOf(message));
    }

    public static void i(String format, Object... args) {
        Log.i(DEFAULT_TAG, String.format(format, args));
    }

    public static void i(String tag, String message, Object... args) {
        Log.i(tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        for (Object arg : args) {
            int at = message.indexOf("{}", from);
            if (at < 0) {
                break;
            }
            out.append(message, from, at).append(arg);
            from = at + 2;
        }
        return out.append(message.substring(from)).toString();
    }
}
