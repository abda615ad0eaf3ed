/*
 * Stand-in for the host app's host API: the answer of assigning a driver.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

public interface TradeAssignDriverCallback<T> {
}
