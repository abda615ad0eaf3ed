package com.lorvonix.lib.web.framework.impl;

import org.json.JSONObject;

/** Stand-in for the web framework's JS request: its callback id and its parameters. */
public class JsRequest {
    private final String callbackId;
    private final JSONObject params;

    public JsRequest(String callbackId, JSONObject params) {
        this.callbackId = callbackId;
        this.params = params;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public JSONObject getParams() {
        return params;
    }
}
