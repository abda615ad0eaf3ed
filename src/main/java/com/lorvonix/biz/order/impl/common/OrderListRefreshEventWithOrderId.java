package com.lorvonix.biz.order.impl.common;

/**
 * Posted when one order changed; the lists reload and keep that order in view.
 */
public class OrderListRefreshEventWithOrderId {

    private final long orderId;

    public OrderListRefreshEventWithOrderId(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }
}
