package com.lorvonix.biz.order.impl.common;

/**
 * Posted when an ad banner changes state; -1 means it was closed.
 */
public class AdStatusEvent {

    public final int status;

    public AdStatusEvent(int status) {
        this.status = status;
    }
}
