/*
 * Writes advertisement messages at error level to the Android log under a shared tag.
 */
package com.lorvonix.biz.advertisement;

import android.util.Log;

import com.tencent.matrix.trace.core.AppMethodBeat;

public class AdLog {
    private static final String TAG = "biz-advertisement";
    private static boolean Debug = true;

    public static void Loge(String msg) {
        AppMethodBeat.i(213118);
        Log.e(TAG, msg);
        AppMethodBeat.o(213118);
    }

    public static void Loge(String tag, String msg) {
        AppMethodBeat.i(213119);
        // The caller's tag is appended; e.g. tag "load" logs under "biz-advertisement:load".
        Log.e(TAG + ":" + tag, msg);
        AppMethodBeat.o(213119);
    }
}
