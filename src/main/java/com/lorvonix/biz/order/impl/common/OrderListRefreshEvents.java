package com.lorvonix.biz.order.impl.common;

/**
 * Posted when the orders of one order type changed; only the lists of that type reload.
 */
public class OrderListRefreshEvents {

    public final int orderType;

    public OrderListRefreshEvents(int orderType) {
        this.orderType = orderType;
    }
}
