package com.lorvonix.biz.order.impl.common;

/**
 * Posted on the event bus when the order lists must reload.
 */
public class OrderListRefreshEvent {
}
