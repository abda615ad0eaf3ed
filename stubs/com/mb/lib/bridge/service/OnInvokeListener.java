package com.mb.lib.bridge.service;

import java.util.Map;

/** Stand-in for the native bridge's answer to one invocation. */
public interface OnInvokeListener {
    void onResult(boolean success, Map<String, String> result);
}
