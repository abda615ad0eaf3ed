package com.lorvonix.lib.log.statistics;

import android.util.Log;

/** Stand-in for the maker's log library: each call writes one line to the Android log. */
public class Ymmlog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** A line that the library also writes to its file log. */
    public static void F(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
