/*
 * Stand-in for the host app's host API: listens for new-call notifications.
 */
package com.lorvonix.biz.host.api.cargo.call;

public interface NewCallNotificationListener {
    void onChange(NewCallNotification notification);
}
