/*
 * Limits how often four popups appear by storing each popup's last-shown time in one private
 * SharedPreferences file and comparing elapsed time with an interval from the config center.
 * Callers record a show through a save method, then ask a check method, which returns true only
 * when AdjustTime.get() minus the stored time is strictly greater than the configured interval in
 * minutes converted to milliseconds. A time never saved reads as 0, so the elapsed value equals
 * the current time and the check passes whenever that exceeds the interval. A separate one-way
 * flag records whether the satisfy popup's filter was used, cached in a static field.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.componentcore.ApiManager;

public class PopWindowIntevalUtil {
    /**
     * 60,000 ms; used to turn intervals configured in minutes into milliseconds.
     */
    private static final long ONE_MINUTE_MILLIS = 1 * 60 * 1000;
    /**
     * One preferences file holds every key below.
     */
    private static final String PREF_POP_WINDOW_INTEVAL = "pref_pop_inteval";

    private static final String PARAM_LAST_SHOW_ESIGN_POP_TIME = "param_last_show_esign_pop_time";
    private static final String PARAM_LAST_SHOW_REALNAME_POP_TIME = "param_last_show_realname_pop_time";
    private static final String PARAM_LAST_SHOW_VEHICLE_POP_TIME = "param_last_show_vehicle_pop_time";
    private static final String PARAM_LAST_SHOW_SATISFY_POP_TIME = "param_last_show_satisfy_pop_time";

    /**
     * In-memory cache of the filter flag; the code here only ever moves it from false to true.
     */
    private static boolean isUsedFilter = false;
    private static final String PARAM_SATISFY_POP_IS_USED_FILTER = "param_last_show_satisfy_is_used_filter";

    /**
     * Stores the value as given; the check subtracts it from AdjustTime.get(), so it has to be a
     * millisecond time on that same clock.
     */
    public static void saveLastShowESignTime(long state) {
        AppMethodBeat.i(234055);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PARAM_LAST_SHOW_ESIGN_POP_TIME, state);
        editor.apply();
        AppMethodBeat.o(234055);
    }

    /**
     * Returns 0 when no time was ever saved.
     */
    private static long getLastShowESignTime() {
        AppMethodBeat.i(234056);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        long state = sp.getLong(PARAM_LAST_SHOW_ESIGN_POP_TIME, 0);
        AppMethodBeat.o(234056);
        return state;
    }

    public static void saveLastShowRealNameAuthTime(long state) {
        AppMethodBeat.i(234057);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PARAM_LAST_SHOW_REALNAME_POP_TIME, state);
        editor.apply();
        AppMethodBeat.o(234057);
    }

    private static long getLastShowRealNameAuthTime() {
        AppMethodBeat.i(234058);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        long state = sp.getLong(PARAM_LAST_SHOW_REALNAME_POP_TIME, 0);
        AppMethodBeat.o(234058);
        return state;
    }

    public static void saveLastShowVehicleAuthTime(long state) {
        AppMethodBeat.i(234059);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PARAM_LAST_SHOW_VEHICLE_POP_TIME, state);
        editor.apply();
        AppMethodBeat.o(234059);
    }

    private static long getLastShowVehicleAuthTime() {
        AppMethodBeat.i(234060);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        long state = sp.getLong(PARAM_LAST_SHOW_VEHICLE_POP_TIME, 0);
        AppMethodBeat.o(234060);
        return state;
    }

    public static void saveLastShowSatisfyTime(long state) {
        AppMethodBeat.i(234061);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PARAM_LAST_SHOW_SATISFY_POP_TIME, state);
        editor.apply();
        AppMethodBeat.o(234061);
    }

    private static long getLastShowSatisfyTime() {
        AppMethodBeat.i(234062);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        long state = sp.getLong(PARAM_LAST_SHOW_SATISFY_POP_TIME, 0);
        AppMethodBeat.o(234062);
        return state;
    }

    /**
     * Once the cache is true it is returned without reading preferences; while false, each call
     * reads the stored flag again and caches it if true.
     */
    public static boolean getSatisfyPopIsUsedFilter() {
        AppMethodBeat.i(234063);
        if (!isUsedFilter) {
            SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
            boolean b = sp.getBoolean(PARAM_SATISFY_POP_IS_USED_FILTER, false);
            if (b) {
                isUsedFilter = true;
            }
        }
        AppMethodBeat.o(234063);
        return isUsedFilter;
    }

    /**
     * The cache is set before the write, so the getter returns true right away; nothing here ever
     * sets the flag back to false.
     */
    public static void saveSatisfyPopIsUsedFilter() {
        AppMethodBeat.i(234064);
        isUsedFilter = true;
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PARAM_SATISFY_POP_IS_USED_FILTER, true);
        editor.apply();
        AppMethodBeat.o(234064);
    }

    public static boolean checkESignPopValidate() {
        AppMethodBeat.i(234065);
        // With the default 1440 minutes the limit is 86,400,000 ms; a popup saved 23 hours ago
        // gives 82,800,000, which is not greater, so false.
        boolean bool = (AdjustTime.get() - getLastShowESignTime())
                > getConfigInvteval("auth", "eSignPopInterval", 1440);
        AppMethodBeat.o(234065);
        return bool;
    }

    public static boolean checkRealNameAuthPopValidate() {
        AppMethodBeat.i(234066);
        boolean bool = (AdjustTime.get() - getLastShowRealNameAuthTime())
                > getConfigInvteval("auth", "realNameAuthPopInterval", 1440);
        AppMethodBeat.o(234066);
        return bool;
    }

    public static boolean checkVehicleAuthPopValidate() {
        AppMethodBeat.i(234067);
        boolean bool = (AdjustTime.get() - getLastShowVehicleAuthTime())
                > getConfigInvteval("auth", "vehicleAuthPopInterval", 1440);
        AppMethodBeat.o(234067);
        return bool;
    }

    public static boolean checkSatisfyPopValidate() {
        AppMethodBeat.i(234068);
        // The default 10080 minutes is seven days, 604,800,000 ms.
        boolean bool = (AdjustTime.get() - getLastShowSatisfyTime())
                > getConfigInvteval("auth", "satisfyPopInterval", 10080);
        AppMethodBeat.o(234068);
        return bool;
    }

    /**
     * Reads the interval in minutes from the given namespace and key, falling back to the default,
     * and returns it in milliseconds; a config value of 30 gives 1,800,000.
     */
    private static long getConfigInvteval(String nameSpace, String key, long defaultInteval) {
        AppMethodBeat.i(234069);
        long inteval = ApiManager.getImpl(ConfigCenterService.class).getConfig(nameSpace, key, defaultInteval);
        AppMethodBeat.o(234069);
        return inteval * ONE_MINUTE_MILLIS;
    }

}
