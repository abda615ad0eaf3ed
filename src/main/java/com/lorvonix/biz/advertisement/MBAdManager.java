/*
 * Drives one advertisement slot: it decides whether to load at all, loads through a Load strategy,
 * filters and delivers the result, stores it through a Cache, and can reschedule itself.
 * loadAdData checks, in order, the sentinel position, login and closed positions, then uses the
 * caller's Load or one from DefaultLoadFactory. The wrapping callback reads mAdParams when results
 * arrive, so updateAdParams affects a load already in flight. The caller's callback is held
 * weakly, and once it is cleared, delivery and the refresh loop both stop.
 */
package com.lorvonix.biz.advertisement;

import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MBAdManager {
    private AdParams mAdParams;
    private WeakReference<IAdDataCallback> mCallback;
    /**
     * Static, so a position closed through any manager suppresses loads for every manager in the
     * process; nothing here removes entries.
     */
    private static final Set<Integer> sClosePositions = new HashSet<>();
    /**
     * Delayed reloads are posted here, so they run on the main thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public MBAdManager(AdParams params) {
        AppMethodBeat.i(213197);
        mAdParams = params;
        AppMethodBeat.o(213197);
    }

    public void updateAdParams(AdParams params) {
        mAdParams = params;
    }

    public void loadAdData(final IAdDataCallback callback) {
        AppMethodBeat.i(213198);
        if (callback == null || mAdParams == null) {
            AppMethodBeat.o(213198);
            return;
        }
        this.mCallback = new WeakReference<>(callback);
        // A single -1 position code is answered at once with status -1 and an empty list, without
        // loading.
        if (mAdParams.getPositionCode().length == 1 && mAdParams.getPositionCode()[0] == -1) {
            callback.onAdDataReady(-1, new ArrayList<Advertisement>());
            AppMethodBeat.o(213198);
            return;
        }

        if (mAdParams.isNeedLogin()) {
            AccountService accountService = ApiManager.getImpl(AccountService.class);
            if (!accountService.isLogin(ContextUtil.get())) {
                callback.onAdDataReady(-1, new ArrayList<Advertisement>());
                AppMethodBeat.o(213198);
                return;
            }
        }

        if (mAdParams.isCloseNotShow()) {
            int positionCount = 0;
            // Duplicates count each time they appear: with codes {5, 5} and 5 closed,
            // positionCount reaches 2, which equals the length, so the load is skipped; with {5,
            // 6} it stops at 1 and loading goes on.
            for (int positionCode :
                    mAdParams.getPositionCode()) {
                if (sClosePositions.contains(positionCode)) {
                    positionCount++;
                }
            }
            if (positionCount == mAdParams.getPositionCode().length) {
                callback.onAdDataReady(-1, new ArrayList<Advertisement>());
                AppMethodBeat.o(213198);
                return;
            }
        }
        Load load = mAdParams.getLoad();
        if (load == null) {
            load = DefaultLoadFactory.getInstance().createLoad(mAdParams.getLoadPolicy());
        }
        if (load == null) {
            RuntimeException e = new RuntimeException("must set Load or LoadPolicy");
            AppMethodBeat.o(213198);
            throw e;
        }
        load.load(new IAdDataCallback() {
            @Override
            public void onAdDataReady(int i, List<Advertisement> list) {
                AppMethodBeat.i(213196);
                if (mCallback != null && mCallback.get() != null) {

                    if (Utils.isNotEmpty(mAdParams.getFilters())) {
                        Pair<Integer, List<Advertisement>> pair = new Pair<>(i, list);
                        for (IAdDataFilter filter : mAdParams.getFilters()) {
                            // Each filter gets only the previous list and returns a new pair, so
                            // the first filter's status replaces the loader's status; the last
                            // pair is what gets delivered.
                            pair = filter.filter(pair.second);
                        }
                        mCallback.get().onAdDataReady(pair.first, pair.second);
                    } else {
                        mCallback.get().onAdDataReady(i, list);
                    }

                    // cache-only loading: nothing new to store
                    if (mAdParams.getLoadPolicy() == 1) {
                        // This return also skips the refresh scheduling below, so with policy 1
                        // the manager never reloads on its own, even when an update interval is
                        // set.
                        AppMethodBeat.o(213196);
                        return;
                    }

                    // The request's city id is stamped on each ad before caching; the loader's
                    // unfiltered list is cached, not the filtered one.
                    if (mAdParams.getCityId() != -1) {
                        for (Advertisement advertisement :
                                list) {
                            advertisement.setCityId(mAdParams.getCityId());
                        }
                    }
                    Cache cache = mAdParams.getCache();
                    if (cache == null) {
                        cache = DefaultCacheFactory.getInstance().createCache(mAdParams.getCachePolicy());
                    }
                    if (cache != null) {
                        cache.cache(list);
                    }
                }
                // This also runs when the caller's callback is gone; the reload then calls
                // loadAdData(null), which returns at the first check and ends the loop. Example:
                // an interval of 30000 posts a reload 30 seconds after each result, since
                // postDelayed takes milliseconds.
                if (mAdParams.getUpdateInterval() != 0) {
                    mMainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(213195);
                            loadAdData(mCallback != null ? mCallback.get() : null);
                            AppMethodBeat.o(213195);
                        }
                    }, mAdParams.getUpdateInterval());
                }
                AppMethodBeat.o(213196);
            }
        }, new AdvertisementNetModel.Param(mAdParams.getCityId(), mAdParams.getPositionCode()));
        AppMethodBeat.o(213198);
    }

    public void removeCallback() {
        AppMethodBeat.i(213199);
        if (mCallback != null) {
            mCallback.clear();
        }
        AppMethodBeat.o(213199);
    }

    public void notShow(AdParams params) {
        AppMethodBeat.i(213200);
        if (params == null || params.getPositionCode() == null) {
            AppMethodBeat.o(213200);
            return;
        }
        for (int code : params.getPositionCode()) {
            sClosePositions.add(code);
        }
        AppMethodBeat.o(213200);
    }
}
