/*
 * Stand-in for the host app's host API: listens for new-order notifications.
 */
package com.lorvonix.biz.host.api.order.remind;

public interface NewOrderNotificationListener {
    void onChange(NewOrderNotification notification);
}
