// Stand-in for the maker's data library class com.lorvonix.lib.commonbusiness.merge.live.SafeCallback:
// a network callback whose results reach onPostData and onPostError only while it is active.
package com.lorvonix.lib.commonbusiness.merge.live;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.network.core.Call;

public class SafeCallback<T> extends YmmBizCallback<T> {
    private boolean mActive = true;

    public SafeCallback(Context context) {
        super(context);
    }

    public void activate() {
        mActive = true;
    }

    public void inactivate() {
        mActive = false;
    }

    @Override
    protected void onBizSuccess(T data) {
        if (mActive) {
            onPostData(data);
        }
    }

    @Override
    public void onError(Call<T> call, ErrorInfo errorInfo) {
        if (mActive) {
            onPostError(call, errorInfo);
        }
    }

    public void onPostData(T data) {
    }

    /** By default the error is shown the usual way. */
    public void onPostError(Call<T> call, ErrorInfo errorInfo) {
        super.onError(call, errorInfo);
    }
}
