package com.lorvonix.lib.web.framework;

/** Stand-in for the web framework's result codes. */
public enum ResultCode {
    SUCCESS(0);

    public final int code;

    ResultCode(int code) {
        this.code = code;
    }
}
