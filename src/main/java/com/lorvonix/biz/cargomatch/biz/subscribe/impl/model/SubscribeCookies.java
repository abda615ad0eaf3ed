/*
 * Reads and writes the subscribe module's saved settings, mostly in the private subscribe_info
 * SharedPreferences and partly in the default MMKV store, and works out a city id. Per-user
 * entries add the current account's user id to the end of the key, so an empty id falls back to
 * one shared bare key. The goods-notify flag is mirrored in a static three-state cache, and saving
 * it or the short-notify flag posts an EventBus event. getLastCityId tries a stored id, then a
 * location service call, then a geocoded last location, caching the geocode result in
 * CMModuleHelper storage and reporting failures through the nested Logger.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.text.TextUtils;

import com.tencent.mmkv.MMKV;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.model.CargoChannelModel;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.event.RecommendCargoEvent;
import com.lorvonix.biz.cargomatch.common.list.GeocodeSearchHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.permission.PermissionChecker;
import com.lorvonix.lib.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SubscribeCookies {
    public static final String SUBSCRIBE_INFO = "subscribe_info";
    public static final String KEY_SHORT_CAR_SURE = "key_short_car_sure";
    public static final String KEY_EMPTY_LAST_UPLOAD_POP = "key_empty_last_upload_pop";
    public static final String SHORT_DISTANCE_LAST_SWICH_OFF = "key_short_last_swich_off";
    public static final String KEY_SUBSCRIBE_LINE_COUNT = "subscribe_line_count";
    public static final String KEY_SUBSCRIBE_LINE_DATA = "subscribe_line_data";
    public static final String KEY_RECEIVE_GOODS_NOTIFY = "receive_goods_notify";
    public static final String KEY_RECEIVE_GOODS_SHORT_NOTIFY = "receive_goods_short_notify";
    public static final String KEY_SHORT_AUTO_ENABLE_PUSH = "key_short_auto_enable_push";
    public static final String KEY_SUBSCRIBE_TIP_LAST_SHOW_TIME = "key_subscribe_tip_last_show_time";
    /**
     * Holds the same string as KEY_NEARBYCARGO_LAST_SHOW_TIME, so reads and writes through either
     * constant reach one stored entry.
     */
    public static final String KEY_SUBSCRIBE_LAST_SHOW_TIME = "key_nearbycargo_last_show_time";
    public static final String KEY_NEARBYCARGO_LAST_SHOW_TIME = "key_nearbycargo_last_show_time";
    public static final String KEY_CHANNEL_INFO_DATA = "channel_info_data";
    public static final String KEY_LAST_CITY_ID = "last_city_id";
    /**
     * Cache of the goods-notify flag: -1 before any read or save, 1 for true and 0 for false. It
     * is a plain static, so every caller shares it and it starts at -1 again in a new process.
     */
    public static int sGoodNotifyFlag = -1;

    /**
     * Wipes only the subscribe_info preferences and the goods-notify cache. MMKV values and the
     * cached city lookup in CMModuleHelper storage survive.
     */
    public static void clear() {
        PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .edit().clear().apply();
        sGoodNotifyFlag = -1;
    }

    public static boolean getGoodsNotifyFlag() {
        // Reads the stored value on every call, treating an absent key as true, and overwrites the
        // cache with 1 or 0.
        sGoodNotifyFlag = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getBoolean(KEY_RECEIVE_GOODS_NOTIFY, true) ? 1 : 0;
        return sGoodNotifyFlag == 1;
    }

    /**
     * Skips the write and the event only when the cache already matches flag. With the cache at -1
     * it always writes. The cache is refreshed by getGoodsNotifyFlag and by each save, so it
     * reflects the last read or save.
     */
    public static void saveGoodsNotifyFlag(boolean flag) {
        // 设置过了就不再设置
        boolean q1 = flag && sGoodNotifyFlag == 1;
        boolean q2 = !flag && sGoodNotifyFlag == 0;
        if (q1 || q2) {
            return;
        }
        // Posts before the preference is written; the payload is 1 for true and 0 for false.
        EventBus.getDefault().post(new RecommendCargoEvent(2, flag ? 1 : 0));
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_RECEIVE_GOODS_NOTIFY, flag);
        editor.apply();
        // Setting the cache after the write makes a repeat save with the same flag return early.
        sGoodNotifyFlag = flag ? 1 : 0;
    }

    public static boolean getGoodsNotifyShortFlag() {
        // An absent key reads as false here, while the long-notify flag defaults to true.
        boolean shortNotifyFlag = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getBoolean(KEY_RECEIVE_GOODS_SHORT_NOTIFY, false);
        Ymmlog.i("SubscribeCookies", "getGoodsNotifyShortFlag:" + shortNotifyFlag);
        return shortNotifyFlag;
    }

    /**
     * Writes, logs and posts GoodsNotifyShortFlagEvent on every call with no cache check, so
     * saving an unchanged value still posts the event.
     */
    public static void saveGoodsNotifyShortFlag(boolean flag) {
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_RECEIVE_GOODS_SHORT_NOTIFY, flag);
        editor.apply();
        Ymmlog.i("SubscribeCookies","saveGoodsNotifyShortFlag:" + flag);
        EventBus.getDefault().post(new GoodsNotifyShortFlagEvent(flag));
    }

    /**
     * Returns 0 when nothing has been saved.
     */
    public static long getAutoEnablePushFlag() {
        return PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).getLong(KEY_SHORT_AUTO_ENABLE_PUSH, 0);
    }

    public static void saveAutoEnablePushFlag(long flag) {
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_SHORT_AUTO_ENABLE_PUSH, flag);
        editor.apply();
    }

    /**
     * Uses the default MMKV instance, not subscribe_info, so clear() leaves these values; an
     * absent key reads as false.
     */
    public static boolean showData(String key) {
        return MMKV.defaultMMKV().decodeBool(key, false);
    }

    public static void updateSaveData(String key, boolean isShow) {
        MMKV.defaultMMKV().encode(key, isShow);
    }

    /**
     * An absent key reads as 0.
     */
    public static long getLongData(String key) {
        return MMKV.defaultMMKV().decodeLong(key, 0);
    }

    public static void updateLongData(String key, long data) {
        MMKV.defaultMMKV().encode(key, data);
    }

    /**
     * Returns true when never saved.
     */
    public static boolean getShortCarSureFlag() {
        return PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).getBoolean(KEY_SHORT_CAR_SURE, true);
    }

    public static void saveShortCarSureFlag(boolean flag) {
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putBoolean(KEY_SHORT_CAR_SURE, flag);
        editor.apply();
    }

    /**
     * Kept in MMKV, so it survives clear(); 0 means never saved.
     */
    public static long getLastSwichOff() {
        return MMKV.defaultMMKV().decodeLong(SHORT_DISTANCE_LAST_SWICH_OFF, 0);
    }

    public static void saveLastSwichOff(long timeStamp) {
        MMKV.defaultMMKV().encode(SHORT_DISTANCE_LAST_SWICH_OFF, timeStamp);
    }

    /**
     * The key ends with the user id, so user 123 reads key_empty_last_upload_pop123; with no user
     * id the bare key is shared by any session without one. Returns 0 when unset.
     */
    public static long getEmptyUploadPop() {
        String name = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            name = ApiManager.getImpl(AccountService.class).getUserId();
        }
        return PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getLong(KEY_EMPTY_LAST_UPLOAD_POP + name, 0);
    }

    /**
     * Uses the same user-suffixed key as getEmptyUploadPop, so the two must build it the same way.
     */
    public static void saveEmptyUploadPop(long lastShowTime) {
        String name = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            name = ApiManager.getImpl(AccountService.class).getUserId();
        }
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putLong(KEY_EMPTY_LAST_UPLOAD_POP + name, lastShowTime);
        editor.apply();
    }

    /**
     * Returns true when there is no user id or the id is "0". For a real user it answers from the
     * saved count: a stored 0 or negative count gives true, a stored 3 gives false, and a count
     * that was never saved gives false.
     */
    public static boolean isNoSubscribeLine() {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        if (TextUtils.isEmpty(userId) || "0".equals(userId)) {
            return true;
        }
        SharedPreferences sp = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE);
        String keyLineCount = KEY_SUBSCRIBE_LINE_COUNT + userId;
        if (sp.contains(keyLineCount)) {
            int lineCount = sp.getInt(keyLineCount, 0);
            return lineCount > 0 ? false : true;
        }
        return false;
    }

    /**
     * Returns 0 for a count that was never saved, where isNoSubscribeLine returns false because it
     * first checks that the key exists.
     */
    public static int getSubscribeLineCount() {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        return PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getInt(KEY_SUBSCRIBE_LINE_COUNT + userId, 0);
    }

    /**
     * Unlike isNoSubscribeLine, this does not reject a "0" user id; it writes under that suffix,
     * or under the bare key when the id is empty.
     */
    public static void saveSubscribeLineCount(int lineCount) {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_SUBSCRIBE_LINE_COUNT + userId, lineCount);
        editor.apply();
    }

    /**
     * Serializes resp to JSON with JsonUtils under a user-suffixed key that getSubscribeLineData
     * reads back.
     */
    public static void saveSubscribeLineData(SubscribeModel.SubscribeLineResp resp) {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        String jsonString = JsonUtils.toJson(resp);
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_SUBSCRIBE_LINE_DATA + userId, jsonString);
        editor.apply();
    }

    /**
     * Returns null when nothing was saved or the stored string is empty; otherwise it returns what
     * JsonUtils.fromJson yields.
     */
    public static SubscribeModel.SubscribeLineResp getSubscribeLineData() {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        String jsonString = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getString(KEY_SUBSCRIBE_LINE_DATA + userId, null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return JsonUtils.fromJson(jsonString, SubscribeModel.SubscribeLineResp.class);
    }

    /**
     * Mirrors getSubscribeLineData for the channel response and returns null for a missing or
     * empty entry.
     */
    public static CargoChannelModel.CargoChannelResponse getSubscribeChannelData() {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        String jsonString = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                .getString(KEY_CHANNEL_INFO_DATA + userId, null);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }
        return JsonUtils.fromJson(jsonString, CargoChannelModel.CargoChannelResponse.class);
    }

    public static void saveSubscribeChannelData(CargoChannelModel.CargoChannelResponse resp) {
        String userId = "";
        if (!TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId())) {
            userId = ApiManager.getImpl(AccountService.class).getUserId();
        }
        String jsonString = JsonUtils.toJson(resp);
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putString(KEY_CHANNEL_INFO_DATA + userId, jsonString);
        editor.apply();
    }

    /**
     * The key has no user suffix, and getLastCityId reads it only on the consignor client.
     */
    public static void saveLastCityId(int lastCityId) {
        SharedPreferences.Editor editor = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_LAST_CITY_ID, lastCityId);
        editor.apply();
    }

    /**
     * Works out a city id in up to three steps, where later steps replace or fill in earlier ones;
     * 0 means none was found.
     */
    public static int getLastCityId() {
        int cityId = 0;
        if (ClientUtil.isConsignorClient()) {
            cityId = PluginCargoContextUtil.get().getSharedPreferences(SUBSCRIBE_INFO, Context.MODE_PRIVATE)
                    .getInt(KEY_LAST_CITY_ID, 0);
        }
        // Whenever this call succeeds, its cityId replaces the stored one even if it is 0 or
        // absent, because optInt yields 0. A missing service, a null result or a result that is
        // not a JSONObject throws, is swallowed, and leaves the stored value.
        IService service = CommunicationServiceManager.getService("LocationService");
        try {
            JSONObject cityObject = (JSONObject) service.call("getLastSuccessLocationId");
            cityId = Integer.valueOf(cityObject.optInt("cityId"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Falls back to the last successful location only when both earlier steps left 0.
        if (cityId == 0) {
            LocationInfo info = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(PluginCargoContextUtil.get());
            if (info != null) {
                String msgKey = "SubscribeCookies_last_city_msg";
                String idKey = "SubscribeCookies_last_city_id";
                String lastMsg = CMModuleHelper.getStorage()
                        .get(msgKey, String.class);
                Integer lastId = CMModuleHelper.getStorage()
                        .get(idKey, Integer.class);

                // Province, city and district joined with no separator form the cache key; an
                // exact match returns the cached id and skips geocoding.
                if (lastId != null
                        && !TextUtils.isEmpty(lastMsg)
                        && lastMsg.equals(info.getProvince() + info.getCity() + info.getDistrict())) {
                    return lastId;
                }

                // Geocoding runs only when the cache misses.
                Place place = GeocodeSearchHelper.getCityIdFromLocation(info.getProvince(),
                        info.getCity(), info.getDistrict());
                if (place != null) {
                    // A code of 0 is logged but still cached and returned, so the same place later
                    // returns 0 from the cache without logging again.
                    if (place.getCode() == 0) {
                        Logger.logPlaceInvalid(info, true);
                    }
                    CMModuleHelper.getStorage()
                            .put(msgKey, info.getProvince() + info.getCity() + info.getDistrict());
                    CMModuleHelper.getStorage().put(idKey, place.getCode());
                    return place.getCode();
                } else {
                    // With no place, nothing is cached and the method returns 0.
                    Logger.logPlaceInvalid(info, false);
                }
            } else {
                // With no last location, nothing is cached and the method returns 0.
                Logger.logInfoNull();
            }
        }
        return cityId;
    }

    /**
     * Sends lbs monitor logs for failed city lookups; both logging methods return early on the
     * consignor client.
     */
    private static final class Logger {
        static void logPlaceInvalid(LocationInfo info, boolean isZeroCode) {
            if (ClientUtil.isConsignorClient()) {
                return;
            }

            // cityCode is 0 when geocoding returned code 0 and 1 when it returned no place.
            YmmLogger.monitorLog().model("lbs").scenario("cargo_lbs_place_invalid")
                    .param("province", info.getProvince())
                    .param("city", info.getCity())
                    .param("district", info.getDistrict())
                    .param("cityCode", isZeroCode ? 0 : 1)
                    .param(getParams())
                    .info().enqueue();
        }

        static void logInfoNull() {
            if (ClientUtil.isConsignorClient()) {
                return;
            }

            YmmLogger.monitorLog().model("lbs").scenario("cargo_lbs_info_null")
                    .param(getParams())
                    .info().enqueue();
        }

        /**
         * Each flag stays 0 unless its check passes. An exception in the login or permission check
         * skips the checks after it, while the inner try keeps a GPS failure from affecting the
         * other two.
         */
        private static Map<String, Integer> getParams() {
            int isLogin = 0;
            int hasGranted = 0;
            int isOpenGps = 0;
            try {
                if (ApiManager.getImpl(AccountService.class) != null
                        && ApiManager.getImpl(AccountService.class)
                        .isLogin(PluginCargoContextUtil.get())) {
                    isLogin = 1;
                }

                if (PermissionChecker.checkWithOutRequest(PluginCargoContextUtil.get(),
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    hasGranted = 1;
                }

                try {
                    LocationManager manager = (LocationManager) (PluginCargoContextUtil.get()
                            .getSystemService(Context.LOCATION_SERVICE));
                    if (manager != null) {
                        isOpenGps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER) ? 1 : 0;
                    }
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }

            Map<String, Integer> params = new HashMap<>();
            params.put("isLogin", isLogin);
            params.put("isPermissionGranted", hasGranted);
            params.put("isGps", isOpenGps);
            return params;
        }
    }
}
