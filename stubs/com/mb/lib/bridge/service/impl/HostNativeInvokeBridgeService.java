package com.mb.lib.bridge.service.impl;

import android.content.Context;
import android.util.Log;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;

import java.util.Collections;
import java.util.Map;

/**
 * Plain stand-in for the host's native bridge: the host's businesses behind it (camera, pages of other
 * plug-ins) are not rebuilt, so each invocation is logged and answered as failed.
 */
public class HostNativeInvokeBridgeService implements INativeInvokeBridgeService {
    @Override
    public void invoke(Context context, Map<String, ?> request, OnInvokeListener listener) {
        Log.i("NativeBridge", "invoke " + request);
        if (listener != null) {
            listener.onResult(false, Collections.singletonMap("reason", "no host business for " + request));
        }
    }
}
