package com.lorvonix.biz.order.impl.common.tab.common;

/**
 * Posted when the order tab of the host's main page becomes visible.
 */
public class OrderTabVisibleEvent {
}
