/*
 * Stand-in for the host app's common services: hands long-connection pushes to their consumers.
 */
package com.lorvonix.lib.common_service.push;

public interface LCPushService {
    /** consumer gets each long-connection push of opType. */
    void addPushConsumer(String opType, LCPushConsumer consumer);
}
