// Stand-in for the maker's base library class com.lorvonix.lib.util.PackageUtils: the version name of
// the running app.
package com.lorvonix.lib.util;

import android.content.Context;

public final class PackageUtils {
    private PackageUtils() {
    }

    public static String getVersionName(Context context) {
        return AppVersionMgr.getVerName(context);
    }
}
