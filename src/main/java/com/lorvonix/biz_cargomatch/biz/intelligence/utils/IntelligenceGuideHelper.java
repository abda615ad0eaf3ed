/*
 * Limits how often a guide tip is shown, using per-user records kept in module storage. Each
 * storage key is the class name, a suffix and the user id, so every account has its own records.
 * The caller asks checkShouldShown first, then calls saveShownData once the tip is shown. That
 * second call stores the current month-start time and adds one to the show count. Because stored
 * times are always the first day of a month, day intervals are measured between month starts.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.utils;

import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.biz.intelligence.net.IntelligenceRecommendConfigIngoResponse;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.Calendar;

public class IntelligenceGuideHelper {

    /**
     * 保存展示数据
     */
    public static void saveShownData() {
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        // The value stored is the start of the current month, not the current moment, so every
        // show within one month writes the same timestamp.
        CMModuleHelper.getStorage().put(IntelligenceGuideHelper.class.getName() + "last_shown_day"+userId, getTimesMonthmorning());
        // A missing count reads as 0, so the first show stores 1.
        int count = CMModuleHelper.getStorage().get(IntelligenceGuideHelper.class.getName() + "last_shown_times"+userId, 0);
        CMModuleHelper.getStorage().put(IntelligenceGuideHelper.class.getName() + "last_shown_times"+userId, count + 1);
    }


    /**
     * 检查当前是否可以展示 true 展示，false不展示
     */
    public static boolean checkShouldShown(IntelligenceRecommendConfigIngoResponse.IntelligenceGuideData config) {
        // Incomplete config, meaning a null day or count limit or empty tips, never shows and
        // skips the storage reads.
        if (config.getExposureDay() == null || config.getExposureCount() == null
                || TextUtils.isEmpty(config.getTips())) {
            return false;
        }
        boolean shouldShown = false;
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        // 获取 用户展示记录
        long lastShowTime = CMModuleHelper.getStorage().get(IntelligenceGuideHelper.class.getName() + "last_shown_day"+userId, 0);

        // 判断记录的 展示时间 和当前展示间隔 是否超出阈值（时间单位为秒）
        long intervalsDay = (getTimesMonthmorning() - lastShowTime) / 86400L;
        // The comparison is strict. With no record, lastShowTime is 0, so the interval is huge and
        // the tip shows. Within the same month the interval is 0, which never exceeds a limit of 0
        // or more.
        shouldShown = intervalsDay > config.getExposureDay();
        // 超出时间阈值 ，重置记录
        if (shouldShown) {
            // Only the count is reset here; saveShownData later writes the new month and raises
            // the count to 1.
            CMModuleHelper.getStorage().put(IntelligenceGuideHelper.class.getName() + "last_shown_times"+userId, 0);
            return true;
        }
        // 未超出时间阈值，获取用户展示次数
        int shownCount = CMModuleHelper.getStorage().get(IntelligenceGuideHelper.class.getName() + "last_shown_times"+userId, 0);
        // 展示次数最后一次展示次数，判断阈值
        shouldShown = shownCount < config.getExposureCount();
        // A count equal to exposureCount does not show: with a limit of 3, counts 0 to 2 pass.
        return shouldShown;
    }

    /**
     * 获取当月第一天零点时间（秒）
     */
    public static long getTimesMonthmorning() {
        // Returns seconds since the epoch at 00:00:00 on day 1 of the current month, in the
        // default time zone.
        Calendar c = Calendar.getInstance();
        // This six-argument set leaves MILLISECOND untouched; the integer division by 1000 below
        // drops it.
        c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE), 0, 0, 0);
        // getActualMinimum gives day 1, moving the midnight time back to the month's first day.
        c.set(Calendar.DAY_OF_MONTH, c.getActualMinimum(Calendar.DAY_OF_MONTH));
        return c.getTimeInMillis() / 1000;
    }
}
