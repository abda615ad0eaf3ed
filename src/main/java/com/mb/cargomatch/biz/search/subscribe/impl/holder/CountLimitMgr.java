package com.mb.cargomatch.biz.search.subscribe.impl.holder;

import com.solnorix.utils.date.DateTimeUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.TimeUtils;

/**
 * pop每一天展示的条数
 */
public class CountLimitMgr {

    public static final String TABLE_NAME = "COUNT_TABLE";
    /**
     * These constant keys are built once, when the class loads; the methods below build their
     * keys on each call, so the current user id and date are used.
     */
    public static final String COUNT_KEY = "COUNT_KEY_" + ApiManager.getImpl(AccountService.class).getUserId();
    public static final String PRIVACY_SEC_KEY = COUNT_KEY + "_" + TimeUtils.getDateString(System.currentTimeMillis());

    private static String countKey() {
        return "COUNT_KEY_" + ApiManager.getImpl(AccountService.class).getUserId();
    }

    private static String privacySecKey() {
        return countKey() + "_" + TimeUtils.getDateString(System.currentTimeMillis());
    }

    public interface ICount {
        void onShow();

        void ignoreMsg();
    }

    /**
     * maxCount -1 means no limit. Otherwise the pop shows while today's stored count is below
     * maxCount - 1: an unwritten count reads -1 and the first mark stores 0, so maxCount 2 shows at
     * counts -1 and 0. This check does not raise the count; callers do that through
     * markPrivacySecureCount.
     */
    public static void checkPrivacySecure(final int maxCount, ICount iCount) {
        if (null == iCount) {
            return;
        }
        if (maxCount == -1) {
            iCount.onShow();
            return;
        }
        long val = KVStoreHelper.getLong(TABLE_NAME, privacySecKey());
        if (val < maxCount - 1) {
            iCount.onShow();
        } else {
            Ymmlog.i("CountLimitMgr", "Larger than PrivacySecure max count.");
            iCount.ignoreMsg();
        }
    }

    /**
     * This check raises the count itself on every show, and the date in the key is read on each
     * call. An unwritten count reads -1 and it shows while the count is below maxCount - 1, so
     * maxCount 3 allows three shows a day, maxCount 1 one, and maxCount 0 or less none.
     */
    public static void checkFastCarMarginQuit(final int maxCount, ICount iCount) {
        if (null == iCount) {
            return;
        }
        String key = countKey() + "_" + DateTimeUtil.getCurrentTimeFormatted("yyyy-MM-dd") + "_FAST_CAR_MARGIN_QUIT";
        long val = KVStoreHelper.getLong(TABLE_NAME, key);
        if (val < maxCount - 1) {
            KVStoreHelper.save(TABLE_NAME, key, val + 1);
            iCount.onShow();
        } else {
            iCount.ignoreMsg();
            Ymmlog.i("CountLimitMgr", "Larger than FastCarMarginQuit max count.");
        }
    }

    public static void markPrivacySecureCount() {
        String key = privacySecKey();
        long val = KVStoreHelper.getLong(TABLE_NAME, key);
        KVStoreHelper.save(TABLE_NAME, key, val + 1);
    }

}
