/*
 * Stand-in for the host app's host API bean: the waybill of an order.
 */
package com.lorvonix.biz.host.api.order.receipt;

public class WaybillResp {
}
