package com.mb.lib.bridge.service;

import android.content.Context;

import java.util.Map;

/** Stand-in for the host's native bridge (module, business, method and params), handed in through ApiManager. */
public interface INativeInvokeBridgeService {
    void invoke(Context context, Map<String, ?> request, OnInvokeListener listener);
}
