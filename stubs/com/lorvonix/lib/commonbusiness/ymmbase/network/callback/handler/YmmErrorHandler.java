// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler: the default
// handling of a failed request, a toast of its message while the context's screen is alive.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.IErrorHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class YmmErrorHandler implements IErrorHandler {
    private final Context context;

    public YmmErrorHandler(Context context) {
        this.context = context;
    }

    public static YmmErrorHandler create(Context context) {
        return new YmmErrorHandler(context);
    }

    @Override
    public boolean handle(ErrorInfo errorInfo) {
        if (context == null || errorInfo == null || TextUtils.isEmpty(errorInfo.getMessage())
                || !LifecycleUtils.isActive(context)) {
            return false;
        }
        Toast.makeText(context, errorInfo.getMessage(), Toast.LENGTH_SHORT).show();
        return true;
    }
}
