package com.solnorix.utils;

import android.content.Context;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;

/** Stand-in for the maker's utilities: the application context. */
public class AppContext {
    public static Context getContext() {
        return ContextUtil.get();
    }
}
