package com.lorvonix.biz.order.impl.common.mvp;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.network.core.Call;

/**
 * Result of a repository request. A failure comes either with its call and error, or, from
 * repositories that unwrap it, as a message and a code; the first form hands on to the second,
 * and a transport failure hands on to the first. Repositories that fall back to built-in data when
 * a request fails hand it over through mockResponse.
 */
public abstract class ResultCallBack<T> {

    public void onBizSuccess(T result) {
    }

    public void onFailure(Call<T> call, Throwable throwable) {
        onError(call, ErrorInfo.create(throwable));
    }

    public void onError(Call<T> call, ErrorInfo errorInfo) {
        onError(errorInfo == null ? null : errorInfo.getMessage(),
                errorInfo == null ? null : String.valueOf(errorInfo.getErrorCode()));
    }

    public void onError(String errorMsg, String errorCode) {
    }

    /** Told when the request has ended, after its result. */
    public void onComplete(Call<T> call) {
    }

    public void mockResponse(T response) {
    }
}
