// Stand-in for the maker's data library class com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream:
// an IDataStream that shows errors to the user the usual way (the network library's error handler).
package com.lorvonix.lib.commonbusiness.merge.live;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.merge.bean.IDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.handler.YmmErrorHandler;

public abstract class SimpleDataStream<T> implements IDataStream<T> {
    private final Context mContext;

    public SimpleDataStream() {
        this(null);
    }

    public SimpleDataStream(Context context) {
        mContext = context;
    }

    @Override
    public void onPostError(ErrorInfo error) {
        if (mContext != null && error != null) {
            YmmErrorHandler.create(mContext).handle(error);
        }
    }

    @Override
    public void onPostComplete() {
    }
}
