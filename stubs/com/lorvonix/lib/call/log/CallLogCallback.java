package com.lorvonix.lib.call.log;

/** Stand-in for the call-log service's answer. */
public interface CallLogCallback {
    void onCallResult(int resultCode, int duration, long callTime);
}
