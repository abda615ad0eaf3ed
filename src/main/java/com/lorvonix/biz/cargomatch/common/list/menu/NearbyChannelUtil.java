/*
 * Keeps small per-user state for the nearby cargo channel and chooses which location that channel
 * should use. Two on/off switches, the time a location alert was last shown, and the parts of a
 * location the user picked are stored in the "pref_nearby_channel" SharedPreferences file. The
 * time of that pick is stored separately, in the default MMKV instance.
 * checkIsSelectLocationValidate compares that pick time with a configurable window, and
 * getValidateLocation and getValidateCity use the result to choose between the picked location and
 * the location service's last successful fix.
 */
package com.lorvonix.biz.cargomatch.common.list.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.driver.GuestTools;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

import java.util.Calendar;

/**
 * Every method brackets its work with AppMethodBeat.i and AppMethodBeat.o using one id per method,
 * and each return path calls o with that id before returning, so any new early return needs the
 * same call.
 */
public class NearbyChannelUtil {

    private static final String PARAM_NEARBY_CHANNEL_SWITCH_NEAR_PICKUP_IS_ON = "param_nearby_channel_switch_near_pickup_is_on";

    private static final String PARAM_NEARBY_CHANNEL_SWITCH_SHIP_DISTANCE_IS_ON = "param_nearby_channel_switch_ship_distance_is_on";

    private static final String PARAM_LAST_SHOW_LOCATION_ALERT_TIME = "param_last_show_location_alert_time";

    private static final String PARAM_LAST_SELECT_LOCATION_LON = "param_last_select_location_longitude";

    private static final String PARAM_LAST_SELECT_LOCATION_LAT = "param_last_select_location_latitude";

    private static final String PARAM_LAST_SELECT_LOCATION_TIME = "param_last_select_location_time";

    private static final String PARAM_LAST_SELECT_LOCATION_CITY = "param_last_select_location_city";

    private static final String PARAM_LAST_SELECT_LOCATION_ADDRESS = "param_last_select_location_address";

    /**
     * Multiplied by the configured minute count in getValidMillis, so the default of 5 gives
     * 300000 ms.
     */
    private static final long ONE_MINUTE_MILLIS = 1 * 60 * 1000l;

    private static final String PREF_NEARBY_MENU = "pref_nearby_channel";

    public static void saveNearbyChannelSwitchNearPickupIsOn(boolean isOn) {
        AppMethodBeat.i(236691);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PARAM_NEARBY_CHANNEL_SWITCH_NEAR_PICKUP_IS_ON, isOn);
        editor.apply();
        AppMethodBeat.o(236691);
    }

    /**
     * A stored true counts only while GuestTools.isLogin reports a logged-in user; otherwise, or
     * when the key was never written, the result is false.
     */
    public static boolean getNearbyChannelSwitchNearPickupIsOn() {
        AppMethodBeat.i(236692);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        boolean isOn = GuestTools.isLogin(PluginCargoContextUtil.get()) && sp.getBoolean(PARAM_NEARBY_CHANNEL_SWITCH_NEAR_PICKUP_IS_ON, false);
        AppMethodBeat.o(236692);
        return isOn;
    }

    public static void saveNearbyChannelSwitchShipDistanceIsOn(boolean isOn) {
        AppMethodBeat.i(236693);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(PARAM_NEARBY_CHANNEL_SWITCH_SHIP_DISTANCE_IS_ON, isOn);
        editor.apply();
        AppMethodBeat.o(236693);
    }

    /**
     * Same rule as the near-pickup switch: the result is false unless the user is logged in and
     * the stored value is true.
     */
    public static boolean getNearbyChannelSwitchShipDistanceIsOn() {
        AppMethodBeat.i(236694);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        boolean isOn = GuestTools.isLogin(PluginCargoContextUtil.get()) && sp.getBoolean(PARAM_NEARBY_CHANNEL_SWITCH_SHIP_DISTANCE_IS_ON, false);
        AppMethodBeat.o(236694);
        return isOn;
    }

    /**
     * Stamps the current AdjustTime value, which checkIsShowDialog later reads back and passes to
     * Calendar.setTimeInMillis.
     */
    public static void saveLastShowLocationAlertTime() {
        AppMethodBeat.i(236695);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(PARAM_LAST_SHOW_LOCATION_ALERT_TIME, AdjustTime.get());
        editor.apply();
        AppMethodBeat.o(236695);
    }

    /**
     * Returns 0 when no alert time has been saved, and checkIsShowDialog treats 0 as "never
     * shown".
     */
    public static long getLastShowLocationAlertTime() {
        AppMethodBeat.i(236696);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        long modifyTime = sp.getLong(PARAM_LAST_SHOW_LOCATION_ALERT_TIME, 0);
        AppMethodBeat.o(236696);
        return modifyTime;
    }

    /**
     * Written to MMKV rather than to the preferences file that holds the other location fields, so
     * readers must use getLastSelectLocationTime to see it.
     */
    private static void saveLastSelectLocationTime(long time) {
        AppMethodBeat.i(236697);
        MMKV.defaultMMKV().encode(PARAM_LAST_SELECT_LOCATION_TIME, time);
        AppMethodBeat.o(236697);
    }

    /**
     * Defaults to 0 when nothing was saved, which makes the age computed in
     * checkIsSelectLocationValidate equal the whole current time value and so almost always exceed
     * the window.
     */
    public static long getLastSelectLocationTime() {
        AppMethodBeat.i(236698);
        long lastSelectLocationTime = MMKV.defaultMMKV().decodeLong(PARAM_LAST_SELECT_LOCATION_TIME,0l);
        AppMethodBeat.o(236698);
        return lastSelectLocationTime;
    }
    
    /**
     * The time is written first and each field then goes through its own write and apply, so the
     * five values are not stored in one transaction.
     */
    public static void saveLastSelectLocation(String city, String address, double longitude, double latitude) {
        AppMethodBeat.i(236699);
        saveLastSelectLocationTime(AdjustTime.get());
        saveLastSelectLocationAddress(address);
        saveLastSelectLocationCity(city);
        saveLastSelectLocationLatitude(latitude);
        saveLastSelectLocationLongitude(longitude);
        AppMethodBeat.o(236699);
    }

    private static void saveLastSelectLocationLongitude(double longitude) {
        AppMethodBeat.i(236700);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored as text via string concatenation; getLastSelectLocationLongitude parses it back.
        editor.putString(PARAM_LAST_SELECT_LOCATION_LON, longitude + "");
        editor.apply();
        AppMethodBeat.o(236700);
    }

    public static double getLastSelectLocationLongitude() {
        AppMethodBeat.i(236701);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        // If the key is missing or its text does not parse, the catch block returns 0.0, and so
        // does a missing latitude.
        String longitude = sp.getString(PARAM_LAST_SELECT_LOCATION_LON, "");
        try {
            double parseDouble = Double.parseDouble(longitude);
            AppMethodBeat.o(236701);
            return parseDouble;
        } catch (Exception e) {
            AppMethodBeat.o(236701);
            return 0.0;
        }
    }


    private static void saveLastSelectLocationLatitude(double latitude) {
        AppMethodBeat.i(236702);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stored as text in the same way as longitude and read back by
        // getLastSelectLocationLatitude.
        editor.putString(PARAM_LAST_SELECT_LOCATION_LAT, latitude + "");
        editor.apply();
        AppMethodBeat.o(236702);
    }

    public static double getLastSelectLocationLatitude() {
        AppMethodBeat.i(236703);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        String latitude = sp.getString(PARAM_LAST_SELECT_LOCATION_LAT, "");
        try {
            double parseDouble = Double.parseDouble(latitude);
            AppMethodBeat.o(236703);
            return parseDouble;
        } catch (Exception e) {
            AppMethodBeat.o(236703);
            return 0.0;
        }
    }

    private static void saveLastSelectLocationCity(String city) {
        AppMethodBeat.i(236704);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PARAM_LAST_SELECT_LOCATION_CITY, city);
        editor.apply();
        AppMethodBeat.o(236704);
    }

    /**
     * Returns the empty string when no city was saved.
     */
    public static String getLastSelectLocationCity() {
        AppMethodBeat.i(236705);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        String city = sp.getString(PARAM_LAST_SELECT_LOCATION_CITY, "");
        AppMethodBeat.o(236705);
        return city;
    }

    private static void saveLastSelectLocationAddress(String address) {
        AppMethodBeat.i(236706);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(PARAM_LAST_SELECT_LOCATION_ADDRESS, address);
        editor.apply();
        AppMethodBeat.o(236706);
    }

    /**
     * Returns the empty string when no address was saved.
     */
    public static String getLastSelectLocationAddress() {
        AppMethodBeat.i(236707);
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        String address = sp.getString(PARAM_LAST_SELECT_LOCATION_ADDRESS, "");
        AppMethodBeat.o(236707);
        return address;
    }

    /**
     * Decides whether to show the location alert: true if none was ever recorded, otherwise the
     * negation of TimeUtils.compareDate applied to the current time and the saved alert time.
     */
    public static boolean checkIsShowDialog() {
        AppMethodBeat.i(236708);
        boolean isShow;
        if (getLastShowLocationAlertTime() == 0) {
            isShow = true;
        } else {
            // Both instants go into Calendar objects because TimeUtils.compareDate takes
            // Calendars, not millisecond values.
            long now = AdjustTime.get();
            Calendar time = Calendar.getInstance();
            time.setTimeInMillis(now);
            Calendar lastCheckTime = Calendar.getInstance();
            lastCheckTime.setTimeInMillis(getLastShowLocationAlertTime());
            isShow = !TimeUtils.compareDate(time, lastCheckTime);
        }
        AppMethodBeat.o(236708);
        return isShow;
    }

    /**
     * A pick is valid while its age is no more than the window. For example, with the default 5
     * minutes (300000 ms), a pick saved 240000 ms ago is valid and one saved 360000 ms ago is not.
     */
    public static boolean checkIsSelectLocationValidate() {
        AppMethodBeat.i(236709);
        boolean isSelectLocation = (AdjustTime.get() - getLastSelectLocationTime()) <= getValidMillis();
        AppMethodBeat.o(236709);
        return isSelectLocation;
    }

    /**
     * Returns the picked coordinates while the pick is valid. Otherwise it returns the last
     * successful fix from LocationService, or null if there is none, so callers must handle null.
     * Location takes latitude first, then longitude.
     */
    public static Location getValidateLocation() {
        AppMethodBeat.i(236710);
        if (!checkIsSelectLocationValidate()) {
            // 选择的位置无效，获取当前位置
            LocationInfo lastLocationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());
            if (lastLocationInfo != null) {
                Location location = new Location(lastLocationInfo.getLatitude(), lastLocationInfo.getLongitude());
                AppMethodBeat.o(236710);
                return location;
            } else {
                AppMethodBeat.o(236710);
                return null;
            }
        } else {
            // The pick can be valid while the stored coordinates fail to parse, and in that case
            // each missing value becomes 0.0.
            Location location = new Location(getLastSelectLocationLatitude(), getLastSelectLocationLongitude());
            AppMethodBeat.o(236710);
            return location;
        }
    }

    /**
     * Mirrors getValidateLocation but returns the city, with the empty string instead of null when
     * there is no fix. Each method runs its own validity check against the clock, so calling both
     * can give answers taken on different sides of the window's end.
     */
    public static String getValidateCity() {
        AppMethodBeat.i(236711);
        if (!checkIsSelectLocationValidate()) {
            // 选择的位置无效，获取当前位置
            LocationInfo lastLocationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());
            if (lastLocationInfo != null) {
                String city = lastLocationInfo.getCity();
                AppMethodBeat.o(236711);
                return city;
            } else {
                AppMethodBeat.o(236711);
                return "";
            }
        } else {
            String lastSelectLocationCity = getLastSelectLocationCity();
            AppMethodBeat.o(236711);
            return lastSelectLocationCity;
        }
    }

    /**
     * Reads the window in minutes from the config center under group "cargo", key
     * "select_loc_valid_time", defaulting to 5, and converts it to milliseconds. The value is read
     * again on every validity check, so config changes take effect on the next call.
     */
    private static long getValidMillis() {
        AppMethodBeat.i(236712);
        int minute = ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "select_loc_valid_time", 5);
        long cacheTime = (long) minute * ONE_MINUTE_MILLIS;
        AppMethodBeat.o(236712);
        return cacheTime;
    }

}
