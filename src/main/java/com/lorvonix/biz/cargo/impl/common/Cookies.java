/*
 * Static helpers that keep small pieces of app state in Android SharedPreferences: the last known
 * location, default and publishing cities, debug and heartbeat settings, per-user flags, invite
 * counters and several timestamps. Each method gets the context from PluginCargoContextUtil, opens
 * a preferences file (mostly the one named by LOGIN_INFO_FILE), and reads or writes one or a few
 * keys. Getters never fail when a key is missing; each returns its own fixed default, so calling a
 * getter before its setter is allowed. Setters finish with apply(), so the new value is visible to
 * later getters at once while the disk write happens in the background.
 */
package com.lorvonix.biz.cargo.impl.common;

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
     * Name of the preferences file that nearly every accessor opens; it is public and not final,
     * and methods read it at each call, so assigning it changes which file later reads and writes
     * use.
     */
    public static String LOGIN_INFO_FILE = "login_info";

    public static String VERSION_INFO = "version_info";

    public static String TRUCKS_INFO = "trucks_info";
    /**
     * Default for getRepublishInterval, in milliseconds: 5 × 60 × 1000 = 300000.
     */
    private static final int FIVE_MINUTES = 300000;

    /**
     * Single source of the context for most accessors; the scroll-message methods at the end call
     * PluginCargoContextUtil.get() directly instead.
     */
    public static Context getApplicationContext() {
        return PluginCargoContextUtil.get();
    }

    /**
     * Returns the pair as [longitude, latitude], in that order, not latitude first; before
     * saveLocation has ever run, both entries are 0.0. The values come back as float-precision
     * numbers widened to double, so about seven significant digits survive, e.g. a longitude of
     * 121.4737021 reads back as roughly 121.47370.
     */
    public static double[] getLastLocation() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        return new double[]{
                preferences.getFloat("lon", 0.0f),
                preferences.getFloat("lat", 0.0f)
        };
    }

    public static void saveLocation(LocationInfo locationInfo) {
        // A null location returns early and leaves all earlier stored values untouched.
        if (locationInfo == null) {
            return;
        }
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // The return value of this lookup is not kept and does not feed any key written below.
        PlaceManager
                .getInstance(getApplicationContext())
                .getCityByString(
                        locationInfo.getProvince(),
                        locationInfo.getCity(),
                        locationInfo.getDistrict());
        Editor edit = preferences.edit();
        // The casts to float match the getFloat reads in getLastLocation; they drop the precision
        // a double would keep.
        edit.putFloat("lon", (float) locationInfo.getLongitude());
        edit.putFloat("lat", (float) locationInfo.getLatitude());
        // Stores the whole object as JSON as well, so getLocation can rebuild it with fields
        // beyond longitude and latitude.
        edit.putString("location_info", JsonUtil.toJson(locationInfo));
        edit.apply();
    }

    /**
     * Returns null when no location was ever saved or the stored string is empty; otherwise it
     * parses the JSON written by saveLocation.
     */
    public static LocationInfo getLocation() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        String locationInfo = preferences.getString("location_info", "");
        LocationInfo info = null;
        if (!TextUtils.isEmpty(locationInfo)) {
            info = JsonUtils.fromJson(locationInfo, LocationInfo.class);
        }
        return info;
    }

    public static void saveLastCityId(int id) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // The value read here is thrown away; only the write below changes the stored city id.
        preferences.getInt("last_city_id", 0);

        Editor edit = preferences.edit();
        edit.putInt("last_city_id", id);
        edit.apply();
    }

    public static void saveBeenUsed() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        Editor edit = preferences.edit();
        edit.putBoolean("is_been_used_v200", true);
        edit.apply();
    }

    public static boolean isBeenUsed() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Defaults to false, so this is true only after saveBeenUsed has run at least once for
        // this preferences file.
        return preferences.getBoolean("is_been_used_v200", false);
    }

    /**
     * Returns a String rather than a boolean; "0" comes back when saveDebugConfig has never been
     * called.
     */
    public static String isDebugConfig() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        return preferences.getString("is_debug_config", "0");
    }

    @Deprecated
    public static String isEasterEggConfig() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // The default "-1" is what getPlaceMaxUpdateTime treats as the configuration being off;
        // any other stored value switches it on.
        return preferences.getString("is_easterEgg_config", "-1");
    }

    public static void saveDebugConfig(String config) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putString("is_debug_config", config);
        edit.apply();
    }

    public static void saveHeartBeat(int time) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putInt("heart_beat", time);
        edit.apply();
    }

    public static int getHeartBeat() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Falls back to 3600 when saveHeartBeat has never stored a value.
        return preferences.getInt("heart_beat", 3600);
    }

    @Deprecated
    public static void saveLastMsgTypeChoice(int type) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putInt("last_msg_type", type);
        edit.apply();
    }

    public static void removeLastMsgTypeChoice() {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.remove("last_msg_type");
        edit.apply();
    }

    public static void saveAuthenticateFlag(int numberAuthenticateFlag, long userId) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        // The user id is appended to the key, so each user gets a separate entry; for userId 42
        // the key is "AuthenticateFlag42".
        edit.putInt("AuthenticateFlag" + userId, numberAuthenticateFlag);
        edit.apply();
    }

    @Deprecated
    public static int getNumberCurrentAuthenticateFlag(long userId) {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Reads the key saveAuthenticateFlag builds for the same userId, returning 0 when that
        // user has none.
        return preferences.getInt("AuthenticateFlag" + userId, 0);
    }

    public static void saveAvatarAuthenticateFlag(int avatarAuthenticateFlag, long userId) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        // Uses its own prefix, so the avatar flag for user 42 ("AvatarAuthenticateFlag42") never
        // collides with that user's number flag.
        edit.putInt("AvatarAuthenticateFlag" + userId, avatarAuthenticateFlag);
        edit.apply();
    }

    public static void saveDefaultStartCity(int cityCode) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putInt("start_city_code", cityCode);
        edit.apply();
    }

    public static int getDefaultStartCity() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // 0 means no default start city has been saved, and clearPersonalData also resets it to 0.
        return preferences.getInt("start_city_code", 0);
    }

    public static void saveDefaultEndCity(int cityCode) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putInt("end_city_code", cityCode);
        edit.apply();
    }

    public static int getDefaultEndCity() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        return preferences.getInt("end_city_code", 0);
    }

    /**
     * 是否为注册模式，true：注册，false：登录
     */
    @Deprecated
    public static void setRegisterMode(Context context, boolean isRegisterMode) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putBoolean("register", isRegisterMode);
        edit.apply();
    }

    /**
     * Gives callers the shared login-info file directly, for keys that have no dedicated accessor.
     */
    public static SharedPreferences getLoginInfoPreference() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        return preferences;
    }

    public static void saveUserAvatar(String avatarUrl) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putString("user_avatar", avatarUrl);
        edit.apply();
    }

    public static String getUserAvatar() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Returns "" rather than null when no avatar is stored, including after clearPersonalData.
        return preferences.getString("user_avatar", "");
    }

    @Deprecated
    public static void saveIndexPlace(int[] indexPlaces) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putInt("index_prov", indexPlaces[0]);
        edit.putInt("index_city", indexPlaces[1]);
        edit.putInt("index_county", indexPlaces[2]);
        edit.apply();
    }

    /**
     * Resets only the message-type choice, default start and end cities and avatar; per-user
     * authentication flags, invite data, location and timestamps stay as they were.
     */
    public static void clearPersonalData() {
        saveLastMsgTypeChoice(0);
        saveDefaultStartCity(0);
        saveDefaultEndCity(0);
        // Passing null to putString removes the key in SharedPreferences, so getUserAvatar
        // afterwards falls back to "".
        saveUserAvatar(null);
        // Runs after saveLastMsgTypeChoice(0), so the key ends up absent rather than holding 0.
        removeLastMsgTypeChoice();
    }

    public static void saveInviteIndex(int offset) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE)
                .edit();
        edit.putInt("invite_offset", offset);
        edit.apply();
    }

    public static int getInviteIndex() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        return preferences.getInt("invite_offset", 0);
    }

    public static long getLatestInviteTime() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // 0 means no invite time has been recorded yet.
        return preferences.getLong("latest_invite_time", 0L);
    }

    public static void setLatestInviteTime(long time) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putLong("latest_invite_time", time);
        edit.apply();
    }

    public static int getInviteAvaibleCount() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        return preferences.getInt("invite_count", 0);
    }

    public static void setInviteAvaibleCount(int count) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putInt("invite_count", count);
        edit.apply();
    }

    public static void saveInviteMessageForSeller(String msg) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putString("invite_msg_seller", msg);
        edit.apply();
    }

    public static String getInviteMessageForSeller(){
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Unlike getUserAvatar, a missing message comes back as null, so callers must null-check
        // before using the text.
        String msg = preferences.getString("invite_msg_seller", null);
        return msg;
    }

    public static void saveInviteMessageForDriver(String msg) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putString("invite_msg_driver", msg);
        edit.apply();
    }

    public static String getInviteMessageForDriver(){
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Same null default as the seller message; the two roles are kept under separate keys.
        String msg = preferences.getString("invite_msg_driver", null);
        return msg;
    }

    public static long getCurrentQueryTime() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // The key is built from the current account's id, so each logged-in user has a separate
        // query time; if getUserId returned null, Java string concatenation would yield the key
        // "null_query_time".
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        // Returns 0 when the current user has no stored query time.
        return preferences.getLong(userId + "_query_time", 0);
    }

    public static void setCurrentQueryTime(long time) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        // Must resolve to the same user id as getCurrentQueryTime at read time, or the reader will
        // not find this value.
        String userId = ApiManager.getImpl(AccountService.class).getUserId();
        edit.putLong(userId + "_query_time", time);
        edit.apply();
    }

    /**
     * Writes through getPreference and chains edit, putInt and apply in one expression instead of
     * keeping an Editor variable.
     */
    public static void setNewOrderInfoFlag(int flag) {
        getPreference(Cookies.LOGIN_INFO_FILE).edit()
                .putInt("new_order_info_flag", flag)
                .apply();
    }

    private static SharedPreferences getPreference(String name) {
        SharedPreferences preferences = getApplicationContext()
                .getSharedPreferences(Cookies.TRUCKS_INFO, Context.MODE_PRIVATE);
        return preferences;
    }

    @Deprecated
    public static void setSMSLocateStatus(int status) {
        // Each of these deprecated setters writes one key and has no matching getter in this
        // class.
        getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit()
                .putInt("sms_l_status", status)
                .apply();
    }

    @Deprecated
    public static void setSMSLocateReplyInterval(long interval) {
        getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit()
                .putLong("sms_l_reply_interval", interval)
                .apply();
    }

    @Deprecated
    public static void setSMSLocateReplyNumber(String number) {
        getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit()
                .putString("sms_l_reply_number", number)
                .apply();
    }

    @Deprecated
    public static void setLoadDealOver(boolean isOverDeal) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putBoolean("is_load_orders_over", isOverDeal);
        edit.apply();
    }

    /**
     * @return 彩蛋配置开启时返回彩蛋地址的 update time，否则返回普通地址的 update time
     */
    @Deprecated
    public static long getPlaceMaxUpdateTime() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Chooses between two separate keys: with the stored config at its default "-1" the normal
        // place time is read; any other value selects the egg key. Example: a stored "1" returns
        // egg_place_max_update_time.
        if (!"-1".equals(Cookies.isEasterEggConfig())) {
            // No method in this class writes either update-time key, so both read as 0 until some
            // other code stores them.
            return preferences.getLong("egg_place_max_update_time", 0L);
        }
        return preferences.getLong("place_max_update_time", 0L);
    }

    public static void savePublishStartCity(int city) {
        Editor edit = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE).edit();
        edit.putInt("publish_start_city", city);
        edit.apply();
    }

    public static int getPublishStartCity() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        return preferences.getInt("publish_start_city", 0);
    }

    @Deprecated
    public static long getRepublishInterval() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences(
                Cookies.LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Falls back to FIVE_MINUTES, 300000 ms, when no interval is stored.
        return preferences.getLong("republish_interval", FIVE_MINUTES);
    }

    public static long getLastCheckNotificatoinTime() {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // 0 means no notification check has been recorded.
        return prefs.getLong("last_check_notification_time", 0L);
    }

    public static void setLastCheckNotificationTime(long time) {
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(Cookies.LOGIN_INFO_FILE,
                Context.MODE_PRIVATE);
        // Opens the same file as the getter above, so a value set here is returned there
        // immediately, even before the background write finishes.
        prefs.edit().putLong("last_check_notification_time", time).apply();
    }

    public static void setScrollMessageNextShowTime(long showTimeMillis) {
        SharedPreferences.Editor edit = PluginCargoContextUtil.get()
                .getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE).edit();
        edit.putLong("restart_scroll", showTimeMillis);
        edit.apply();
    }

    public static long getScrollMessageNextShowTimeMillis() {
        SharedPreferences prefs = PluginCargoContextUtil.get()
                .getSharedPreferences(LOGIN_INFO_FILE, Context.MODE_PRIVATE);
        // Returns -1 when no show time has been stored, keeping it distinct from a real stored
        // time such as 0.
        return prefs.getLong("restart_scroll", -1L);
    }
}
