package com.lorvonix.lib.web.framework.impl;

import com.lorvonix.lib.web.framework.ResultCode;

/** Stand-in for the web framework's answer to a JS request. */
public class JsResponse {
    private final String callbackId;
    private final int code;

    private JsResponse(String callbackId, int code) {
        this.callbackId = callbackId;
        this.code = code;
    }

    public static JsResponse getFromResultCode(String callbackId, ResultCode resultCode) {
        return new JsResponse(callbackId, resultCode.code);
    }

    public String getCallbackId() {
        return callbackId;
    }

    public int getCode() {
        return code;
    }
}
