/*
 * Singleton Supplier that caches the special-line interested-city response with a one-minute
 * staleness window. get returns the cached value at once. When nothing is cached or the cache is
 * stale, and no request is in flight, it first enqueues a background fetch. Business success
 * stores the response and its time, and completion clears the in-flight flag. Because of this
 * order, the first get returns null.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.data.Supplier;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.lang.ref.WeakReference;

public class SpecialLineInterestedPlaceFetcher  implements Supplier<SpecialLineInterestedCityResponse> {

    private long mLastUpdateTime;
    private SpecialLineInterestedCityResponse mSpecialLineInterestedCityResponse;
    /**
     * 1 * 60 * 1000 = 60,000 ms.
     */
    private final long mIntervalTime = 1 * 60 * 1000;

    /**
     * Held weakly so the singleton does not keep the first caller's context alive.
     */
    private WeakReference<Context> mContext;
    private static volatile SpecialLineInterestedPlaceFetcher sInstance;
    /**
     * Stops repeated get calls from enqueuing duplicate requests while one is pending.
     */
    private boolean isLoadingDate = false;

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

    private SpecialLineInterestedPlaceFetcher(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * Calling this directly bypasses the isLoadingDate guard in get.
     */
    public void fetchQuietly() {
        ServiceManager.getService(InterestedCityService.class)
                .fetchSpecialLineInterestedCity(new EmptyRequest())
                .enqueue(new CityCallback());
    }

    @Override
    public SpecialLineInterestedCityResponse get() {
        // If the cache was stored at time t, a get at t+30,000 returns it without fetching. A get
        // at t+61,000 starts a fetch but still returns the old value.
        if ((mSpecialLineInterestedCityResponse == null || System.currentTimeMillis() - mLastUpdateTime > mIntervalTime) && !isLoadingDate) {
            isLoadingDate = true;
            fetchQuietly();
        }
        return mSpecialLineInterestedCityResponse;
    }

    public SpecialLineInterestedCityResponse get_2() {
        return get();
    }

    private class CityCallback extends YmmSilentCallback<SpecialLineInterestedCityResponse> {

        @Override
        public void onBizSuccess(SpecialLineInterestedCityResponse response) {
            // Only success updates the cache and the time, so after an error the next get sees
            // stale data and retries.
            mLastUpdateTime = System.currentTimeMillis();
            mSpecialLineInterestedCityResponse = response;
        }

        @Override
        public void onError(Call<SpecialLineInterestedCityResponse> call, ErrorInfo error) {
            super.onError(call, error);
        }

        @Override
        public void onComplete(Call<SpecialLineInterestedCityResponse> call) {
            super.onComplete(call);
            isLoadingDate = false;
        }
    }
}
