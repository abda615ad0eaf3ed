// Stand-in for the maker's network library: the Call that YmmCallAdapterFactory gives, over a Retrofit
// call (served). Answers come back on the main thread.
package com.lorvonix.lib.network.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class RealCall<T> implements com.mb.lib.network.core.Call<T> {
    private final retrofit2.Call<T> call;

    public RealCall(retrofit2.Call<T> call) {
        this.call = call;
    }

    @Override
    public void enqueue(Callback<? super T> callback) {
        enqueue(null, callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void enqueue(final Object owner, Callback<? super T> answer) {
        final Callback<T> callback = (Callback<T>) answer;
        call.enqueue(new retrofit2.Callback<T>() {
            @Override
            public void onResponse(retrofit2.Call<T> c, retrofit2.Response<T> response) {
                deliver(owner, () -> callback.onResponse(RealCall.this, new com.mb.lib.network.core.Response<>(response)));
            }

            @Override
            public void onFailure(retrofit2.Call<T> c, Throwable t) {
                deliver(owner, () -> callback.onFailure(RealCall.this, t));
            }
        });
    }

    private static void deliver(Object owner, Runnable answer) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isAlive(owner)) {
                answer.run();
            }
        });
    }

    private static boolean isAlive(Object owner) {
        if (owner instanceof WeakReference) {
            owner = ((WeakReference<?>) owner).get();
            if (owner == null) {
                return false;
            }
        }
        if (owner instanceof Context) {
            return LifecycleUtils.isActive((Context) owner);
        }
        if (owner instanceof Fragment) {
            return LifecycleUtils.isActive((Fragment) owner);
        }
        return true;
    }

    @Override
    public com.mb.lib.network.core.Response<T> execute() throws IOException {
        return new com.mb.lib.network.core.Response<>(call.execute());
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public Request request() {
        return new Request(call.request());
    }
}
