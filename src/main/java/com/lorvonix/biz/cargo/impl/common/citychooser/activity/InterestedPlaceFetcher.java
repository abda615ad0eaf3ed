/*
 * Callers share one instance, and get and get_2 do the same work. Each call returns the cached
 * response at once. When the cache is stale and no fetch is running, the call also starts an
 * asynchronous fetch through InterestedCityService, so that caller still gets the old value and
 * only later calls see the new one. A successful answer replaces both the cached response and its
 * timestamp.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser.activity;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.List;

/**
 * Supplies the start and end cities that the user often picks, which the place pickers show as
 * common places. The last answer is kept and fetched again in the background once it is older than
 * a minute; until the first answer the lists are empty, never null.
 */
public class InterestedPlaceFetcher {
    /**
     * One minute in milliseconds; the cache counts as stale only once the elapsed time is strictly
     * greater than this.
     */
    private static final long INTERVAL_TIME = 60 * 1000;
    /**
     * Volatile, so that the double-checked lock in getInstance hands out a fully built instance.
     * The context argument is not used when building it.
     */
    private static volatile InterestedPlaceFetcher sInstance;

    private InterestedCityResponse mResponse = new InterestedCityResponse();
    /**
     * Starts at 0, so the first get_2 call always finds the cache stale and starts a fetch.
     */
    private long mLastUpdateTime;
    /**
     * Set from the start of a fetch until onComplete, so calls made during a fetch do not start a
     * second one.
     */
    private boolean isLoading;

    public static InterestedPlaceFetcher getInstance(Context context) {
        if (sInstance == null) {
            synchronized (InterestedPlaceFetcher.class) {
                if (sInstance == null) {
                    sInstance = new InterestedPlaceFetcher();
                }
            }
        }
        return sInstance;
    }

    public InterestedCityResponse get() {
        return get_2();
    }

    public InterestedCityResponse get_2() {
        // Example: after a success at t=100000, a call at t=150000 (50000 elapsed) only returns
        // the cache, while a call at t=170001 starts a fetch.
        if (System.currentTimeMillis() - mLastUpdateTime > INTERVAL_TIME && !isLoading) {
            isLoading = true;
            ServiceManager.getService(InterestedCityService.class)
                    .fetchInterestedCity(new EmptyRequest())
                    .enqueue(new YmmSilentCallback<InterestedCityResponse>() {
                        @Override
                        public void onBizSuccess(InterestedCityResponse response) {
                            // The timestamp moves only on success, so after a failed fetch the
                            // next call tries again at once.
                            mLastUpdateTime = System.currentTimeMillis();
                            mResponse = response;
                        }

                        @Override
                        public void onComplete(Call<InterestedCityResponse> call) {
                            super.onComplete(call);
                            // Clearing the flag here lets the next stale call start a new fetch.
                            isLoading = false;
                        }
                    });
        }
        // May be the value that a running fetch is about to replace.
        return mResponse;
    }

    public static class InterestedCityResponse extends JsonResult {
        @SerializedName("startCityList")
        private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> startCityList;

        @SerializedName("endCityList")
        private List<SpecialLineInterestedCityResponse.BaseCommonCityBean> endCityList;

        public List<SpecialLineInterestedCityResponse.BaseCommonCityBean> getStartCityList() {
            return startCityList;
        }

        public List<SpecialLineInterestedCityResponse.BaseCommonCityBean> getEndCityList() {
            return endCityList;
        }
    }
}
