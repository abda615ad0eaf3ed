// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver: an RxJava observer of an
// answer (see YmmObservables) that gives a business success to onBizSuccess and an HTTP, network or
// business error to onError(ErrorInfo); errors are shown to the user by default.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.lorvonix.lib.network.core.Response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class YmmBizObserver<T> implements Observer<Response<T>> {
    private final IErrorHandler errorHandler;

    public YmmBizObserver(Context context) {
        errorHandler = YmmErrorHandler.create(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Response<T> response) {
        if (!response.isSuccessful()) {
            onError(ErrorInfo.create(response.getRawResponse(), ErrorInfo.TYPE_HTTP));
            return;
        }
        IResponse biz = ResponseAdapter.INSTANCE.adapt(response.body());
        if (biz == null || biz.isSuccess()) {
            onBizSuccess(response.body());
        } else {
            onError(ErrorInfo.create(response.getRawResponse(), ErrorInfo.TYPE_BIZ));
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(ErrorInfo.create(e));
    }

    public abstract void onBizSuccess(T t);

    public void onError(ErrorInfo errorInfo) {
        errorHandler.handle(errorInfo);
    }

    @Override
    public void onComplete() {
    }
}
