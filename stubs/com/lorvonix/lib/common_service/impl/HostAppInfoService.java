package com.lorvonix.lib.common_service.impl;

import com.lorvonix.lib.common_service.AppInfoService;

/**
 * Plain stand-in for the host's app info: the client is the one of the setting host.client,
 * "driver" (the default) or "shipper".
 */
public class HostAppInfoService implements AppInfoService {
    public static final int CLIENT_TYPE_DRIVER = 7;
    public static final int CLIENT_TYPE_SHIPPER = 6;
    public static final int USER_TYPE_DRIVER = 1;
    public static final int USER_TYPE_SHIPPER = 2;

    private static boolean isShipper() {
        return "shipper".equalsIgnoreCase(System.getProperty("host.client", "driver"));
    }

    @Override
    public int getAppClientType() {
        return isShipper() ? CLIENT_TYPE_SHIPPER : CLIENT_TYPE_DRIVER;
    }

    @Override
    public int getAppUserType() {
        return isShipper() ? USER_TYPE_SHIPPER : USER_TYPE_DRIVER;
    }
}
