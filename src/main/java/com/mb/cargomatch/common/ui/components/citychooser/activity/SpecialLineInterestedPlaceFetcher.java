/*
 * Keeps one process-wide cached copy of the special-line interested-city reply and refreshes it in
 * the background. get returns whatever is cached at once. It enqueues a request when nothing is
 * cached, or when the copy is more than a minute old and no request is in flight. CityCallback
 * later stores the reply and clears the in-flight flag.
 */
package com.mb.cargomatch.common.ui.components.citychooser.activity;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.data.Supplier;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.lang.ref.WeakReference;

public class SpecialLineInterestedPlaceFetcher implements Supplier<SpecialLineInterestedCityResponse> {


    private volatile static SpecialLineInterestedPlaceFetcher sInstance;
    private SpecialLineInterestedCityResponse mSpecialLineInterestedCityResponse;

    private long mLastUpdateTime;
    /**
     * 超过一分钟 更新数据
     */
    private final long mIntervalTime = 60000;

    private WeakReference<Context> mContext;

    private boolean isLoadingDate = false;

    private SpecialLineInterestedPlaceFetcher(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Uses double-checked locking on the volatile field; only the first caller's context is kept,
     * and later contexts are ignored.
     */
    public static SpecialLineInterestedPlaceFetcher getInstance(Context context) {
        if (sInstance == null) {
            synchronized (SpecialLineInterestedPlaceFetcher.class) {
                if (sInstance == null) {
                    sInstance = new SpecialLineInterestedPlaceFetcher(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 时间 间隔大于1分钟 更新
     */
    @Override
    public SpecialLineInterestedCityResponse get() {
        // The first call returns null because the request is asynchronous. If the last update was
        // at 0 ms, a call at 61000 ms exceeds 60000, so it starts a fetch but still returns the
        // old reply.
        if ((mSpecialLineInterestedCityResponse == null || (System.currentTimeMillis() - mLastUpdateTime) > mIntervalTime)
                && !isLoadingDate) {
            isLoadingDate = true;
            fetchQuietly();
        }
        return mSpecialLineInterestedCityResponse;
    }

    // 静默获取特殊线路
    public void fetchQuietly() {
        // Neither checks nor sets isLoadingDate, so a direct call can overlap a fetch that get
        // started.
        ServiceManager.getService(InterestedCityService.class)
                .fetchSpecialLineInterestedCity(new EmptyRequest()).enqueue(new CityCallback());
    }

    private class CityCallback extends YmmSilentCallback<SpecialLineInterestedCityResponse> {

        @Override
        public void onBizSuccess(SpecialLineInterestedCityResponse response) {
            // The timestamp moves only on success, so after a failed request the cache still
            // counts as stale.
            mLastUpdateTime = System.currentTimeMillis();
            mSpecialLineInterestedCityResponse = response;
        }

        @Override
        public void onError(Call<SpecialLineInterestedCityResponse> call, ErrorInfo what) {
            super.onError(call, what);
        }

        @Override
        public void onComplete(Call<SpecialLineInterestedCityResponse> call) {
            super.onComplete(call);
            // This is the only place the flag is cleared; until it runs, get starts no new
            // request.
            isLoadingDate = false;
        }

    }
}
