// Stand-in for the maker's data library class com.lorvonix.lib.commonbusiness.merge.live.LiveCallback: a
// network callback that hands its result to an IDataStream.
package com.lorvonix.lib.commonbusiness.merge.live;

import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;

public class LiveCallback<T> extends YmmBizCallback<T> {
    private final IDataStream<T> mStream;

    public LiveCallback(IDataStream<T> stream) {
        mStream = stream;
    }

    @Override
    protected void onBizSuccess(T data) {
        mStream.onPostData(data);
    }

    @Override
    public void onError(Call<T> call, ErrorInfo errorInfo) {
        mStream.onPostError(errorInfo);
    }

    @Override
    public void onComplete(Call<T> call) {
        mStream.onPostComplete();
    }
}
