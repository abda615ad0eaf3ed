// Stand-in for the maker's base library class com.lorvonix.lib.util.client.AppClientUtil: which host
// app the plug-in runs in. Plain stand-in for the host's identity: the app comes from the settings
// host.app ("ymm", the default, or "hcb") and host.app.client.type (a number, 1 unless set).
package com.lorvonix.lib.util.client;

import android.content.Context;

public final class AppClientUtil {
    private AppClientUtil() {
    }

    public static boolean isYMMApp() {
        return !isHCBApp();
    }

    public static boolean isYMMApp(Context context) {
        return isYMMApp();
    }

    public static boolean isHCBApp() {
        return "hcb".equalsIgnoreCase(System.getProperty("host.app", "ymm"));
    }

    public static boolean isHCBApp(Context context) {
        return isHCBApp();
    }

    public static int getCurrentAppClientType() {
        return Integer.getInteger("host.app.client.type", 1);
    }

    public static boolean checkCurrentApp(int clientType) {
        return getCurrentAppClientType() == clientType;
    }

    public static boolean checkCurrentApp(Context context, int clientType) {
        return checkCurrentApp(clientType);
    }
}
