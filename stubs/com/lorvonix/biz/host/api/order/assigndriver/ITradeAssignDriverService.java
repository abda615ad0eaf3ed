/*
 * Stand-in for the host app's host API: the trade service that assigns a driver.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

public interface ITradeAssignDriverService {
}
