package com.lorvonix.lib.call.log.impl;

import android.util.Log;

import com.lorvonix.lib.call.log.CallLogCallback;
import com.lorvonix.lib.call.log.CallLogService;

/**
 * Plain stand-in for the host's call log (the device's phone calls are not rebuilt): each call that
 * the plug-in starts is a log line; as no call can be watched to its end, no result is answered.
 */
public class HostCallLogService implements CallLogService {
    @Override
    public void callLog(String pageName, String bizId, String telephone) {
        callLog(pageName, null, bizId, telephone, null);
    }

    @Override
    public void callLog(String pageName, String bizId, String telephone, CallLogCallback callback) {
        callLog(pageName, null, bizId, telephone, callback);
    }

    @Override
    public void callLog(String pageName, String tableName, String bizId, String telephone, CallLogCallback callback) {
        Log.i("HostCallLog", pageName + " " + tableName + " " + bizId + " " + telephone);
    }
}
