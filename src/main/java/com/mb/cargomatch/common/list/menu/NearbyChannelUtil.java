/*
 * Picks the location and city that the nearby channel should use. It prefers the user's last
 * manually chosen location while it is still fresh, and otherwise falls back to the device's last
 * successful location fix. getValidateLocation and getValidateCity both call
 * checkIsSelectLocationValidate first, which compares the adjusted current time with the stored
 * selection time against a window in minutes read from the config center. The selection time is
 * read from the default MMKV instance, while the coordinates, city and distance switch are read
 * from a private SharedPreferences file, so any writer must use these same keys and stores.
 */
package com.mb.cargomatch.common.list.menu;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvonix.standard_list.utils.TrackUtils;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.model.Location;
import com.mb.cargomatch.common.utils.LoginUtil;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.configcenter.service.ConfigCenterService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;

/**
 * 附近频道工具类
 */
public class NearbyChannelUtil {
    /**
     * Turns the configured minutes into milliseconds; for example, 5 minutes becomes 300000.
     */
    private static final long ONE_MINUTE_MILLIS = 60000;
    /**
     * Name of the private SharedPreferences file that holds the switch and the chosen coordinates
     * and city.
     */
    private static final String PREF_NEARBY_MENU = "pref_nearby_channel";
    // 附近频道距离开关状态
    private static final String PARAM_NEARBY_CHANNEL_SWITCH_SHIP_DISTANCE_IS_ON = "param_nearby_channel_switch_ship_distance_is_on";
    // 最后一次城市选择时间
    private static final String PARAM_LAST_SELECT_LOCATION_TIME = "param_last_select_location_time";
    // 最后一次城市选择经度
    private static final String PARAM_LAST_SELECT_LOCATION_LON = "param_last_select_location_longitude";
    // 最后一次城市选择纬度
    private static final String PARAM_LAST_SELECT_LOCATION_LAT = "param_last_select_location_latitude";
    // 最后一次城市选择城市
    private static final String PARAM_LAST_SELECT_LOCATION_CITY = "param_last_select_location_city";

    /**
     * Returns true only when the user is logged in and the flag is set; a missing flag reads as
     * false.
     */
    public static boolean getNearbyChannelSwitchShipDistanceIsOn() {
        Context context = PluginCargoContextUtil.get();
        final SharedPreferences sp = context.getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        return LoginUtil.isLogin(context) && sp.getBoolean(PARAM_NEARBY_CHANNEL_SWITCH_SHIP_DISTANCE_IS_ON, false);
    }

    /**
     * 获取最后一次选择城市的时间
     */
    public static long getLastSelectLocationTime() {
        // Returns 0 when no time is stored, so the selection counts as fresh only if the current
        // time is itself within the window of 0.
        return MMKV.defaultMMKV().decodeLong(PARAM_LAST_SELECT_LOCATION_TIME, 0);
    }

    /**
     * 获取最后一次选择城市的经度
     */
    public static double getLastSelectLocationLongitude() {
        Context context = PluginCargoContextUtil.get();
        final SharedPreferences sp = context.getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        // The value is stored as text; the empty default or malformed text makes parseDouble
        // throw, which yields 0.0.
        String lon = sp.getString(PARAM_LAST_SELECT_LOCATION_LON, "");
        try {
            double selectLon = Double.parseDouble(lon);
            return selectLon;
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * 获取最后一次选择城市的纬度
     */
    public static double getLastSelectLocationLatitude() {
        Context context = PluginCargoContextUtil.get();
        final SharedPreferences sp = context.getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        // Same parsing as longitude: a missing or malformed latitude becomes 0.0.
        String lat = sp.getString(PARAM_LAST_SELECT_LOCATION_LAT, "");
        try {
            double selectLat = Double.parseDouble(lat);
            return selectLat;
        } catch (Exception e) {
            return 0d;
        }
    }

    /**
     * 获取最后一次选择城市
     */
    public static String getLastSelectLocationCity() {
        Context context = PluginCargoContextUtil.get();
        final SharedPreferences sp = context.getSharedPreferences(PREF_NEARBY_MENU, Context.MODE_PRIVATE);
        // Returns an empty string when no city is stored.
        return sp.getString(PARAM_LAST_SELECT_LOCATION_CITY, "");
    }

    /**
     * 判断最后一次选择城市是否有效
     *
     * @return true：手动选择的位置还有效 false：手动选择的位置无效
     */
    public static boolean checkIsSelectLocationValidate() {
        // 当前系统时间与最后一次选择时间差不超过配置的有效时间，说明用户最后一次选择的城市还是有效的
        long lastSelectLocationTime = getLastSelectLocationTime();
        long validMillis = getValidMillis();
        // The comparison is inclusive. For example, with a selection at 1000000 and a 5-minute
        // window, the selection stays valid up to 1300000. A stored time later than the current
        // time gives a negative diff, which also counts as valid.
        long diff = AdjustTime.get() - lastSelectLocationTime;
        boolean ret = diff <= validMillis;
        return ret;
    }

    /**
     * 获取有效的位置信息
     */
    public static Location getValidateLocation() {
        // While the selection is fresh it wins, even if its stored coordinates fail to parse and
        // come back as 0.0.
        if (checkIsSelectLocationValidate()) {
            Location location = new Location(getLastSelectLocationLatitude(), getLastSelectLocationLongitude());
            return location;
        } else {
            // Logs a tracking event under "subscribe_hall" before falling back to the device fix.
            CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_6)
                    .setData("获取定位信息")
                    .build();
            LocationInfo lastSuccessLocation = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());
            if (lastSuccessLocation != null) {
                Location location = new Location(lastSuccessLocation.getLatitude(), lastSuccessLocation.getLongitude());
                return location;
            } else {
                // Logs the failure, then falls through to return null, so callers must handle a
                // null location.
                CMModuleHelper.getTrackHelper().cMlog("subscribe_hall", TrackUtils.CMTrackType.TYPE_6_1)
                        .setData("获取定位信息失败")
                        .build();
            }
        }
        return null;
    }

    /**
     * 获取有效的位置城市
     */
    public static String getValidateCity() {
        // A fresh selection with no stored city returns an empty string rather than falling back
        // to the device city.
        if (checkIsSelectLocationValidate()) {
            return getLastSelectLocationCity();
        } else {
            LocationInfo lastSuccessLocation = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.getApplication());
            if (lastSuccessLocation != null) {
                return lastSuccessLocation.getCity();
            }
        }
        // Empty when the selection is stale and no device fix exists.
        return "";
    }

    /**
     * @return 配置的有效时间（单位毫秒）
     */
    private static long getValidMillis() {
        // Reads the window from group "cargo", key "select_loc_valid_time", in minutes with a
        // default of 5, which gives 300000 ms.
        return ApiManager.getImpl(ConfigCenterService.class).getConfig("cargo", "select_loc_valid_time", 5) * ONE_MINUTE_MILLIS;
    }
}
