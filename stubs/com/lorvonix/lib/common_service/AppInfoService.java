/*
 * Stand-in for the host app's common services: the app's client type and user type.
 */
package com.lorvonix.lib.common_service;

public interface AppInfoService {
    /** 7 for the driver client, 6 for the shipper client. */
    int getAppClientType();

    /** 1 for a driver, 2 for a shipper. */
    int getAppUserType();
}
