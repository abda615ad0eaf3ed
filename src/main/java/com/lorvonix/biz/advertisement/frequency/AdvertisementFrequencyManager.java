/*
 * Keeps a per-position list of today's ad exposures in a key-value table and uses it to filter ads
 * by their frequency rules. reportViewPosition appends the current time under the ad's position
 * code. checkFrequency reads that list back and asks the rule active now whether the limit is
 * reached. The rules it tests are the ones matchingFrequencyRule attaches by position code, and an
 * ad whose rules are empty passes. Both the writer and the reader call isNewDay first, which
 * stores the current day, so the first call of each day wipes the table.
 */
package com.lorvonix.biz.advertisement.frequency;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.advertisement.Advertisement;
import com.lorvonix.biz.advertisement.IAdvertisement;
import com.lorvonix.biz.advertisement.Utils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.kv.KVStoreHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class AdvertisementFrequencyManager {

    private static final String TAB_AD_FREQUENCY = "advertisement_frequency";
    private static final String KEY_LAST_DAY = "advertisement_time_last_day";

    private AdvertisementFrequencyManager() {
    }

    /**
     * Returns the one shared instance; the JVM initializes Holder, and so creates it, on the first
     * call.
     */
    public static final AdvertisementFrequencyManager getInstance() {
        return Holder.INSTANCE;
    }

    private static final class Holder {
        private static final AdvertisementFrequencyManager INSTANCE = new AdvertisementFrequencyManager();
    }

    /**
     * 上报广告位的曝光
     */
    public void reportViewPosition(IAdvertisement advertisement) {
        // Test ads and null input are never counted, so they never use up a position's daily
        // limit.
        if (advertisement == null || advertisement.isTest()) {
            return;
        }
        // This method and checkFrequency clear the table on the first call of a new day, so stored
        // exposures cover the current day.
        if (isNewDay()) {
            KVStoreHelper.deleteTable(TAB_AD_FREQUENCY);
        }

        // Exposures are stored per position, keyed by the position code as a string, as a JSON
        // list of dates.
        String jsonString = KVStoreHelper.getString(
                TAB_AD_FREQUENCY, String.valueOf(advertisement.getPositionCode()));
        List<Date> dateList = null;
        if (!TextUtils.isEmpty(jsonString)) {
            dateList = JsonUtil.fromJson(jsonString, new TypeToken<List<Date>>() {
            }.getType());
        }

        // Covers both a missing entry and a stored list that parsed to null or empty.
        if (CollectionUtil.isEmpty(dateList)) {
            dateList = new ArrayList<>();
        }

        try {
            // Formatting and parsing back drops any time fields the report format does not hold;
            // if parsing fails nothing is added, yet the list is still saved below.
            dateList.add(Utils.DATA_FORMAT_REPORT.parse(Utils.DATA_FORMAT_REPORT.format(new Date())));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        KVStoreHelper.save(TAB_AD_FREQUENCY, String.valueOf(advertisement.getPositionCode())
                , JsonUtil.toJson(dateList));
    }

    /**
     * 检查广告排期频次
     */
    public List<Advertisement> checkFrequency(List<Advertisement> advertisements) {
        List<Advertisement> frequencyList = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(advertisements)) {
            for (Advertisement advertisement : advertisements) {
                if (checkFrequency(advertisement)) {
                    frequencyList.add(advertisement);
                }
            }
        }
        return frequencyList;
    }

    /**
     * 检查单个广告排期频次
     */
    public boolean checkFrequency(Advertisement advertisement) {
        // Ads with no rules, and test ads, always pass. Expects a non-null advertisement.
        if (CollectionUtil.isEmpty(advertisement.rules)) {
            return true;
        }
        if (advertisement.isTest()) {
            return true;
        }
        Date now = new Date();
        PositionFrequency.PositionFrequencyRule hitRule = null;
        // The first rule whose interval holds the current time decides; if none does, the ad is
        // out of schedule and dropped.
        for (PositionFrequency.PositionFrequencyRule rule : advertisement.rules) {
            if (rule.isInterval(now)) {
                hitRule = rule;
                break;
            }
        }
        if (hitRule == null) {
            return false;
        }
        if (isNewDay()) {
            KVStoreHelper.deleteTable(TAB_AD_FREQUENCY);
        }
        String jsonString = KVStoreHelper.getString(
                TAB_AD_FREQUENCY, String.valueOf(advertisement.getPositionCode()));
        // No exposures stored today means the limit cannot have been reached.
        if (TextUtils.isEmpty(jsonString)) {
            return true;
        }
        List<Date> exposureTimes = JsonUtil.fromJson(jsonString, new TypeToken<List<Date>>() {
        }.getType());
        if (CollectionUtil.isEmpty(exposureTimes)) {
            return true;
        }
        // The ad stays only while the matched rule does not report a timeout for today's
        // exposures.
        return !hitRule.isTimeOut(exposureTimes);
    }

    /**
     * 为广告匹配其广告位对应的频次规则
     */
    public void matchingFrequencyRule(List<Advertisement> advertisements, Map<Integer, List<PositionFrequency.PositionFrequencyRule>> map) {
        // Expects non-null arguments; an empty list or map leaves every ad unchanged.
        if (advertisements.size() == 0 || map.isEmpty()) {
            return;
        }

        for (Advertisement advertisement : advertisements) {
            List<PositionFrequency.PositionFrequencyRule> rules = map.get(advertisement.getPositionCode());
            // Ads whose position has no rules, or an empty list, keep any rules they already had;
            // matched ads share the map's list object rather than a copy.
            if (CollectionUtil.isNotEmpty(rules)) {
                advertisement.rules = rules;
            }
        }
    }

    /**
     * 根据保存的日期做判断，如果今天晚于保存的日期，则证明是新的一天，
     * 然后保存为今天的日期。
     *
     * @return true 是新的一天，false 不是新的一天
     */
    private boolean isNewDay() {
        // Unlike the exposure entries, this key is read and written without the table name.
        long lastDay = KVStoreHelper.getLong(KEY_LAST_DAY);

        long today = Utils.convertIntDay(System.currentTimeMillis());

        // Today is saved as soon as it is seen, so only the first caller of a day gets true; e.g.
        // stored 5 and today 6 returns true and stores 6, and the next call compares 6 with 6 and
        // returns false.
        boolean isNewDay = today > lastDay;

        if (isNewDay) {
            KVStoreHelper.save(KEY_LAST_DAY, today);
        }

        return isNewDay;
    }
}
