/*
 * Stand-in for the host app's host API bean: the order that a payment pays.
 */
package com.lorvonix.biz.host.api.order;

public class OrderInfo {
}
