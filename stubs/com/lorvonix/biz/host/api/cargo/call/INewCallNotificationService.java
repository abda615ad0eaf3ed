/*
 * Stand-in for the host app's host API: the new-call notification service that the plug-in
 * registers.
 */
package com.lorvonix.biz.host.api.cargo.call;

public interface INewCallNotificationService {
    void getNewCallNotificationAsync(NewCallNotificationListener listener);

    void registerListener(NewCallNotificationListener listener);

    void unRegisterListener(NewCallNotificationListener listener);
}
