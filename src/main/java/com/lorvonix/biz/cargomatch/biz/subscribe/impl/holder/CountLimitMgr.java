package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import com.solnorix.utils.date.DateTimeUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.TimeUtils;

/**
 * 用于对不同的弹窗或Hint进行次数限制，
 * 本地存储使用了{@link KVStoreHelper}
 */

public class CountLimitMgr {
    public interface ICount {
        void onShow();  //显示

        void ignoreMsg();   //不显示
    }

    public static final String TABLE_NAME = "COUNT_TABLE";
    /**
     * Fixed once, when the class loads, using the user id at that moment; the methods below
     * build their keys on each call from the current user id and date.
     */
    public static final String COUNT_KEY = "COUNT_KEY_" + ApiManager.getImpl(AccountService.class).getUserId();
    /**
     * Also fixed at class load, so it keeps that day's date for the rest of the process.
     */
    public static final String PRIVACY_SEC_KEY = COUNT_KEY + "_" + TimeUtils.getDateString(System.currentTimeMillis());

    private static String countKey() {
        return "COUNT_KEY_" + ApiManager.getImpl(AccountService.class).getUserId();
    }

    private static String privacySecKey() {
        return countKey() + "_" + TimeUtils.getDateString(System.currentTimeMillis());
    }

    /**
     * 隐私保护提示条目的显示次数
     * @param showPrivacySecMax 最大显示次数
     */
    public static void checkPrivacySecure(int showPrivacySecMax, ICount callback) {
        if (callback == null) {
            return;
        }
        // -1 means no limit. The stored count is neither read nor changed.
        if (showPrivacySecMax == -1) {   //直接显示
            callback.onShow();
            return;
        }

        long privacySecCount = KVStoreHelper.getLong(TABLE_NAME, privacySecKey());
        // Checking does not count. markPrivacySecureCount does. An unwritten count reads -1 and
        // the first mark stores 0, so with a max of 2 it shows while the count is -1 or 0.
        if (privacySecCount < showPrivacySecMax - 1) {
            callback.onShow();
        } else {
            Ymmlog.i("CountLimitMgr", "Larger than PrivacySecure max count.");
            callback.ignoreMsg();
        }
    }

    public static void checkFastCarMarginQuit(int showCountMax, ICount callback) {
        if (callback == null) {
            return;
        }

        String dateTime = DateTimeUtil.getCurrentTimeFormatted("yyyy-MM-dd");
        // The key is rebuilt from the current date on each call, so the count restarts every day.
        String fastCarMarginCountKey = countKey() + "_" + dateTime + "_FAST_CAR_MARGIN_QUIT";

        long fastCarMarginCount = KVStoreHelper.getLong(TABLE_NAME, fastCarMarginCountKey);
        // This increments while showing, from the -1 that an unwritten key reads. With
        // showCountMax 3, counts -1, 0 and 1 show and then it stops, giving 3 shows a day. A max
        // of 0 or less never shows.
        if (fastCarMarginCount < (showCountMax - 1)) {
            KVStoreHelper.save(TABLE_NAME, fastCarMarginCountKey, fastCarMarginCount + 1);
            callback.onShow();
        } else {
            callback.ignoreMsg();
            Ymmlog.i("CountLimitMgr", "Larger than FastCarMarginQuit max count.");
        }
    }

    /**
     * 标记开启隐私保护的对话框展示次数
     */
    public static void markPrivacySecureCount() {
        String key = privacySecKey();
        long privacySecCount = KVStoreHelper.getLong(TABLE_NAME, key);
        privacySecCount++;
        KVStoreHelper.save(TABLE_NAME, key, privacySecCount);
    }
}
