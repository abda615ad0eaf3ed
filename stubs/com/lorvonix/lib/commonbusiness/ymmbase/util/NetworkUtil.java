// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.NetworkUtil:
// whether and how the device is connected.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
    public enum NetworkType {
        _NONE, _WIFI, _MOBILE
    }

    private final Context mContext;

    private NetworkUtil(Context context) {
        mContext = context.getApplicationContext();
    }

    public static NetworkUtil getInstance(Context context) {
        return new NetworkUtil(context);
    }

    public boolean isNetworkAvaible() {
        return getNetworkType(mContext) != NetworkType._NONE;
    }

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType._NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType._WIFI : NetworkType._MOBILE;
    }
}
