/*
 * Maps an integer cache policy to a Cache that stores freshly loaded advertisements through the
 * shared AdvertisementModel. Policy 1 saves to local storage, 2 to memory, 3 to both, and any
 * other value yields a Cache that drops the list, so createCache never returns null.
 */
package com.lorvonix.biz.advertisement;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.List;

public class DefaultCacheFactory extends Cache.Factory {

    /**
     * Holder idiom: the single factory is built on the first getInstance call.
     */
    private static final class Holder {
        private final static DefaultCacheFactory Instance = new DefaultCacheFactory();
    }

    public static DefaultCacheFactory getInstance() {
        AppMethodBeat.i(213184);
        DefaultCacheFactory instance = Holder.Instance;
        AppMethodBeat.o(213184);
        return instance;
    }

    @Override
    Cache createCache(int cachePolicy) {
        AppMethodBeat.i(213185);
        switch (cachePolicy) {
            case 1:
                LocalCache localCache = new LocalCache();
                AppMethodBeat.o(213185);
                return localCache;
            case 2:
                MemoryCache memoryCache = new MemoryCache();
                AppMethodBeat.o(213185);
                return memoryCache;
            case 3:
                LocalMemoryCache localMemoryCache = new LocalMemoryCache();
                AppMethodBeat.o(213185);
                return localMemoryCache;
            // Example: policy 0 or 7 lands here, and the loaded list is not stored anywhere.
            default:
                NoCache noCache = new NoCache();
                AppMethodBeat.o(213185);
                return noCache;
        }
    }

    private static class NoCache implements Cache {

        @Override
        public void cache(List<Advertisement> list) {

        }
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the factory, though it only
     * calls AdvertisementModel.
     */
    private class LocalCache implements Cache {

        @Override
        public void cache(List<Advertisement> list) {
            AppMethodBeat.i(213181);
            AdvertisementModel.getInstance().saveLocalCacheAdvertisement(list);
            AppMethodBeat.o(213181);
        }
    }

    private class MemoryCache implements Cache {

        @Override
        public void cache(List<Advertisement> list) {
            AppMethodBeat.i(213183);
            AdvertisementModel.getInstance().saveMemoryCacheAdvertisement(list);
            AppMethodBeat.o(213183);
        }
    }

    public class LocalMemoryCache implements Cache {

        @Override
        public void cache(List<Advertisement> list) {
            // Memory is written before local storage, and both calls receive the same list
            // reference.
            AppMethodBeat.i(213182);
            AdvertisementModel.getInstance().saveMemoryCacheAdvertisement(list);
            AdvertisementModel.getInstance().saveLocalCacheAdvertisement(list);
            AppMethodBeat.o(213182);
        }
    }
}
