package com.lorvonix.lib.bridge_core;

/** Stand-in for the bridge library's callback of one bridge call. */
public interface BridgeDataCallback<T> {
    void onResponse(BridgeData<T> data);
}
