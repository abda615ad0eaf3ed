// Stand-in for the maker's network library type com.mb.lib.network.core.BizSafeCallback: a BizCallback
// that is answered only while its context's screen is alive.
package com.mb.lib.network.core;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class BizSafeCallback<T> extends BizCallback<T> {
    private final Context lifecycleContext;

    public BizSafeCallback(Context context) {
        super(context);
        this.lifecycleContext = context;
    }

    @Override
    public void onResponse(com.lorvonix.lib.network.core.Call<T> call, com.lorvonix.lib.network.core.Response<T> response) {
        if (LifecycleUtils.isActive(lifecycleContext)) {
            super.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(com.lorvonix.lib.network.core.Call<T> call, Throwable t) {
        if (LifecycleUtils.isActive(lifecycleContext)) {
            super.onFailure(call, t);
        }
    }
}
