// Stand-in for the maker's network library type com.mb.lib.network.util.UiUtils: runs work on the main
// thread.
package com.mb.lib.network.util;

import android.os.Handler;
import android.os.Looper;

public final class UiUtils {
    private UiUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
