/*
 * Holds one shared request's state, its cached response and the callbacks waiting on it;
 * RequestManager reads and changes all three. A new instance starts PREPARED with no callbacks.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.request;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;

import java.util.ArrayList;
import java.util.List;

public class Request<T extends JsonResult> {
    private State state;
    private T response;
    /**
     * Callbacks queued while the call is in flight; RequestManager clears the list after
     * delivering success or failure.
     */
    private List<RequestManager.Callback<T>> callbacks;

    public Request() {
        this.state = State.PREPARED;
        this.callbacks = new ArrayList<>(5);
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public T getResponse() {
        return response;
    }

    public void setResponse(T response) {
        this.response = response;
    }

    public List<RequestManager.Callback<T>> getCallbacks() {
        return callbacks;
    }

    public void addCallback(RequestManager.Callback<T> callback) {
        this.callbacks.add(callback);
    }
}
