// Stand-in for the maker's network library type com.mb.lib.network.core.BizCallback: a callback that
// gives a business success (result 1, or a body without a result) to onBizSuccess and a business error
// to onError; with a context, errors are shown to the user by default.
package com.mb.lib.network.core;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.mb.lib.network.error.ErrorInfo;

public class BizCallback<T> extends BaseCallback<T> {

    public BizCallback() {
    }

    public BizCallback(Context context) {
        super(YmmErrorHandler.create(context));
    }

    @Override
    public void onSuccess(Call<T> call, Response<T> response) {
        IResponse biz = ResponseAdapter.INSTANCE.adapt(response.body());
        if (biz == null || biz.isSuccess()) {
            onBizSuccess(response.body());
        } else {
            onError(call, new ErrorInfo(ErrorInfo.create(response.getRawResponse(), ErrorInfo.TYPE_BIZ)));
        }
    }

    public void onBizSuccess(T t) {
    }
}
