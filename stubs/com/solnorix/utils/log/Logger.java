package com.solnorix.utils.log;

import android.util.Log;

/** Stand-in for the maker's utilities: log lines. */
public class Logger {
    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
