/*
 * Stand-in for the host app's host API bean: the data of placing an order.
 */
package com.lorvonix.biz.host.api.order.pay;

public class PlaceOrderModel {
}
