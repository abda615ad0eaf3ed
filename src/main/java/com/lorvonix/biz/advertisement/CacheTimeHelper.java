/*
 * Keeps, in memory only, the time each set of position codes was last fetched successfully, so a
 * caller can tell whether the ads are stale. putTime stores the array with the current time, and
 * isTimeOut checks it against the configured refresh window. Entries are matched by array content,
 * and the shared singleton list is not synchronised.
 */
package com.lorvonix.biz.advertisement;

import android.util.Pair;

import com.lorvonix.lib.comp_config_api.IConfigApi;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CacheTimeHelper {

    private List<Pair<int[], Long>> mCacheTime;

    private CacheTimeHelper() {
        mCacheTime = new ArrayList<>();
    }

    public static CacheTimeHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The caller's array is stored by reference and later matched by content. Changing that array
     * after the call changes what the entry matches.
     */
    public void putTime(int[] adCodes) {
        for (int i = mCacheTime.size() - 1; i >= 0; i--) {
            if (Arrays.equals(mCacheTime.get(i).first, adCodes)) {
                mCacheTime.remove(i);
            }
        }
        mCacheTime.add(new Pair<>(adCodes, System.currentTimeMillis()));
    }

    /**
     * The window is adRefreshInterval seconds, or 30 minutes (1,800,000 ms) when no config service
     * exists. Codes never recorded count as timed out. Recording the same codes again replaces
     * their earlier entry.
     */
    public boolean isTimeOut(int[] adCodes) {
        long now = System.currentTimeMillis();
        // Example: an adRefreshInterval of 300 gives a window of 300,000 ms.
        long cacheMax = ApiManager.getImpl(IConfigApi.class) == null ? 30 * 60 * 1000 : TimeUnit.SECONDS.toMillis(ApiManager.getImpl(IConfigApi.class).getOtherConfig().getAdRefreshInterval());
        boolean isTiemOut = true;
        for (Pair<int[], Long> pair : mCacheTime) {
            if (Arrays.equals(pair.first, adCodes)) {
                isTiemOut = false;
                // The comparison is strict, so an entry exactly at the window's age still counts
                // as fresh.
                if (now - pair.second > cacheMax) {
                    return true;
                }
            }
        }
        return isTiemOut;
    }

    private static class Holder {
        private static final CacheTimeHelper INSTANCE = new CacheTimeHelper();
    }
}
