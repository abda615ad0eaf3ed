/*
 * Wraps Android SharedPreferences in static getters and setters for app-wide and per-user values.
 * These include the last location, default start and end cities, invite counters, debug and
 * heart-beat settings, and notification timestamps. Nearly every method opens the file named by
 * LOGIN_INFO_FILE, then either reads a key with a fixed default or writes one and calls apply. A
 * getter and its setter share state only through the key string each spells out, so they stay
 * linked only while those literals match. A few keys embed the current user id, which gives each
 * account its own slot.
 */
package com.mb.cargomatch.old;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.util.JsonUtils;

public class Cookies {

    /**
     * Name of the file behind almost every accessor. The field is not final, so reassigning it
     * changes which file later calls open, while values already written stay in the earlier file.
     */
    public static String LOGIN_INFO_FILE = "login_info";
    /**
     * Second file name; within this class only getPreference opens it.
     */
    public static String TRUCKS_INFO = "trucks_info";
    public static String VERSION_INFO = "version_info";
    /**
     * Default republish interval in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final int FIVE_MINUTES = 300000;

    public static Context getApplicationContext() {
        // Nearly every accessor reaches storage through this context, so they all depend on
        // PluginCargoContextUtil.get() returning a usable Context.
        return PluginCargoContextUtil.get();
    }

    // 试图获取最后一次的位置
    public static double[] getLastLocation() {
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Returns {longitude, latitude} in that order, widened from the floats saveLocation
        // stored. Before any save both are 0.0, so a real 0,0 fix looks the same as no fix. A
        // float keeps about seven significant digits, so 121.473701 comes back near 121.4737.
        return new double[]{(double) pre.getFloat("lon", 0.0F), (double) pre.getFloat("lat", 0.0F)};
    }


    public static void saveLocation(LocationInfo locationInfo) {
        // A null location returns early and leaves every stored value as it was.
        if(locationInfo == null) {
            return;
        }
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        PlaceManager.getInstance(getApplicationContext()).getCityByString(locationInfo.getProvince(), locationInfo.getCity(), locationInfo.getDistrict());
        SharedPreferences.Editor editor = pre.edit();
        // Coordinates are narrowed to float for the lon and lat keys, while the whole LocationInfo
        // is also serialized under location_info for getLocation.
        editor.putFloat("lon", (float) locationInfo.getLongitude());
        editor.putFloat("lat", (float) locationInfo.getLatitude());
        editor.putString("location_info", JsonUtil.toJson(locationInfo));
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // following getLastLocation or getLocation already sees the new values.
        editor.apply();
    }

    public static LocationInfo getLocation() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        String infoJson = preferences.getString("location_info", "");
        // A missing or empty entry yields null rather than a parsed object, so callers must check
        // for null.
        if(!TextUtils.isEmpty(infoJson)) {
            return JsonUtils.fromJson(infoJson, LocationInfo.class);
        }
        return null;
    }

    // 保存直接返回上次城市的id
    public static void saveLastCityId(int cityId) {
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        int last_city_id = pre.getInt("last_city_id", 0);
        SharedPreferences.Editor editor = pre.edit();
        editor.putInt("last_city_id", cityId);
        editor.apply();
    }


    public static void saveBeenUsed() {
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pre.edit();
        // isBeenUsed reads this same literal; both must change together or the flag will never be
        // seen.
        editor.putBoolean("is_been_used_v200", true);
        editor.apply();
    }

    /**
     * 获取是否已经使用过本软件或已清除数据
     */
    public static boolean isBeenUsed() {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        // Returns false until saveBeenUsed runs, and false again after the app's data is cleared,
        // since the preferences file is then gone.
        return pre.getBoolean(
                "is_been_used_v200", false);
    }

    /**
     * 获取是否为调试
     */
    public static String isDebugConfig() {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        // Returns "0" when saveDebugConfig has never stored a value.
        return pre.getString("is_debug_config", "0");
    }

    /**
     * 获取切换点击彩蛋配置
     */
    @Deprecated
    public static String isEasterEggConfig() {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        // Defaults to "-1", which getPlaceMaxUpdateTime treats as the non-egg case.
        return pre.getString("is_easterEgg_config", "-1");
    }

    public static void saveDebugConfig(String debugConfig) {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);

        Editor e = sp.edit();

        e.putString("is_debug_config", debugConfig);

        e.apply();
    }

    public static void saveHeartBeat(int beat) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);

        Editor e = sp.edit();
        e.putInt("heart_beat", beat);
        e.apply();
    }

    public static int getHeartBeat() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Falls back to 3600 when no beat has been saved.
        return sp.getInt("heart_beat", 3600);
    }

    @Deprecated
    public static void saveLastMsgTypeChoice(int type) {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);

        Editor e = sp.edit();
        e.putInt("last_msg_type", type);
        e.apply();
    }

    public static void removeLastMsgTypeChoice() {
        SharedPreferences sp = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);

        Editor e = sp.edit();
        // remove deletes the key outright, so a later getInt on it gets the caller's default
        // rather than a stored 0.
        e.remove("last_msg_type");
        e.apply();
    }

    public static void saveAuthenticateFlag(int flag, long userId) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);

        Editor e = sharedPreferences.edit();
        // The key is the prefix with the user id appended; for example, userId 42 gives
        // AuthenticateFlag42, so each account keeps its own flag.
        e.putInt("AuthenticateFlag" + userId, flag);
        e.apply();
    }

    @Deprecated
    public static int getNumberCurrentAuthenticateFlag(long userId) {
        // Reads the key that saveAuthenticateFlag writes, and defaults to 0.
        return getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE).getInt("AuthenticateFlag" + userId, 0);
    }

    public static void saveAvatarAuthenticateFlag(int flag, long userId) {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        Editor e = sharedPreferences.edit();
        // Same per-user key scheme as saveAuthenticateFlag, under a separate prefix: userId 42
        // gives AvatarAuthenticateFlag42.
        e.putInt("AvatarAuthenticateFlag" + userId, flag);
        e.apply();
    }

    /**
     * 保存默认起始城市code
     */
    public static void saveDefaultStartCity(int code) {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        Editor edit = pre.edit();
        // getDefaultStartCity also returns 0 when nothing is stored, so saving 0 reads back the
        // same as never saving.
        edit.putInt("start_city_code", code);

        edit.apply();
    }

    /**
     * 获取默认起始城市code
     */
    public static int getDefaultStartCity() {
        SharedPreferences tempPre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        // Returns 0 when no start city was saved, or after clearPersonalData.
        return tempPre.getInt("start_city_code", 0);
    }

    /**
     * 保存默认终点城市code
     */
    public static void saveDefaultEndCity(int code) {

        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        Editor edit = pre.edit();
        // As with the start city, 0 here matches the getter's default.
        edit.putInt("end_city_code", code);
        edit.apply();
    }

    /**
     * 获取默认终点城市code
     */
    public static int getDefaultEndCity() {
        SharedPreferences tempPre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        return tempPre.getInt("end_city_code", 0);
    }

    @Deprecated
    public static void setRegisterMode(Context context, boolean mode) {
        SharedPreferences tempPre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = tempPre.edit();
        edit.putBoolean("register", mode);
        edit.apply();
    }

    /**
     * Hands callers the login file itself, for keys this class has no accessor for. Android
     * returns one shared instance per file name in a process, so writes through it are seen by
     * these accessors.
     */
    public static SharedPreferences getLoginInfoPreference() {
        SharedPreferences tempPre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        return tempPre;
    }

    public static void saveUserAvatar(String url) {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        edit.putString("user_avatar", url);
        edit.apply();
    }

    public static String getUserAvatar() {
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        // Returns "" when no avatar is stored, including after clearPersonalData.
        return sharedPreferences.getString("user_avatar", "");
    }

    @Deprecated
    public static void saveIndexPlace(int indexes[]) {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        // Requires at least three entries, in province, city, county order. A shorter array throws
        // ArrayIndexOutOfBoundsException before apply, so none of the three values is stored.
        edit.putInt("index_prov", indexes[0]);
        edit.putInt("index_city", indexes[1]);
        edit.putInt("index_county", indexes[2]);
        edit.apply();
    }

    public static void clearPersonalData() {
        // Net effect: last_msg_type ends up removed by the final removeLastMsgTypeChoice and both
        // default city codes become 0. user_avatar is removed too, because putString with null
        // acts as remove, so getUserAvatar then returns "". Each call applies its own editor in
        // sequence.
        saveLastMsgTypeChoice(0);
        saveDefaultStartCity(0);
        saveDefaultEndCity(0);
        saveUserAvatar(null);
        removeLastMsgTypeChoice();
    }


    public static void saveInviteIndex(int invite_index) {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        // Stored as invite_offset, the key getInviteIndex reads.
        edit.putInt("invite_offset", invite_index);
        edit.apply();
    }

    public static int getInviteIndex() {
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        // Returns 0 when no invite offset has been saved.
        return sharedPreferences.getInt("invite_offset", 0);
    }

    public static long getLatestInviteTime() {
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        // Returns 0 until setLatestInviteTime stores a value.
        return sharedPreferences.getLong("latest_invite_time", 0L);
    }

    public static void setLatestInviteTime(long inviteTime) {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        edit.putLong("latest_invite_time", inviteTime);
        edit.apply();
    }


    public static int getInviteAvaibleCount() {
        SharedPreferences sharedPreferences = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        return sharedPreferences.getInt("invite_count", 0);
    }

    public static void setInviteAvaibleCount(int availCount) {
        SharedPreferences pre = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        // invite_count is the key getInviteAvaibleCount reads, which defaults to 0.
        edit.putInt("invite_count", availCount);
        edit.apply();
    }

    public static void saveInviteMessageForSeller(String message) {
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        edit.putString("invite_msg_seller", message);
        edit.apply();
    }

    public static String getInviteMessageForSeller() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // The null default separates a message that was never saved from a saved empty string.
        return sharedPreferences.getString("invite_msg_seller", null);
    }

    public static void saveInviteMessageForDriver(String message) {
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        edit.putString("invite_msg_driver", message);
        edit.apply();
    }

    public static String getInviteMessageForDriver() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Same null default as the seller message.
        return sharedPreferences.getString("invite_msg_driver", null);
    }

    public static long getCurrentQueryTime() {
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        // The key is the current account's user id followed by _query_time, for example
        // 42_query_time. After switching accounts this reads the new user's slot, which is 0 if
        // that user never set it.
        return sharedPreferences.getLong(accountService.getUserId() + "_query_time", 0L);
    }

    public static void setCurrentQueryTime(long time) {
        SharedPreferences pre = getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        // Must build the same key shape as getCurrentQueryTime. The value is written for whichever
        // account is active at call time.
        edit.putLong(accountService.getUserId() + "_query_time", time);
        edit.apply();
    }

    public static void setNewOrderInfoFlag(int flag) {
        getPreference(LOGIN_INFO_FILE).edit().putInt("new_order_info_flag", flag).apply();
    }

    private static SharedPreferences getPreference(String fileName) {
        return getApplicationContext().getSharedPreferences(TRUCKS_INFO, Context.MODE_PRIVATE);
    }

    @Deprecated
    public static void setSMSLocateStatus(int status) {
        getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE).edit().putInt("sms_l_status", status).apply();
    }

    @Deprecated
    public static void setSMSLocateReplyInterval(long interval) {
        getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE).edit().putLong("sms_l_reply_interval", interval).apply();
    }

    @Deprecated
    public static void setSMSLocateReplyNumber(String num) {
        getApplicationContext().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE).edit().putString("sms_l_reply_number", num).apply();
    }

    @Deprecated
    public static void setLoadDealOver(boolean loadDealOver) {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor e = sp.edit();

        e.putBoolean("is_load_orders_over", loadDealOver);

        e.apply();
    }

    @Deprecated
    public static long getPlaceMaxUpdateTime() {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        // Any stored easter-egg value other than "-1" selects the egg_ key. With nothing stored,
        // the default "-1" selects place_max_update_time, and either key yields 0 if absent.
        if (!"-1".equals(isEasterEggConfig())) {
            return sp.getLong("egg_place_max_update_time", 0);
        } else {
            return sp.getLong("place_max_update_time", 0);
        }
    }

    public static void savePublishStartCity(int startCityId) {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        Editor edit = sp.edit();

        edit.putInt("publish_start_city", startCityId);

        edit.apply();
    }

    public static int getPublishStartCity() {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        return sp.getInt("publish_start_city", 0);
    }

    @Deprecated
    public static long getRepublishInterval() {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);

        // Falls back to FIVE_MINUTES (300000) when no interval was stored; the int constant widens
        // to long.
        return sp.getLong("republish_interval", FIVE_MINUTES);
    }

    // 最后检查消息时间
    public static long getLastCheckNotificatoinTime() {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        // Returns 0 until setLastCheckNotificationTime stores a time.
        return sp.getLong("last_check_notification_time", 0);
    }

    public static void setLastCheckNotificationTime(long time) {
        SharedPreferences sp = getApplicationContext()
                .getSharedPreferences(LOGIN_INFO_FILE,
                        Context.MODE_PRIVATE);
        // Writes the same key that getLastCheckNotificatoinTime reads.
        sp.edit().putLong("last_check_notification_time", time).apply();
    }


    public static void setScrollMessageNextShowTime(long nextShowTImeMillis) {
        // Uses PluginCargoContextUtil.get() directly, the same source getApplicationContext
        // returns, so it opens the same login file.
        SharedPreferences pre = PluginCargoContextUtil.get().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        Editor edit = pre.edit();
        edit.putLong("restart_scroll", nextShowTImeMillis);
        edit.apply();
    }

    public static long getScrollMessageNextShowTimeMillis() {
        SharedPreferences pre = PluginCargoContextUtil.get().getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Returns -1 when no time was stored, which keeps "never set" distinct from a stored time
        // of 0.
        return pre.getLong("restart_scroll", -1);
    }

}
