package com.lorvonix.lib.bridge_core;

/** Stand-in for the bridge library's answer: a code (0 is success), a reason and the data. */
public class BridgeData<T> {
    private final int code;
    private final String reason;
    private final T data;

    public BridgeData() {
        this(0, null, null);
    }

    public BridgeData(T data) {
        this(0, null, data);
    }

    public BridgeData(int code, String reason) {
        this(code, reason, null);
    }

    private BridgeData(int code, String reason, T data) {
        this.code = code;
        this.reason = reason;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public T getData() {
        return data;
    }
}
