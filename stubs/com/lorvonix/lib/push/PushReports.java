package com.lorvonix.lib.push;

import android.util.Log;

import java.util.Map;

/** Stand-in for the push library's reports: each report is one log line. */
public class PushReports {
    public static void reportError(int code, PushMessage message, Map<?, ?> extra) {
        Log.w("PushReports", "error " + code + " push " + (message == null ? null : message.getPushId()) + " " + extra);
    }
}
