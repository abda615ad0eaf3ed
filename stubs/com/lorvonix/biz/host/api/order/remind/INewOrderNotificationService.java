/*
 * Stand-in for the host app's host API: the new-order notification service that the plug-in
 * registers.
 */
package com.lorvonix.biz.host.api.order.remind;

public interface INewOrderNotificationService {
    void getNewOrderNotificationAsync(NewOrderNotificationListener listener);

    void registerListener(NewOrderNotificationListener listener);

    void unRegisterListener(NewOrderNotificationListener listener);
}
