// Stand-in for the maker's base library class com.lorvonix.lib.commonbusiness.ymmbase.util.ExceptionUtil:
// the stack trace of a throwable as text.
package com.lorvonix.lib.commonbusiness.ymmbase.util;

import android.util.Log;

public final class ExceptionUtil {
    private ExceptionUtil() {
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
