/*
 * Maps an integer load policy to a Load strategy that fetches advertisements and reports them to
 * an IAdDataCallback. Policy 1 reads the caches only and policy 2 goes to the network. Policy 3
 * goes to the network only when CacheTimeHelper reports the positions as timed out, and otherwise
 * reads the caches; any other value throws. Each strategy has one overload for bare position codes
 * and one for a Param, and both follow the same path. Cache reads call back synchronously, while
 * network reads hand the callback to AdvertisementModel.
 */
package com.lorvonix.biz.advertisement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class DefaultLoadFactory extends Load.Factory {

    private static final class Holder {
        private static Load.Factory INSTANCE = new DefaultLoadFactory();
    }

    public static Load.Factory getInstance() {
        AppMethodBeat.i(213193);
        Load.Factory instance = Holder.INSTANCE;
        AppMethodBeat.o(213193);
        return instance;
    }

    @Override
    Load createLoad(int loadPolicy) {
        AppMethodBeat.i(213194);
        switch (loadPolicy) {
            case 1:
                CacheLoad cacheLoad = new CacheLoad();
                AppMethodBeat.o(213194);
                return cacheLoad;
            case 2:
                NetLoad netLoad = new NetLoad();
                AppMethodBeat.o(213194);
                return netLoad;
            case 3:
                CacheNetLoad cacheNetLoad = new CacheNetLoad();
                AppMethodBeat.o(213194);
                return cacheNetLoad;
            default:
                // Unknown load policies throw instead of falling back, unlike createCache, which
                // picks NoCache; the exit trace call runs before the throw.
                RuntimeException e = new RuntimeException("undefined LoadPolicy");
                AppMethodBeat.o(213194);
                throw e;
        }
    }


    private static class CacheLoad implements Load {

        @Override
        public void load(IAdDataCallback iAdDataCallback, int... ints) {
            AppMethodBeat.i(213186);
            // Memory is tried first; local storage is read only when Utils.isEmpty reports the
            // memory result as empty.
            List<Advertisement> advertisementList = AdvertisementModel.getInstance().getMemoryCacheAdvertisement(ints);
            if (Utils.isEmpty(advertisementList)) {
                advertisementList = AdvertisementModel.getInstance().getLocalCacheAdvertisement(ints);
            }
            // Status is -1 when both caches come up empty and 1 otherwise; the list is passed
            // along as found, even with -1.
            iAdDataCallback.onAdDataReady(Utils.isEmpty(advertisementList) ? -1 : 1, advertisementList);
            AppMethodBeat.o(213186);
        }

        @Override
        public void load(IAdDataCallback iAdDataCallback, AdvertisementNetModel.Param param) {
            AppMethodBeat.i(213187);
            List<Advertisement> advertisementList = AdvertisementModel.getInstance().getMemoryCacheAdvertisement(param);
            if (Utils.isEmpty(advertisementList)) {
                advertisementList = AdvertisementModel.getInstance().getLocalCacheAdvertisement(param);
            }
            iAdDataCallback.onAdDataReady(Utils.isEmpty(advertisementList) ? -1 : 1, advertisementList);
            AppMethodBeat.o(213187);
        }
    }

    private static class NetLoad implements Load {

        @Override
        public void load(IAdDataCallback iAdDataCallback, int... ints) {
            AppMethodBeat.i(213191);
            // The callback goes straight to the model, so when and on which thread it fires
            // depends on AdvertisementModel.
            AdvertisementModel.getInstance().getNetAdvertisement(iAdDataCallback, ints);
            AppMethodBeat.o(213191);
        }

        @Override
        public void load(IAdDataCallback iAdDataCallback, AdvertisementNetModel.Param param) {
            AppMethodBeat.i(213192);
            AdvertisementModel.getInstance().getNetAdvertisement(iAdDataCallback, param);
            AppMethodBeat.o(213192);
        }
    }

    private static class CacheNetLoad implements Load {

        @Override
        public void load(IAdDataCallback iAdDataCallback, int... ints) {
            AppMethodBeat.i(213188);
            // Example: if the cache for these positions has timed out, only the network is used
            // and the caches are not read; otherwise the same memory-then-local lookup as
            // CacheLoad runs.
            if (CacheTimeHelper.getInstance().isTimeOut(ints)) {
                AdvertisementModel.getInstance().getNetAdvertisement(iAdDataCallback, ints);
            } else {
                List<Advertisement> advertisementList = AdvertisementModel.getInstance().getMemoryCacheAdvertisement(ints);
                if (Utils.isEmpty(advertisementList)) {
                    advertisementList = AdvertisementModel.getInstance().getLocalCacheAdvertisement(ints);
                }
                iAdDataCallback.onAdDataReady(Utils.isEmpty(advertisementList) ? -1 : 1, advertisementList);
            }
            AppMethodBeat.o(213188);
        }

        @Override
        public void load(IAdDataCallback iAdDataCallback, AdvertisementNetModel.Param param) {
            AppMethodBeat.i(213189);
            // The timeout check uses only the Param's position codes; its city id plays no part in
            // choosing between network and cache.
            if (CacheTimeHelper.getInstance().isTimeOut(param.getPositionCode())) {
                AdvertisementModel.getInstance().getNetAdvertisement(iAdDataCallback, param);
            } else {
                List<Advertisement> advertisementList = AdvertisementModel.getInstance().getMemoryCacheAdvertisement(param);
                if (Utils.isEmpty(advertisementList)) {
                    advertisementList = AdvertisementModel.getInstance().getLocalCacheAdvertisement(param);
                }
                iAdDataCallback.onAdDataReady(Utils.isEmpty(advertisementList) ? -1 : 1, advertisementList);
            }
            AppMethodBeat.o(213189);
        }
    }
}
