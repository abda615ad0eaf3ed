// Stand-in for the maker's base library class com.lorvonix.lib.util.NetworkUtil: whether the device is
// connected, and whether through Wi-Fi; hands on to the base library's NetworkUtil.
package com.lorvonix.lib.util;

import android.content.Context;

public final class NetworkUtil {
    private NetworkUtil() {
    }

    public static boolean isNetworkAvaible(Context context) {
        return com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil.getNetworkType(context)
                != com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil.NetworkType._NONE;
    }

    public static boolean isWifi(Context context) {
        return com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil.getNetworkType(context)
                == com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil.NetworkType._WIFI;
    }
}
