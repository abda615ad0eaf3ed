/*
 * Fetches advertisements by position code from the server, rewrites each picture path to a full
 * URL, attaches frequency rules, and keeps the ads in two caches: an in-memory map and a key-value
 * table holding one JSON list per position code. advanceLoad is a fire-and-forget prefetch that
 * also preloads images and fills both caches, or wipes both when the server returns nothing
 * usable. The two getNetAdvertisement overloads hand results to an IAdDataCallback and record the
 * fetch time in CacheTimeHelper, but they do not write the caches. The cache readers return only
 * ads whose isEnable holds at the current time, and hasCache checks memory first and then the
 * table.
 */
package com.lorvonix.biz.advertisement;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.advertisement.frequency.AdvertisementFrequencyManager;
import com.lorvonix.biz.advertisement.frequency.FrequencyFilter;
import com.lorvonix.lib.common_service.IEnvironmentService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.loader.ImageLoadListener;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.ImageRequest;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.Callback;
import com.lorvonix.lib.network.core.Response;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdvertisementModel {
    private static final String TAB_NAME = "mb_advertisement";

    /**
     * Only the lazy creation of mMemoryCache in saveMemoryCacheAdvertisement takes this lock.
     */
    private Object LOCK = new Object();
    /**
     * Maps a position code to its ads. It stays null until the first save, and clear empties it
     * but keeps the map.
     */
    private Map<Integer, List<Advertisement>> mMemoryCache;

    private AdvertisementModel() {

    }

    public static AdvertisementModel getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 预加载广告
     */
    public void advanceLoad(AdParams param) {
        // Uses only the position codes from AdParams, so no city is sent here beyond what Param
        // picks by default.
        advanceLoad(param.getPositionCode());
    }

    /**
     * onFailure does nothing, so a network error leaves both caches as they were. Only a response
     * that arrives without usable data clears them.
     */
    public void advanceLoad(final int... adCodes) {
        AdvertisementNetModel.call(adCodes).enqueue(new Callback<AdvertisementNetModel.Result>() {
            @Override
            public void onFailure(Call<AdvertisementNetModel.Result> call, Throwable t) {

            }

            @Override
            public void onResponse(Call<AdvertisementNetModel.Result> call, Response<AdvertisementNetModel.Result> response) {
                // If any part of this chain is missing or the data map is empty, clear() runs and
                // wipes every position from both caches, not just the requested codes.
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null && !response.body().getData().isEmpty()) {
                    for (Map.Entry<Integer, List<Advertisement>> entry : response.body().getData().entrySet()) {
                        for (final Advertisement advertisement : entry.getValue()) {
                            // An ad without a picture is only left out of URL resolution and
                            // preload. It is still rule-matched and cached, because those steps
                            // below take the whole entry list.
                            if (advertisement == null || TextUtils.isEmpty(advertisement.pictures)) {
                                continue;
                            }
                            // The path is overwritten in place, so both caches store the resolved
                            // full URL.
                            advertisement.pictures = ApiManager.getImpl(IEnvironmentService.class).getFullFileUrl(advertisement.pictures);
                            // Preloads into the disk cache with the SOURCE strategy. A failed load
                            // is logged as an "advertisement" error event carrying the ad id and
                            // position id, and a successful load is ignored.
                            ImageLoader
                                    .with(ContextUtil.get())
                                    .loadListener(new ImageLoadListener() {
                                        @Override
                                        public void onError() {
                                            YmmLogger
                                                    .commonLog()
                                                    .page("advertisement")
                                                    .tap()
                                                    .elementId("error")
                                                    .param("ad_id", advertisement.getId())
                                                    .param("position_id", advertisement.getPositionCode())
                                                    .param("error", "pic")
                                                    .enqueue();
                                        }

                                        @Override
                                        public void onCompleted() {
                                        }
                                    })
                                    .diskCacheStrategy(ImageRequest.DiskCacheStrategy.SOURCE)
                                    .load(advertisement.pictures)
                                    .preload();
                        }

                        // Runs before the two saves, so whatever the rule matching sets on these
                        // ads is what both caches store.
                        AdvertisementFrequencyManager.getInstance().matchingFrequencyRule(entry.getValue(), response.body().getFrequencyRuleMap());
                        // Both saves regroup by each ad's own getPositionCode, not by this entry's
                        // key.
                        saveMemoryCacheAdvertisement(entry.getValue());
                        saveLocalCacheAdvertisement(entry.getValue());
                    }
                } else {
                    clear();
                }
            }
        });

    }

    /**
     * A synchronous counterpart of the network paths that works on a raw JSON string. An empty
     * string or a null parse result gives an empty list, and nothing is cached. Unlike
     * getNetAdvertisement, it also runs the list through FrequencyFilter.
     */
    public List<Advertisement> handleData(String response) {
        List<Advertisement> list = new ArrayList<>();
        if (TextUtils.isEmpty(response)) {
            return list;
        }
        AdvertisementNetModel.Result mData = JsonUtils.fromJson(response, AdvertisementNetModel.Result.class);
        if (mData != null && mData.getData() != null) {
            for (Map.Entry<Integer, List<Advertisement>> entry : mData.getData().entrySet()) {
                for (Advertisement advertisement : entry.getValue()) {
                    advertisement.pictures = ApiManager.getImpl(IEnvironmentService.class).getFullFileUrl(advertisement.pictures);
                }
                list.addAll(entry.getValue());
            }
            // When every position list is empty, it returns before rule matching and filtering.
            if (Utils.isEmpty(list)) {
                return list;
            }

            // 频控规则设置
            AdvertisementFrequencyManager.getInstance().matchingFrequencyRule(list, mData.getFrequencyRuleMap());

            // filter returns a pair, and only its second element is kept as the result.
            list = FrequencyFilter.getInstance().filter(list).second;
        }

        return list;
    }

    /**
     * Uses a caller-built Param, so its city id is sent. onAdDataReady receives 1 with a non-empty
     * list, or -1 with an empty list on failure, an unsuccessful response, null data or only empty
     * lists. With a null callback the request still runs, but the result is dropped and no time is
     * recorded.
     */
    public void getNetAdvertisement(final IAdDataCallback callback, final AdvertisementNetModel.Param adParams) {
        ServiceManager.getService(AdvertisementNetModel.Service.class).call(adParams).enqueue(new Callback<AdvertisementNetModel.Result>() {
            @Override
            public void onFailure(Call<AdvertisementNetModel.Result> call, Throwable t) {
                if (callback == null) {
                    return;
                }
                callback.onAdDataReady(-1, new ArrayList<Advertisement>());
            }

            @Override
            public void onResponse(Call<AdvertisementNetModel.Result> call, Response<AdvertisementNetModel.Result> response) {
                if (callback == null) {
                    return;
                }
                List<Advertisement> list = new ArrayList<>();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    for (Map.Entry<Integer, List<Advertisement>> entry : response.body().getData().entrySet()) {
                        for (Advertisement advertisement : entry.getValue()) {
                            advertisement.pictures = ApiManager.getImpl(IEnvironmentService.class).getFullFileUrl(advertisement.pictures);
                        }
                        list.addAll(entry.getValue());
                    }
                    if (Utils.isEmpty(list)) {
                        callback.onAdDataReady(-1, list);
                        return;
                    }

                    // 频控规则设置
                    AdvertisementFrequencyManager.getInstance().matchingFrequencyRule(list, response.body().getFrequencyRuleMap());

                    callback.onAdDataReady(1, list);
                    // Stamped after the callback and keyed only by the position-code array, so two
                    // Params with the same codes but different cities share one timestamp.
                    CacheTimeHelper.getInstance().putTime(adParams.getPositionCode());
                } else {
                    callback.onAdDataReady(-1, list);
                }
            }
        });

    }

    /**
     * Same flow as the Param overload, except that the request is built by
     * AdvertisementNetModel.call, which uses the last city id.
     */
    public void getNetAdvertisement(final IAdDataCallback callback, final int... adCodes) {
        AdvertisementNetModel.call(adCodes).enqueue(new Callback<AdvertisementNetModel.Result>() {
            @Override
            public void onFailure(Call<AdvertisementNetModel.Result> call, Throwable t) {
                if (callback == null) {
                    return;
                }
                callback.onAdDataReady(-1, new ArrayList<Advertisement>());
            }

            @Override
            public void onResponse(Call<AdvertisementNetModel.Result> call, Response<AdvertisementNetModel.Result> response) {
                if (callback == null) {
                    return;
                }
                List<Advertisement> list = new ArrayList<>();
                if (response != null && response.isSuccessful() && response.body() != null && response.body().getData() != null) {
                    for (Map.Entry<Integer, List<Advertisement>> entry : response.body().getData().entrySet()) {
                        for (Advertisement advertisement : entry.getValue()) {
                            advertisement.pictures = ApiManager.getImpl(IEnvironmentService.class).getFullFileUrl(advertisement.pictures);
                        }
                        list.addAll(entry.getValue());
                    }
                    if (Utils.isEmpty(list)) {
                        callback.onAdDataReady(-1, list);
                        return;
                    }

                    // 频控规则设置
                    AdvertisementFrequencyManager.getInstance().matchingFrequencyRule(list, response.body().getFrequencyRuleMap());

                    callback.onAdDataReady(1, list);
                    // Keyed by the exact array. {1,2} and {2,1} are separate entries, because
                    // Arrays.equals compares in order.
                    CacheTimeHelper.getInstance().putTime(adCodes);
                } else {
                    callback.onAdDataReady(-1, list);
                }
            }
        });
    }

    /**
     * Writes each position's group as one JSON value under the decimal string of its code,
     * replacing the earlier value. Positions not in the list keep their old stored value, and a
     * null or empty list writes nothing.
     */
    public void saveLocalCacheAdvertisement(List<Advertisement> list) {
        if (Utils.isEmpty(list)) {
            return;
        }
        // 整理数据 position: list
        HashMap<Integer, List<Advertisement>> map = new HashMap<>();
        for (Advertisement item : list) {
            // 按position分类
            List<Advertisement> listOfPosition = map.get(item.getPositionCode());
            // The first time a code appears, a new list is created and registered; later ads with
            // that code are added to it.
            if (Utils.isEmpty(listOfPosition)) {
                listOfPosition = new ArrayList<>();
                map.put(item.getPositionCode(), listOfPosition);
            }
            listOfPosition.add(item);
        }
        for (Map.Entry<Integer, List<Advertisement>> entry : map.entrySet()) {
            KVStoreHelper.save(TAB_NAME, String.valueOf(entry.getKey()), JsonUtils.toJson(entry.getValue()));
        }
    }

    /**
     * Needs a non-null list, because the for-each below would throw on null. putAll replaces the
     * whole cached list for each code present, and leaves other codes alone.
     */
    public void saveMemoryCacheAdvertisement(List<Advertisement> list) {
        synchronized (LOCK) {
            if (mMemoryCache == null) {
                mMemoryCache = new HashMap<>();
            }
        }

        // 整理数据 position: list
        HashMap<Integer, List<Advertisement>> map = new HashMap<>();
        for (Advertisement item : list) {
            // 按position分类
            List<Advertisement> listOfPosition = map.get(item.getPositionCode());
            if (Utils.isEmpty(listOfPosition)) {
                listOfPosition = new ArrayList<>();
                map.put(item.getPositionCode(), listOfPosition);
            }
            listOfPosition.add(item);
        }

        mMemoryCache.putAll(map);
    }

    /**
     * Collects the cached lists in argument order and stops if no cache exists yet. The ads are
     * copied into a fresh list, so checkEffective's removals do not touch the cache.
     */
    public List<Advertisement> getMemoryCacheAdvertisement(int... adCodes) {
        List<Advertisement> list = new ArrayList<>();
        for (int adCode : adCodes) {
            if (mMemoryCache == null) {
                break;
            }
            if (mMemoryCache.containsKey(adCode)) {
                list.addAll(mMemoryCache.get(adCode));
            }
        }
        return checkEffective(list);
    }

    /**
     * 指定了城市时，只返回该城市的广告
     */
    public List<Advertisement> getMemoryCacheAdvertisement(AdvertisementNetModel.Param param) {
        List<Advertisement> advertisements = getMemoryCacheAdvertisement(param.getPositionCode());
        if (param.isDefaultCityId() || CollectionUtil.isEmpty(advertisements)) {
            return advertisements;
        }
        List<Advertisement> selectedAds = new ArrayList<>();
        for (Advertisement advertisement : advertisements) {
            if (advertisement.getCityId() == param.getCityId()) {
                selectedAds.add(advertisement);
            }
        }
        return selectedAds;
    }

    /**
     * 指定了城市时，只返回该城市的广告
     */
    public List<Advertisement> getLocalCacheAdvertisement(AdvertisementNetModel.Param param) {
        List<Advertisement> advertisements = getLocalCacheAdvertisement(param.getPositionCode());
        if (param.isDefaultCityId() || CollectionUtil.isEmpty(advertisements)) {
            return advertisements;
        }
        List<Advertisement> selectedAds = new ArrayList<>();
        for (Advertisement advertisement : advertisements) {
            if (advertisement.getCityId() == param.getCityId()) {
                selectedAds.add(advertisement);
            }
        }
        return selectedAds;
    }

    /**
     * Missing or empty keys are skipped. A value that fails to parse is dropped silently through
     * the empty catch, so one bad entry never stops the other codes.
     */
    public List<Advertisement> getLocalCacheAdvertisement(int... adCodes) {
        List<Advertisement> list = new ArrayList<>();
        for (int adCode : adCodes) {
            String value = KVStoreHelper.getString(TAB_NAME, String.valueOf(adCode));
            if (!TextUtils.isEmpty(value)) {
                try {
                    List<Advertisement> advertisementList = JsonUtils.fromJson(value, new TypeToken<List<Advertisement>>() {
                    }.getType());
                    if (!Utils.isEmpty(advertisementList)) {
                        list.addAll(advertisementList);
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return checkEffective(list);
    }

    /**
     * Walks backward so that removing index i does not shift the indices still to be checked. One
     * timestamp is used for every ad, so all are judged at the same instant. The list passed in is
     * modified and then returned.
     */
    private List<Advertisement> checkEffective(List<Advertisement> list) {
        long currentTimeMillis = System.currentTimeMillis();
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!list.get(i).isEnable(currentTimeMillis)) {
                list.remove(i);
            }
        }

        return list;
    }

    /**
     * Removes every position from memory and deletes the whole key-value table.
     */
    public void clear() {
        if (mMemoryCache != null) {
            mMemoryCache.clear();
        }
        KVStoreHelper.deleteTable(TAB_NAME);
    }

    /**
     * Throws on null input. The table is read only when memory has no enabled ads for the codes.
     */
    public boolean hasCache(AdParams adParams) {
        if (adParams == null) {
            throw new NullPointerException("AdParams is null");
        }

        if (!Utils.isEmpty(getMemoryCacheAdvertisement(adParams.getPositionCode()))) {
            return true;
        }
        if (!Utils.isEmpty(getLocalCacheAdvertisement(adParams.getPositionCode()))) {
            return true;
        }
        return false;
    }

    /**
     * The JVM initialises Holder on the first getInstance call, which gives a lazy single instance
     * without locking.
     */
    private final static class Holder {
        private final static AdvertisementModel INSTANCE = new AdvertisementModel();
    }

}
