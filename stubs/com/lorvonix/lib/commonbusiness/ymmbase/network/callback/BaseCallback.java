// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.BaseCallback: sorts the answer of a Call into
// onSuccess (an HTTP success) or onError (an HTTP error or a network failure), then onComplete. An error
// goes to the error handler unless interceptError takes it.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;

public abstract class BaseCallback<T> implements Callback<T> {
    private IErrorHandler errorHandler;

    public BaseCallback() {
    }

    public BaseCallback(IErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setErrorHandler(IErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        onNetworkResponse(call, response);
        if (response.isSuccessful()) {
            onSuccess(call, response);
        } else {
            onError(call, ErrorInfo.create(response.getRawResponse(), ErrorInfo.TYPE_HTTP));
        }
        onComplete(call);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(call, ErrorInfo.create(t));
        onComplete(call);
    }

    /** Any HTTP answer, before it is sorted. */
    public void onNetworkResponse(Call<T> call, Response<T> response) {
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
