/*
 * Limits a guide to one showing per user per local calendar day. checkGuide compares the date
 * stored for the current user in the GUIDE_TABLE key-value table with today's date formatted as
 * yyyy-MM-dd. If they differ, it calls onShow, stores today and returns true; otherwise it logs
 * and returns false. The format helpers turn a time in milliseconds or a Date into a string in the
 * default locale and time zone.
 */
package com.lorvonix.biz.order.impl.consignor.trace;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.log.statistics.Ymmlog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GuideLogic {
    public static final String TABLE_NAME = "GUIDE_TABLE";
    public static final String GUIDE_KEY;

    static {
        AppMethodBeat.i(205316);
        // Fixed once at class load, from the user id reported at that moment.
        GUIDE_KEY = "GUIDE_KEY_" + ApiManager.getImpl(AccountService.class).getUserId();
        AppMethodBeat.o(205316);
    }

    public static boolean checkGuide(IGuide guide) {
        AppMethodBeat.i(205312);
        if (guide == null) {
            AppMethodBeat.o(205312);
            return false;
        }
        // The key is rebuilt on each call, so the daily record follows whichever user id
        // AccountService reports now.
        String guideKey = "GUIDE_KEY_" + ApiManager.getImpl(AccountService.class).getUserId();
        String guideString = KVStoreHelper.getString(TABLE_NAME, guideKey);
        // Any stored value other than today's string, including none, counts as not shown yet.
        // onShow runs before the save, so if it throws, today is not recorded.
        if (!TextUtils.equals(getCurrentTimeFormatted("yyyy-MM-dd"), guideString)) {
            guide.onShow();
            KVStoreHelper.save(TABLE_NAME, guideKey, getCurrentTimeFormatted("yyyy-MM-dd"));
            AppMethodBeat.o(205312);
            return true;
        } else {
            Ymmlog.i("GuideLogic", "Have showed temprature chart today.");
            AppMethodBeat.o(205312);
            return false;
        }
    }

    public interface IGuide {
        void onShow();
    }

    public static String getCurrentTimeFormatted(String formatRule) {
        AppMethodBeat.i(205313);
        String result = format(System.currentTimeMillis(), formatRule);
        AppMethodBeat.o(205313);
        return result;
    }

    public static String format(long millis, String pattern) {
        AppMethodBeat.i(205314);
        Date date = new Date(millis);
        String result = format(date, pattern);
        AppMethodBeat.o(205314);
        return result;
    }

    public static String format(Date date, String pattern) {
        AppMethodBeat.i(205315);
        // A new SimpleDateFormat is built per call, since that class is not thread-safe and these
        // static helpers may be called from any thread.
        String result = (new SimpleDateFormat(pattern, Locale.getDefault())).format(date);
        AppMethodBeat.o(205315);
        return result;
    }

}
