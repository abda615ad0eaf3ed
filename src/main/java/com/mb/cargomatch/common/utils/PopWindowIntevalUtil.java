/*
 * Limits how often four kinds of pop-up appear by storing when each was last shown. Each check
 * method allows its pop-up again only once a configurable interval has passed since the time
 * stored by its save method. All values live in one private shared-preferences file. The
 * satisfaction pop-up also keeps a one-way boolean flag, which is cached in memory once it is
 * true.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.componentcore.ApiManager;

public class PopWindowIntevalUtil {

    private static final String PARAM_LAST_SHOW_ESIGN_POP_TIME = "param_last_show_esign_pop_time";
    private static final String PARAM_LAST_SHOW_REALNAME_POP_TIME = "param_last_show_realname_pop_time";
    private static final String PARAM_LAST_SHOW_VEHICLE_POP_TIME = "param_last_show_vehicle_pop_time";
    private static final String PARAM_LAST_SHOW_SATISFY_POP_TIME = "param_last_show_satisfy_pop_time";
    private static final String PARAM_SATISFY_POP_IS_USED_FILTER = "param_last_show_satisfy_is_used_filter";
    private static final String PREF_POP_WINDOW_INTEVAL = "pref_pop_inteval";

    /**
     * Turns configured minutes into milliseconds: 1 minute is 60,000 ms.
     */
    private static final long ONE_MINUTE_MILLIS = 60 * 1000L;

    /**
     * In-memory copy of the stored flag; once true, it stays true for the process and preferences
     * are no longer read.
     */
    private static boolean isUsedFilter = false;

    public static void saveLastShowESignTime(long time){
        // apply updates the in-memory preferences at once and writes to disk in the background.
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PARAM_LAST_SHOW_ESIGN_POP_TIME, time);
        editor.apply();
    }

    private static long getLastShowESignTime(){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        // A missing value reads as 0, so before any save the elapsed time equals now and the check
        // passes.
        return pref.getLong(PARAM_LAST_SHOW_ESIGN_POP_TIME, 0L);
    }

    public static void saveLastShowRealNameAuthTime(long time){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PARAM_LAST_SHOW_REALNAME_POP_TIME, time);
        editor.apply();
    }

    private static long getLastShowRealNameAuthTime(){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        return pref.getLong(PARAM_LAST_SHOW_REALNAME_POP_TIME, 0L);
    }

    public static void saveLastShowVehicleAuthTime(long time){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PARAM_LAST_SHOW_VEHICLE_POP_TIME, time);
        editor.apply();
    }

    private static long getLastShowVehicleAuthTime(){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        return pref.getLong(PARAM_LAST_SHOW_VEHICLE_POP_TIME, 0L);
    }

    public static void saveLastShowSatisfyTime(long time){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(PARAM_LAST_SHOW_SATISFY_POP_TIME, time);
        editor.apply();
    }

    private static long getLastShowSatisfyTime(){
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        return pref.getLong(PARAM_LAST_SHOW_SATISFY_POP_TIME, 0L);
    }

    public static boolean getSatisfyPopIsUsedFilter() {
        // While the cached value is false, each call reads preferences again, so a true value
        // stored since then is picked up; a true cache skips the read.
        if(!isUsedFilter) {
            SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
            isUsedFilter = pref.getBoolean(PARAM_SATISFY_POP_IS_USED_FILTER, false);
        }
        return isUsedFilter;
    }

    public static void saveSatisfyPopIsUsedFilter() {
        // The flag can only be set to true; nothing here clears it.
        isUsedFilter = true;
        SharedPreferences pref = PluginCargoContextUtil.get().getSharedPreferences(PREF_POP_WINDOW_INTEVAL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PARAM_SATISFY_POP_IS_USED_FILTER, true);
        editor.apply();
    }

    public static boolean checkESignPopValidate(){
        long now = AdjustTime.get();
        // With the default of 24 * 60 minutes, the interval is 86,400,000 ms. A pop-up saved at
        // time T passes again only when now is more than T + 86,400,000; exactly one day later
        // still fails, because the test is strict.
        long inteval = getConfigInvteval("auth", "eSignPopInterval", 24 * 60L);
        long lastShowTime = getLastShowESignTime();
        return now - lastShowTime > inteval;
    }

    public static boolean checkRealNameAuthPopValidate(){
        long now = AdjustTime.get();
        long inteval = getConfigInvteval("auth", "realNameAuthPopInterval", 24 * 60L);
        // Follows the same rule as the e-sign check, with its own key and stored time.
        long lastShowTime = getLastShowRealNameAuthTime();
        return now - lastShowTime > inteval;
    }

    public static boolean checkVehicleAuthPopValidate(){
        long now = AdjustTime.get();
        long inteval = getConfigInvteval("auth", "vehicleAuthPopInterval", 24 * 60L);
        long lastShowTime = getLastShowVehicleAuthTime();
        return now - lastShowTime > inteval;
    }

    public static boolean checkSatisfyPopValidate(){
        long now = AdjustTime.get();
        // The default of 7 * 24 * 60 minutes is one week, or 604,800,000 ms.
        long inteval = getConfigInvteval("auth", "satisfyPopInterval", 7 * 24 * 60L);
        long lastShowTime = getLastShowSatisfyTime();
        // The stored time must use the same scale as AdjustTime.get, because the difference is
        // compared against milliseconds.
        return now - lastShowTime > inteval;
    }

    // configured value is in minutes
    private static long getConfigInvteval(String group, String key, long defaultValue){
        ConfigCenterService configCenterService = ApiManager.getImpl(ConfigCenterService.class);
        // The config value is read on every check, so a changed setting takes effect at once. A
        // value of 0 lets the pop-up show as soon as any time has passed since the last save.
        return configCenterService.getConfig(group, key, defaultValue) * ONE_MINUTE_MILLIS;
    }

}
