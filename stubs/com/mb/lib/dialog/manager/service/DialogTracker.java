// Stand-in for the host dialog manager's tracker (DialogManagerService.tracker()). Plain stand-in for
// the tracking service: each event is a log line.
package com.mb.lib.dialog.manager.service;

import android.util.Log;

public class DialogTracker {
    private static final String TAG = "DialogTracker";

    public void pv(int popupCode) {
        Log.i(TAG, "pv " + popupCode);
    }

    public void tap(int popupCode) {
        Log.i(TAG, "tap " + popupCode);
    }

    public void close(int popupCode, int closeType) {
        Log.i(TAG, "close " + popupCode + " " + closeType);
    }

    public void notShow(int popupCode) {
        Log.i(TAG, "notShow " + popupCode);
    }
}
