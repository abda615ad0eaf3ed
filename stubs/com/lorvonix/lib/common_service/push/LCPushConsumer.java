/*
 * Stand-in for the host app's common services: consumes the long-connection pushes of one type.
 */
package com.lorvonix.lib.common_service.push;

public interface LCPushConsumer {
    void onPushData(String opType, String content);
}
