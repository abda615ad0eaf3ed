package com.solnorix.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the maker's utilities: work run on the main thread. */
public class UI_Utils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
