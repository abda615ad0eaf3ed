/*
 * Stand-in for the host app's host API bean: the driver that a consignor chose.
 */
package com.lorvonix.biz.host.api.order.assigndriver;

public class ChooseResult {
}
