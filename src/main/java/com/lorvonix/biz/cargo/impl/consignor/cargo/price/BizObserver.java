/*
 * Forwards network success and error callbacks to cargo-specific hooks, but only while
 * LifecycleUtils reports the given context as still active. Subclasses must implement
 * onCargoSuccess and may override onCargoError.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public abstract class BizObserver<T> extends YmmBizObserver<T> {

    /**
     * Kept so that each callback can check, when it arrives, whether the screen is still alive.
     */
    private Context context;

    public BizObserver(Context context) {
        super(context);
        this.context = context;
    }

    public void onBizSuccess(T bean) {
        if (LifecycleUtils.isActivate(context)) {
            onCargoSuccess(bean);
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (LifecycleUtils.isActivate(context)) {
            onCargoError(errorInfo);
        }
    }

    /**
     * Default is a no-op, so errors are silently dropped unless a subclass overrides this.
     */
    protected void onCargoError(ErrorInfo errorInfo) {

    }

    // Strips the trailing error code (and the character before it) from the message
    protected String getUiErrorMsg(ErrorInfo errorInfo) {
        String strErrorMsg = "";
        if (errorInfo != null && !TextUtils.isEmpty(errorInfo.getMessage())) {
            // The code is searched anywhere in the message. For "Failed (1001)" with code 1001,
            // indexOf is 8 and substring(0, 7) returns "Failed ". An index of 0 or -1 keeps the
            // whole message.
            int indexOf = errorInfo.getMessage().indexOf(errorInfo.getErrorCode() + "");
            if (indexOf > 0) {
                strErrorMsg = errorInfo.getMessage().substring(0, indexOf - 1);
            } else {
                strErrorMsg = errorInfo.getMessage();
            }
        }
        return strErrorMsg;
    }

    public abstract void onCargoSuccess(T bean);
}
