// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.config.BuildConfigUtil:
// whether the host is a debug build, read from the application's debuggable flag.
package com.lorvonix.lib.commonbusiness.ymmbase.config;

import android.content.pm.ApplicationInfo;

import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

public final class BuildConfigUtil {
    private BuildConfigUtil() {
    }

    public static boolean isDebug() {
        return (ContextUtil.get().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
