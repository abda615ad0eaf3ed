/*
 * Picks which of several returned ads to show by comparing stored per-ad display counts with each
 * ad's frequency cap, and records the pick. Counts are kept in the key-value store as a JSON map
 * from ad id to times shown, and a stored day value lets the counts be reset once the current day
 * passes it. verifyAdvertisement runs verify, which calls isNewDay before it reads the map, and
 * then addShowTimes reads the map again, increments the chosen ad and writes it back. One shared
 * instance is created lazily through the holder class.
 */
package com.lorvonix.biz.advertisement;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * 广告接口返回的数据为多条广告，此类处理显示频次，并返回需要显示的广告。
 */
public class AdvertisementHelper {

    /**
     * Key of the JSON count map; isNewDay deletes it to reset every count at once.
     */
    private static final String TAG_SHOWN_AD_TIME = "tag_shown_ad_time";
    /**
     * Holds the day value, from Utils.convertIntDay, saved by the last call that found a new day.
     */
    private static final String KEY_LAST_SHOWN_DAY = "106_SHOWN_LAST_DAY";

    private AdvertisementHelper() {
    }

    public static AdvertisementHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 根据显示频次返回可显示的广告，并记录一次显示。
     *
     * @param ads 候选广告列表
     * @return 可以显示的广告，若为null，则代表无法显示。
     */
    public Advertisement verifyAdvertisement(List<Advertisement> ads) {
        Advertisement ad = verify(ads);
        if (ad != null) {
            // Counting happens only here, after a non-null pick, so calling verify alone does not
            // use up a display.
            addShowTimes(ad);
        }
        return ad;
    }

    private Advertisement verify(List<Advertisement> ads) {
        // An empty list gives null; the list itself must not be null.
        if (ads.size() == 0) {
            return null;
        }
        // 新的一天，历史数据已清空，直接返回第一个广告
        Advertisement ad0 = ads.get(0);
        // Must run before the map is read, because on a new day it deletes the stored counts; the
        // first ad is then returned without checking its cap.
        if (isNewDay()) {
            return ad0;
        }
        HashMap<Long, Integer> showTimesMap = getAdvertisementShownTimes();
        // 今日没有历史展现数据，第一个为满足条件的广告，直接返回
        if (showTimesMap.size() == 0) {
            return ad0;
        }
        // Ads are tried in list order and the first one under its cap wins: with A (id 1,
        // frequency 2), B (id 2, frequency -1) and stored counts {1: 2}, A has 2, which is not
        // below 2, so B is returned.
        for (Advertisement ad : ads) {
            Integer times = showTimesMap.get(ad.getId());
            if (times == null) {// 该条广告的id从未出现过，那么这条是需要显示的，直接结束。
                return ad;
            } else if (ad.frequency == -1//-1代表无显示次数限制,直接返回
                    || times < ad.frequency) {// 判断是否超过了最大显示次数。
                return ad;
            }
        }
        // Every ad has reached its cap, so nothing is shown.
        return null;
    }

    /**
     * @return 获取历史展现的广告的次数
     */
    private HashMap<Long, Integer> getAdvertisementShownTimes() {
        String json = KVStoreHelper.getString(TAG_SHOWN_AD_TIME);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken provides the generic HashMap<Long, Integer> type for parsing.
                HashMap<Long, Integer> map = JsonUtils.fromJson(json, (Type) new TypeToken<HashMap<Long, Integer>>() {
                }.getType());
                if (json != null) {
                    return map;
                }
            } catch (Exception e) {
                // Stored JSON that fails to parse counts as no history instead of failing the
                // pick.
                return new HashMap<>();
            }
        }
        return new HashMap<>();
    }

    /**
     * 广告显示次数增加
     *
     * @param advertisement 广告实体，内部有id
     */
    @SuppressWarnings("WeakerAccess")
    void addShowTimes(Advertisement advertisement) {
        // frequency==-1 无限制次数。
        if (advertisement.frequency == -1) {
            // Uncapped ads are never stored, so verify finds no count for them and returns them at
            // once.
            return;
        }
        HashMap<Long, Integer> timesMap = getAdvertisementShownTimes();
        Integer times = timesMap.get(advertisement.getId());
        if (times == null) {
            timesMap.put(advertisement.getId(), 1);
        } else {
            timesMap.put(advertisement.getId(), ++times);
        }
        // The whole map is serialised again and replaces the stored JSON.
        KVStoreHelper.save(TAG_SHOWN_AD_TIME, JsonUtils.toJson(timesMap));
    }

    private boolean isNewDay() {
        long lastShownDay = KVStoreHelper.getLong(KEY_LAST_SHOWN_DAY);
        long currentDay = Utils.convertIntDay(System.currentTimeMillis());
        // Strict greater-than means a current day at or below the stored one keeps the existing
        // counts.
        boolean isNewDay = currentDay > lastShownDay;
        if (isNewDay) {
            KVStoreHelper.save(KEY_LAST_SHOWN_DAY, currentDay);
            // Removes the count map so the next read starts from an empty map.
            KVStoreHelper.deleteValues("MAP_DEFAULT", new String[]{TAG_SHOWN_AD_TIME});
        }
        return isNewDay;
    }

    private static final class Holder {
        private static final AdvertisementHelper INSTANCE = new AdvertisementHelper();
    }

}
