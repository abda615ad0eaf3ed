/*
 * Stand-in for the host app's host API bean: the parameters of paying a deposit.
 */
package com.lorvonix.biz.host.api.order.pay;

public class PayDepositParam {
}
