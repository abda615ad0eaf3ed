// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil:
// the same answers as com.lorvonix.lib.util.client.AppClientUtil, which it hands on to.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;

public final class AppClientUtil {
    private AppClientUtil() {
    }

    public static boolean isYMMApp() {
        return com.lorvonix.lib.util.client.AppClientUtil.isYMMApp();
    }

    public static boolean isYMMApp(Context context) {
        return isYMMApp();
    }

    public static boolean isHCBApp() {
        return com.lorvonix.lib.util.client.AppClientUtil.isHCBApp();
    }

    public static int getCurrentAppClientType() {
        return com.lorvonix.lib.util.client.AppClientUtil.getCurrentAppClientType();
    }

    public static boolean checkCurrentApp(int clientType) {
        return com.lorvonix.lib.util.client.AppClientUtil.checkCurrentApp(clientType);
    }
}
