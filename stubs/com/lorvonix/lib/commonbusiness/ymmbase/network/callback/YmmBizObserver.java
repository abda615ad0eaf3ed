// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizObserver: an RxJava observer of an
// answer body (see YmmObservables) that gives a business success to onBizSuccess and any error to
// onError(ErrorInfo); errors are shown to the user by default.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.lorvonix.lib.commonbusiness.ymmbase.network.data.YmmObservables;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class YmmBizObserver<T> implements Observer<T> {
    private final IErrorHandler errorHandler;

    public YmmBizObserver(Context context) {
        errorHandler = YmmErrorHandler.create(context);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        IResponse biz = ResponseAdapter.INSTANCE.adapt(t);
        if (biz == null || biz.isSuccess()) {
            onBizSuccess(t);
        } else {
            onError(new ErrorInfo(ErrorInfo.TYPE_BIZ, biz.getResult(), biz.getErrorMsg(), null, null, null) {
                @Override
                public IResponse bizResponse() {
                    return biz;
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof YmmObservables.HttpError ? ((YmmObservables.HttpError) e).errorInfo : ErrorInfo.create(e));
    }

    public abstract void onBizSuccess(T t);

    public void onError(ErrorInfo errorInfo) {
        errorHandler.handle(errorInfo);
    }

    @Override
    public void onComplete() {
    }
}
