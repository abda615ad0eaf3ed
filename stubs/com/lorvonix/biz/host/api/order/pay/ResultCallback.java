/*
 * Stand-in for the host app's host API: the result of a cashier step.
 */
package com.lorvonix.biz.host.api.order.pay;

public interface ResultCallback {
    void onResult(int status, String msg, Object result);
}
