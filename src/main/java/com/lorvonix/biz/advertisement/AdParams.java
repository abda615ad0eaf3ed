/*
 * Holds the settings for loading one or more advertisement positions, built through the nested
 * Builder and read through getters. Validation happens in the constructor: a position code is
 * required, and a custom Load or Cache object cannot be combined with a nonzero policy of the same
 * kind. Only the update interval is range-checked at setter time. cloneParams can later copy login
 * and interval settings from another instance.
 */
package com.lorvonix.biz.advertisement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class AdParams {
    private boolean mIsNeedLogin;
    private long mUpdateInterval;
    private int[] mPositionCodes;
    private int mLoadPolicy;
    private int mCachePolicy;
    /**
     * -1 unless setCityId was called, taken from the builder's default.
     */
    private int mCityId;
    private Load mLoad;
    private Cache mCache;
    private boolean mIsNeedTimeVerify;
    private boolean mCloseNotShow;//关闭广告后不再显示
    /**
     * Null, not empty, when no filter was added.
     */
    private List<IAdDataFilter> mFilters;

    public static class Builder {

        /**
         * 3 × 60 × 1000 = 180000 ms, the smallest interval setUpdateInterval accepts.
         */
        private static final long DEFAULT_MIN_INTERVAL = 3 * 60 * 1000;

        private int mCachePolicy;
        private int mLoadPolicy;
        private long mUpdateInterval;
        private int[] mPositionCode;
        private boolean mIsNeedLogin;
        private Load mLoad;
        private Cache mCache;
        private boolean mIsNeedTimeVerify;
        private boolean mCloseNotShow;//关闭广告后不再显示
        private List<IAdDataFilter> mFilters;
        private int mCityId = -1;

        public Builder setCachePolicy(int cachePolicy) {
            mCachePolicy = cachePolicy;
            return this;
        }

        public Builder setLoadPolicy(int loadPolicy) {
            mLoadPolicy = loadPolicy;
            return this;
        }

        /**
         * Codes go through AdPositionCodeUtil, which may map them to other values depending on the
         * app, whereas setPositionCodeWithoutConvert stores them as given.
         */
        public Builder setPositionCode(int... positionCode) {
            AppMethodBeat.i(213120);
            mPositionCode = AdPositionCodeUtil.adPosCodeConvert(positionCode);
            AppMethodBeat.o(213120);
            return this;
        }

        public Builder setPositionCodeWithoutConvert(int... positionCode) {
            mPositionCode = positionCode;
            return this;
        }

        /**
         * Throws for anything under 180000 ms, e.g. 120000; if this setter is never called, the
         * interval stays 0, which nothing here rejects.
         */
        public Builder setUpdateInterval(long interval) {
            AppMethodBeat.i(213121);
            if (interval < DEFAULT_MIN_INTERVAL) {
                RuntimeException runtimeException = new RuntimeException("updateInterval must >= 3 min");
                // AppMethodBeat.o is called before each throw so the trace entry opened by
                // AppMethodBeat.i is closed on that path too.
                AppMethodBeat.o(213121);
                throw runtimeException;
            }
            mUpdateInterval = interval;
            AppMethodBeat.o(213121);
            return this;
        }

        public Builder needLogin() {
            mIsNeedLogin = true;
            return this;
        }

        public AdParams build() {
            AppMethodBeat.i(213122);
            AdParams adParams = new AdParams(this);
            AppMethodBeat.o(213122);
            return adParams;
        }

        public Builder setLoad(Load load) {
            mLoad = load;
            return this;
        }

        public Builder setCache(Cache cache) {
            mCache = cache;
            return this;
        }

        public Builder needTimeVerify() {
            mIsNeedTimeVerify = true;
            return this;
        }

        public Builder closeNotShow() {
            mCloseNotShow = true;
            return this;
        }

        /**
         * Creates the list on first use; filters are kept in call order, duplicates and null
         * included.
         */
        public Builder addFilter(IAdDataFilter filter) {
            AppMethodBeat.i(213123);
            if (mFilters == null) {
                mFilters = new ArrayList<>();
            }
            mFilters.add(filter);
            AppMethodBeat.o(213123);
            return this;
        }

        public Builder setCityId(int cityId) {
            mCityId = cityId;
            return this;
        }
    }


    public AdParams(Builder builder) {
        AppMethodBeat.i(213124);
        // Checked first, so a builder without codes fails here whatever else is wrong with it.
        if (builder.mPositionCode == null || builder.mPositionCode.length == 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Please set positionCode");
            AppMethodBeat.o(213124);
            throw illegalArgumentException;
        }
        mPositionCodes = builder.mPositionCode;
        mIsNeedLogin = builder.mIsNeedLogin;
        mUpdateInterval = builder.mUpdateInterval;
        // 0 counts as no policy set; e.g. setLoad(x) with setLoadPolicy(2) throws, while
        // setLoad(x) alone or setLoadPolicy(2) alone passes.
        if (builder.mLoad != null && builder.mLoadPolicy != 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Load and LoadPolicy can't be set at the same time");
            AppMethodBeat.o(213124);
            throw illegalArgumentException;
        }
        mLoadPolicy = builder.mLoadPolicy;
        mLoad = builder.mLoad;

        // Same rule for caching: a Cache object and a nonzero cache policy exclude each other.
        if (builder.mCache != null && builder.mCachePolicy != 0) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException("Cache and CachePolicy can't be set at the same time");
            AppMethodBeat.o(213124);
            throw illegalArgumentException;
        }
        mCache = builder.mCache;
        mCachePolicy = builder.mCachePolicy;
        mIsNeedTimeVerify = builder.mIsNeedTimeVerify;
        mCloseNotShow = builder.mCloseNotShow;
        // The builder's list object itself is stored, so filters added to the same builder after
        // build also show up here.
        mFilters = builder.mFilters;
        mCityId = builder.mCityId;
        AppMethodBeat.o(213124);
    }

    public int[] getPositionCode() {
        return mPositionCodes;
    }

    public int getCityId() {
        return mCityId;
    }

    public long getUpdateInterval() {
        return mUpdateInterval;
    }

    public boolean isNeedLogin() {
        return mIsNeedLogin;
    }

    public boolean isNeedTimeVerify() {
        return mIsNeedTimeVerify;
    }

    public boolean isCloseNotShow() {
        return mCloseNotShow;
    }

    /**
     * Copies only the login flag and update interval; position codes, policies, filters and city
     * stay as they were, and a null argument changes nothing.
     */
    public void cloneParams(AdParams params) {
        if (params == null) return;
        mIsNeedLogin = params.mIsNeedLogin;
        mUpdateInterval = params.mUpdateInterval;
    }

    public int getCachePolicy() {
        return mCachePolicy;
    }

    public int getLoadPolicy() {
        return mLoadPolicy;
    }

    public Load getLoad() {
        return mLoad;
    }

    public Cache getCache() {
        return mCache;
    }

    public List<IAdDataFilter> getFilters() {
        return mFilters;
    }
}
