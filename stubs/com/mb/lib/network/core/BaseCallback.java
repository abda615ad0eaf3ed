// Stand-in for the maker's network library type com.mb.lib.network.core.BaseCallback: sorts the answer
// of a Call into onSuccess (an HTTP success) or onError (an HTTP error or, through onFailure, a network
// failure), then onComplete. An error goes to the error handler unless interceptError takes it.
package com.mb.lib.network.core;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.IErrorHandler;
import com.mb.lib.network.error.ErrorInfo;

public abstract class BaseCallback<T> implements com.lorvonix.lib.network.core.Callback<T> {
    private IErrorHandler errorHandler;

    public BaseCallback() {
    }

    public BaseCallback(IErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(com.lorvonix.lib.network.core.Call<T> call, com.lorvonix.lib.network.core.Response<T> response) {
        Call<T> mbCall = (Call<T>) call;
        if (response.isSuccessful()) {
            onSuccess(mbCall, (Response<T>) response);
        } else {
            onError(mbCall, new ErrorInfo(ErrorInfo.create(response.getRawResponse(), ErrorInfo.TYPE_HTTP)));
        }
        onComplete(mbCall);
    }

    @Override
    public void onFailure(com.lorvonix.lib.network.core.Call<T> call, Throwable t) {
        onFailure((Call<T>) call, t);
    }

    public void onFailure(Call<T> call, Throwable t) {
        onError(call, new ErrorInfo(ErrorInfo.create(t)));
        onComplete(call);
    }

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public void onError(Call<T> call, ErrorInfo errorInfo) {
        if (!interceptError(errorInfo) && errorHandler != null) {
            errorHandler.handle(errorInfo);
        }
    }

    /** True when the error is handled here, so the error handler is skipped. */
    public boolean interceptError(ErrorInfo errorInfo) {
        return false;
    }

    public void onComplete(Call<T> call) {
    }
}
