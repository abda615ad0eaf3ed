package com.lorvonix.biz.cargo.impl.common.detail.ui.request;

/**
 * State of a shared request: not sent yet, in flight, answered, or failed.
 */
public enum State {
    PREPARED,
    DOING,
    SUCCESS,
    FAIL
}
