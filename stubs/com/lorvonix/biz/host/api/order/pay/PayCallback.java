/*
 * Stand-in for the host app's host API: the result of a payment.
 */
package com.lorvonix.biz.host.api.order.pay;

public interface PayCallback {
}
