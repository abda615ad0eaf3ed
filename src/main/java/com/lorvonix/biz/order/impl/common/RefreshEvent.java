package com.lorvonix.biz.order.impl.common;

/**
 * Posted when a page must refresh; eventId says which (1002 the order list, 1003 the comments).
 */
public class RefreshEvent {

    public final int eventId;

    public RefreshEvent(int eventId) {
        this.eventId = eventId;
    }
}
