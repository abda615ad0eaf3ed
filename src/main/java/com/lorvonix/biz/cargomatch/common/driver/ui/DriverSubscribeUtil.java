/*
 * Static state for the long-range channel. A per-user "entrance exists" flag and a channel
 * selection are read from a private SharedPreferences file. isCurrent and isExist are in-memory
 * flags that only callers set. isFetch records that the stored flag has been read for a logged-in
 * user, after which isLongRangeChannelExist answers from isExist alone.
 */
package com.lorvonix.biz.cargomatch.common.driver.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

public class DriverSubscribeUtil {

    private static final String PARAM_LONG_RANGE_CHANNEL_ENTRANCE_EXIST = "param_long_range_channel_entrance_exist";
    private static final String PARAM_LONG_RANGE_CHANNEL_SELECT = "param_long_range_channel_select";
    private final static String PREF_DRIVER_SUBSCRIBE_CHANNEL = "pref_driver_subscribe_channel";
    private static boolean isFetch = false;
    private static boolean isCurrent = false;
    private static boolean isExist = false;

    public static boolean isExistLongRangeChannelFromCache() {
        AppMethodBeat.i(234897);
        // A logged-out user gets false and isFetch stays unchanged, so the next
        // isLongRangeChannelExist call tries the stored flag again.
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.getApplication())) {
            AppMethodBeat.o(234897);
            return false;
        }
        isFetch = true;
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        SharedPreferences preferences = PluginCargoContextUtil.get().getSharedPreferences(PREF_DRIVER_SUBSCRIBE_CHANNEL, Context.MODE_PRIVATE);
        // The key is prefixed with the user id; for example, user "42" reads
        // "42_param_long_range_channel_entrance_exist", and a missing key reads as false.
        boolean exist = preferences.getBoolean(userId + "_" + PARAM_LONG_RANGE_CHANNEL_ENTRANCE_EXIST, false);
        AppMethodBeat.o(234897);
        return exist;
    }

    public static String getLongRangeChannelSelect() {
        AppMethodBeat.i(234898);
        SharedPreferences preferences = PluginCargoContextUtil.get().getSharedPreferences(PREF_DRIVER_SUBSCRIBE_CHANNEL, Context.MODE_PRIVATE);
        // This key has no user prefix, and a missing value comes back as an empty string.
        String select = preferences.getString(PARAM_LONG_RANGE_CHANNEL_SELECT, "");
        AppMethodBeat.o(234898);
        return select;
    }

    public static boolean isCurrentInLongRangeChannel() {
        return isCurrent;
    }

    public static void setCurrentInLongRangeChannel(boolean is) {
        isCurrent = is;
    }

    public static boolean isLongRangeChannelExist() {
        AppMethodBeat.i(234899);
        // After one read of the stored flag for a logged-in user, the answer is isExist, which
        // only setSecondTabExist changes; the preference file is not read again.
        if (isFetch) {
            AppMethodBeat.o(234899);
            return isExist;
        }
        boolean exist = isExistLongRangeChannelFromCache();
        AppMethodBeat.o(234899);
        return exist;
    }

    public static void setSecondTabExist(boolean is) {
        isExist = is;
    }

    /**
     * Returns the same flag that isLongRangeChannelExist returns once isFetch is set.
     */
    public static boolean getSecretChannelExist() {
        return isExist;
    }
}
