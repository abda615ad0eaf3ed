/*
 * Stand-in for the host app's host API: answers the count of running orders.
 */
package com.lorvonix.biz.host.api.order;

public interface GetOrderCountListener {
    void getOrderCount(int count);
}
