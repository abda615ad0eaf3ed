package com.lorvonix.lib.advert.data.log;

import android.util.Log;
import com.lorvonix.lib.advert.data.Advertisement;

/** Stand-in for the advert library's debug log: log lines. */
public class AdvertDebugLogger {
    public static void d(String tag, String message) {
        Log.d("Advert-" + tag, message);
    }

    public static void d(String tag, String message, Advertisement advertisement) {
        Log.d("Advert-" + tag, message + " " + (advertisement == null ? null : advertisement.getId()));
    }

    public static void d(Advertisement advertisement, String message) {
        Log.d("Advert", (advertisement == null ? null : advertisement.getId()) + " " + message);
    }
}
