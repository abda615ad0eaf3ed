// Stand-in for the maker's network library type
// com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback: a callback that gives a
// business success (result 1, or a body without a result) to onBizSuccess and a business error to
// onError; with a context, errors are shown to the user by default.
package com.lorvonix.lib.commonbusiness.ymmbase.network.callback;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.network.IResponse;
import com.lorvonix.lib.commonbusiness.ymmbase.network.ResponseAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Response;

public class YmmBizCallback<T> extends BaseCallback<T> {

    public YmmBizCallback() {
    }

    public YmmBizCallback(Context context) {
        super(YmmErrorHandler.create(context));
    }

    @Override
    public void onSuccess(Call<T> call, Response<T> response) {
        IResponse biz = ResponseAdapter.INSTANCE.adapt(response.body());
        if (biz == null || biz.isSuccess()) {
            onBizSuccess(response.body());
        } else {
            onError(call, ErrorInfo.create(response.getRawResponse(), ErrorInfo.TYPE_BIZ));
        }
    }

    protected void onBizSuccess(T t) {
    }
}
