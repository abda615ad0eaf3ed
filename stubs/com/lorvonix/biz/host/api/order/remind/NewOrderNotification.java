/*
 * Stand-in for the host app's host API bean: a new-order notification.
 */
package com.lorvonix.biz.host.api.order.remind;

public class NewOrderNotification {
}
