package com.mb.lib.bridge.service.impl;

import android.content.Context;
import android.util.Log;

import com.mb.lib.bridge.service.INativeInvokeBridgeService;
import com.mb.lib.bridge.service.OnInvokeListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for the host's native bridge: the host's businesses behind it (camera, pages of other
 * plug-ins) are not rebuilt. A call of module, business and method is answered from the setting
 * host.bridge.<module>.<business>.<method>, the JSON of the answer's data (code "0"); with that
 * setting unset, it is logged and answered as failed.
 */
public class HostNativeInvokeBridgeService implements INativeInvokeBridgeService {
    @Override
    public void invoke(Context context, Map<String, ?> request, OnInvokeListener listener) {
        Log.i("NativeBridge", "invoke " + request);
        String data = System.getProperty("host.bridge." + request.get("module") + "." + request.get("business") + "." + request.get("method"));
        if (listener == null) {
            return;
        }
        if (data == null) {
            listener.onResult(false, Collections.singletonMap("reason", "no host business for " + request));
        } else {
            Map<String, String> answer = new HashMap<>();
            answer.put("code", "0");
            answer.put("data", data);
            listener.onResult(true, answer);
        }
    }
}
