// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.IdUtil: an id of
// this app client and its process, for the logs.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.os.Process;

public final class IdUtil {
    private IdUtil() {
    }

    public static String clientAndProcessId() {
        return AppClientUtil.getCurrentAppClientType() + "_" + Process.myPid();
    }
}
