/*
 * Decides when a driver sees onboarding guides, promotion pop-ups and subscribe tips, and applies
 * cold-chain truck type filters to a truck picker helper and its observer. Most state lives in the
 * default MMKV store. Keys usually start with the user id, and daily limits also add a yyyy-MM-dd
 * date string, so a counter starts again at zero each calendar day because the key itself changes.
 * One-shot guides use shouldShowGuide and updateShowGuide: a key reads as true until it is stored
 * as false. Share-truck entrance flags are kept only in an in-memory static map, and getGuideType
 * reads them after the persisted guide keys to pick a single guide.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckGuideNotifyEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV4Config;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.data.UserProfile;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.util.AdjustTime;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewUserGuideUtil {
    public static final String PREFER_NAME = "NEW_USER_GUIDE";
    /**
     * Mutable pattern for every date-keyed MMKV entry here; changing it changes the key strings,
     * so counters stored under the old format are no longer found.
     */
    public static String timeFormat = "yyyy-MM-dd";
    public static final String COLD_CARGO_FILTER_GUIDE_KEY = "COLD_CARGO_FILTER_GUIDE";
    public static String USE_COLLECT_ROUTE_RN = "ymm://rn.ymmverify/drivercollectalert?theme=2&hideview=false";
    /**
     * In-memory only, so it is empty again after a process restart; filled by
     * notifyShowShareTruckEntranceGuide and emptied by clearShareTruckEntranceGuideFlag.
     */
    public static Map<String, Boolean> shareTruckEntranceGuide = new HashMap<>();

    /**
     * Prefix of the per-day, per-user counter key built in showDynamicColdCargoFilter.
     */
    public static final String COLD_CARGO_DYNAMIC_FILTER = "COLD_CARGO_DYNAMIC_FILTER";

    private NewUserGuideUtil() {
    }

    /**
     * 展示冷货筛选引导
     */
    public static boolean showColdCargoFilterGuide() {
        if (ClientUtil.isConsignorClient()) {
            return false;
        }

        // The one-shot flag is consumed on the next line only when all four checks pass, so a
        // failing config or truck-type check does not use up the guide.
        if (shouldShowGuide(COLD_CARGO_FILTER_GUIDE_KEY) && isFilterTruckTypeContainColdTruck() && isColdCargoTruckType() &&
                CargoDynamicConfigDataSource.getInstance().isShowColdCargoFilterGuide()) {
            updateShowGuide(COLD_CARGO_FILTER_GUIDE_KEY);
            return true;
        }
        return false;
    }

    /**
     * Only the first configured cold truck type is checked; with a configured list [5, 9], the
     * result depends on whether 5 appears among the car type options.
     */
    public static boolean isFilterTruckTypeContainColdTruck() {
        List<Integer> coldCarTypeList = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
        if (!CollectionUtil.isEmpty(coldCarTypeList) && coldCarTypeList.get(0) != null) {
            return isFilterTruckTypeContain(coldCarTypeList.get(0));
        }
        return false;
    }

    public static boolean isFilterTruckTypeContain(int truckType) {
        List<ConfigOptionBean> carTypes = CargoDynamicConfigDataSource.getInstance().getCarTypeList();
        if (carTypes != null && carTypes.size() > 0) {
            for (int i = 0, size = carTypes.size(); i < size; i++) {
                // Null beans and null option values are skipped; option values are parsed with
                // NumberUtil.getInteger before the compare, and a null or empty option list gives
                // false.
                if (carTypes.get(i) != null && carTypes.get(i).getOptionValue() != null &&
                        NumberUtil.getInteger(carTypes.get(i).getOptionValue()) == truckType) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isColdCargoTruckType() {
        // A logged-out user gets false before the account profile is read.
        if (!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            return false;
        }
        List<Integer> coldCarTypeList = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
        UserProfile user = ApiManager.getImpl(AccountService.class).getAccount();
        if (!CollectionUtil.isEmpty(coldCarTypeList) && user != null) {
            // True only when the logged-in driver's own truck type is among the configured cold
            // types.
            return coldCarTypeList.contains(user.getTruckType());
        }
        return false;
    }

    /**
     * 更新冷货筛选是否展示
     *
     * @param truckLengthAndTypePickerHelper
     * @param coldFliterView
     * @param observer
     */
    public static void updateColdFilter(TruckLengthAndTypePickerHelper truckLengthAndTypePickerHelper, TextView coldFliterView, CargoFilterForFindGoods.Observer observer) {
        // Any null argument makes the whole call a no-op.
        if (truckLengthAndTypePickerHelper == null || coldFliterView == null || observer == null) {
            return;
        }
        List<Integer> truckTypes = truckLengthAndTypePickerHelper.getTruckType();
        List<Integer> coldTruckTypes = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
        if (CollectionUtil.isNotEmpty(coldTruckTypes)) {
            // Appends picked types that are neither null, -1 nor already present; e.g. cold [3, 4]
            // with picked [4, 7, -1] becomes [3, 4, 7].
            if (CollectionUtil.isNotEmpty(truckTypes)) {
                for (Integer truckType : truckTypes) {
                    if (truckType != null && truckType != -1 && !coldTruckTypes.contains(truckType)) {
                        coldTruckTypes.add(truckType);
                    }
                }
            }
        } else {
            // With no cold types configured, the picker's own selection is used as is, which may
            // itself be null or empty.
            coldTruckTypes = truckTypes;
        }
        List<TruckLengthOpt> truckLength = truckLengthAndTypePickerHelper.getTruckLength();
        int lclType = truckLengthAndTypePickerHelper.getLcl();
        String cargoTags = truckLengthAndTypePickerHelper.getCargoTags();
        String loadingTime = truckLengthAndTypePickerHelper.getLoadingTime();
        String cargoTypes = truckLengthAndTypePickerHelper.getCargoTypes();
        String cargoWeight = truckLengthAndTypePickerHelper.getCargoWeight();
        // The cold filter view is marked selected only when the merged types plus the picker's
        // other conditions count as an active filter.
        if (TruckLengthAndTypeUtils.isHaveFilter(truckLength, coldTruckTypes, lclType, cargoTags, loadingTime, cargoTypes, cargoWeight)) {
            coldFliterView.setSelected(true);
            if (coldTruckTypes != null && !coldTruckTypes.isEmpty()) {
                // The merged list replaces the helper's truck types only when it has entries.
                truckLengthAndTypePickerHelper.setTruckType(coldTruckTypes);
            }

            TruckLength truckLength2 = null;
            // The truck length sent to the observer comes from the JSON persisted under tLengths,
            // not from the list read from the helper above; it stays null when nothing is stored.
            String truckLengthJson = SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                    "search_cargo_list_sharedpref", "tLengths", null);
            if (truckLengthJson != null) {
                truckLength2 = JsonUtil.fromJson(truckLengthJson, TruckLength.class);
            }
            if (CollectionUtil.isNotEmpty(coldTruckTypes)) {
                // The observer is notified only with a non-empty type array.
                observer.onConditionSetChange(truckLength2, lclType, cargoTags, loadingTime,
                        cargoTypes, cargoWeight, null, coldTruckTypes.toArray(new Integer[coldTruckTypes.size()]));
            }
            // The merged types are persisted under tTypes whether or not the observer was
            // notified.
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                    "search_cargo_list_sharedpref", "tTypes", JsonUtil.toJson(coldTruckTypes));
        } else {
            coldFliterView.setSelected(false);
        }
    }

    /**
     * 是否打完电话
     */
    public static boolean hasCallOnList() {
        // Defaults to false when the HAS_CALL entry has never been written.
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", false);
    }

    public static String getLastUseCollectShow() {
        // Per-user key; the empty default means the collect prompt has never been recorded as
        // shown.
        String lastCollect = MMKV.defaultMMKV().decodeString(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_SHOW", "");
        Ymmlog.i("USECOLLECT", "lastCollect:" + lastCollect);
        return lastCollect;
    }

    public static boolean canShowUseCollect() {
        // All three must hold: not already shown today, not yet collected, and flagged as needed;
        // e.g. a stored date equal to today's string gives false at once.
        return !getDate(AdjustTime.get()).equals(getLastUseCollectShow()) && !hasUseCollect() && needUseCollect();
    }


    public static boolean needUseCollect() {
        boolean needUseCollect = MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + "USECOLLECT", false);
        Ymmlog.i("USECOLLECT", "needUseCollect:" + needUseCollect);
        return needUseCollect;
    }

    public static void updateUseCollectShow(long currentTimeMillis) {
        // Stores the formatted date, not the millis, so canShowUseCollect compares by calendar
        // day.
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_SHOW", getDate(currentTimeMillis));
    }

    public static boolean hasUseCollect() {
        boolean collectStatus = MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_STATUS", false);
        Ymmlog.i("USECOLLECT", "collectStatus:" + collectStatus);
        return collectStatus;
    }

    public static void updateUseCollect(boolean status) {
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_STATUS", status);
    }


    public static int hasPromotionShowCount(long currentTimeMillis) {
        // The key is user id + date + suffix, so a new day reads a fresh key and returns the
        // default 0.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + getDate(currentTimeMillis) + "HAS_SHOW_COUNT", 0);
    }

    /**
     * The date argument must use the getDate format, or hasPromotionShowCount will never find the
     * stored count.
     */
    public static void updatePromotionShowCount(String date, int count) {
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + date + "HAS_SHOW_COUNT", count);
    }


    public static int hasPromotionAllCount() {
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + "SHOW_ALL_COUNT", 0);
    }


    public static void updatePromotionAllCount(int count) {
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + "SHOW_ALL_COUNT", count);
    }


    public static boolean canShowPromotion() {
        long countOneDay = CargoDynamicConfigDataSource.getInstance().getPopCountOneDay();
        long countAll = CargoDynamicConfigDataSource.getInstance().getPopCountAll();
        int nowCount = hasPromotionShowCount(AdjustTime.get());
        int allShowCount = hasPromotionAllCount();
        Ymmlog.i("NewUserGuideUtil", "countOneDay:" + countOneDay + " countAll:" + countAll + " nowCount:" + nowCount + " allShowCount:" + allShowCount);
        // Both limits are strict; with a daily limit of 2 and a total of 5, counts (1, 4) give
        // true while (2, 4) or (1, 5) give false, and limits of 0 never allow the pop-up.
        return nowCount < countOneDay && allShowCount < countAll;
    }

    public static String getDate(long currentTimeMillis) {
        // A new formatter is built on each call and uses the device's default time zone, so the
        // day boundary follows local time.
        return new SimpleDateFormat(timeFormat).format(currentTimeMillis);
    }


    /**
     * 展示新司机引导：司机端、推广弹出次数未超限、认证通过在三十天内、未在列表打过电话
     */
    public static boolean isShowNewDriverGuider() {
        // The client check runs first; canShowPromotion only reads counters and does not increment
        // them.
        return ClientUtil.isDriverClient() && canShowPromotion()
                && CargoDynamicConfigDataSource.getInstance().isAuthPassedInThirtyDays()
                && !hasCallOnList();
    }

    /**
     * 时间筛选
     *
     * @param truckLengthAndTypePickerHelper
     * @param coldFliterView
     * @param observer
     */
    public static void updateTimeFilter(TruckLengthAndTypePickerHelper truckLengthAndTypePickerHelper, TextView coldFliterView, CargoFilterForFindGoods.Observer observer) {
        if (truckLengthAndTypePickerHelper == null || coldFliterView == null || observer == null) {
            return;
        }
        // The loading time is fixed to "100,200" and written both to the helper and to the
        // loading_time preference so the two stay in step.
        truckLengthAndTypePickerHelper.setLoadingTime("100,200");
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                "search_cargo_list_sharedpref", "loading_time", "100,200");
        coldFliterView.setSelected(true);
        // The observer gets a null truck length and -1 or "-1" for every other condition, with
        // only the loading time set.
        observer.onConditionSetChange(null, -1, "-1", "100,200", "-1", "-1", null, -1);
    }

    public static boolean shouldShowGuide(String key) {
        // The key is used exactly as given, with no user id added, so guides that pass a bare name
        // are shown once per device rather than once per user.
        return MMKV.defaultMMKV().decodeBool(key, true);
    }

    public static void updateShowGuide(String key) {
        MMKV.defaultMMKV().encode(key, false);
    }

    public static String getGuideType(boolean isRn) {
        // Non-driver clients, logged-out users and RN callers all get an empty string.
        if (!ClientUtil.isDriverClient() || !ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())) {
            return "";
        }
        if (isRn) {
            return "";
        }

        // Only the exact config value "0" stops here; null or any other value continues to the
        // guide checks.
        if ("0".equals(CargoDynamicConfigDataSource.getInstance().getIsNewDriver("isNewcomer"))) {
            Ymmlog.i("getGuideType", CargoDynamicConfigDataSource.getInstance().getIsNewDriver("isNewcomer"));
            return "";
        }

        // Newcomer guides are tried in a fixed priority order, filter, then call, then cargo, and
        // each is returned for as long as its stored flag reads true.
        if (shouldShowGuide("should_show_newdriver_filter_guide")) {
            return "should_show_newdriver_filter_guide";
        }

        if (shouldShowGuide("should_show_newdriver_call_guide")) {
            return "should_show_newdriver_call_guide";
        }

        if (shouldShowGuide("should_show_newdriver_cargo_guide")) {
            return "should_show_newdriver_cargo_guide";
        }

        // Parsed as !top || !cross || (!topMemory && !crossMemory): it returns empty when either
        // persisted share-truck flag has been consumed or neither entrance has been flagged in
        // memory.
        if (!shouldShowGuide("share_truck_top_entrance") || !shouldShowGuide("share_Truck_Cross_Entrance") || !isShowShareTruckEntranceGuide("share_truck_top_entrance") && !isShowShareTruckEntranceGuide("share_Truck_Cross_Entrance")) {
            return "";
        }

        // When both entrances are flagged in memory, the top entrance wins.
        if (isShowShareTruckEntranceGuide("share_truck_top_entrance")) {
            return "share_truck_top_entrance";
        }

        return "share_Truck_Cross_Entrance";
    }

    public static void notifyShowShareTruckEntranceGuide(String key, boolean show) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // False is stored as well, which clears an earlier true, but only a true value posts the
        // notify event.
        shareTruckEntranceGuide.put(key, show);
        if (show)
            EventBus.getDefault().post(new ShareTruckGuideNotifyEvent());
    }

    public static void clearShareTruckEntranceGuideFlag() {
        shareTruckEntranceGuide.clear();
    }

    public static boolean isShowShareTruckEntranceGuide(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // The containsKey check means a missing key returns false instead of unboxing null; stored
        // values come from a primitive boolean, so they are never null.
        return shareTruckEntranceGuide.containsKey(key) && shareTruckEntranceGuide.get(key);
    }


    /**
     * 检查冷货车型改变
     *
     * @param truckLengthAndTypePickerHelper
     * @param coldFliterView
     * @param observer
     */
    public static void checkColdFilter(TruckLengthAndTypePickerHelper truckLengthAndTypePickerHelper, TextView coldFliterView, CargoFilterForFindGoods.Observer observer) {
        if (truckLengthAndTypePickerHelper == null || coldFliterView == null || observer == null) {
            return;
        }
        List<Integer> truckTypes = truckLengthAndTypePickerHelper.getTruckType();
        List<Integer> coldTruckTypes = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
        // A null selection is replaced by an empty list so that the size checks below can run.
        if (CollectionUtil.isEmpty(truckTypes)) {
            truckTypes = new ArrayList<>();
        }
        // 已选了具体车型时不做处理，只有未选或不限（-1）时才应用冷货车型
        if (truckTypes.size() > 1 || (truckTypes.size() == 1 && !truckTypes.contains(-1))) {
            // For example, a selection of [5] or [5, 8] is logged and the method returns without
            // touching the view or the observer, while [] or [-1] carries on.
            Ymmlog.i("checkColdFilter-truckTypesLength", truckTypes.size() + "" + JsonUtil.toJson(truckTypes));
            return;
        }
        // Past the guard, truckTypes is either empty or [-1], so the merge loop adds nothing; the
        // configured cold list is used as is, or the empty or [-1] selection when no cold types
        // are configured.
        if (CollectionUtil.isNotEmpty(coldTruckTypes)) {
            if (CollectionUtil.isNotEmpty(truckTypes)) {
                for (Integer truckType : truckTypes) {
                    if (truckType != null && truckType != -1 && !coldTruckTypes.contains(truckType)) {
                        coldTruckTypes.add(truckType);
                    }
                }
            }
        } else {
            coldTruckTypes = truckTypes;
        }
        List<TruckLengthOpt> truckLength = truckLengthAndTypePickerHelper.getTruckLength();
        int lclType = truckLengthAndTypePickerHelper.getLcl();
        String cargoTags = truckLengthAndTypePickerHelper.getCargoTags();
        String loadingTime = truckLengthAndTypePickerHelper.getLoadingTime();
        String cargoTypes = truckLengthAndTypePickerHelper.getCargoTypes();
        String cargoWeight = truckLengthAndTypePickerHelper.getCargoWeight();
        // From here the steps match updateColdFilter: select the view, write the types back,
        // notify the observer with the stored truck length, and persist tTypes.
        if (TruckLengthAndTypeUtils.isHaveFilter(truckLength, coldTruckTypes, lclType, cargoTags, loadingTime, cargoTypes, cargoWeight)) {
            coldFliterView.setSelected(true);
            if (coldTruckTypes != null && !coldTruckTypes.isEmpty()) {
                truckLengthAndTypePickerHelper.setTruckType(coldTruckTypes);
            }

            TruckLength truckLength2 = null;
            String truckLengthJson = SharedPreferenceUtil.get(PluginCargoContextUtil.get(),
                    "search_cargo_list_sharedpref", "tLengths", null);
            if (truckLengthJson != null) {
                truckLength2 = JsonUtil.fromJson(truckLengthJson, TruckLength.class);
            }
            if (CollectionUtil.isNotEmpty(coldTruckTypes)) {
                observer.onConditionSetChange(truckLength2, lclType, cargoTags, loadingTime,
                        cargoTypes, cargoWeight, null, coldTruckTypes.toArray(new Integer[coldTruckTypes.size()]));
            }
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                    "search_cargo_list_sharedpref", "tTypes", JsonUtil.toJson(coldTruckTypes));
        } else {
            coldFliterView.setSelected(false);
        }

    }

    public static boolean showDynamicColdCargoFilter() {
        if (ClientUtil.isConsignorClient()) {
            return false;
        }
        // Unlike the other daily keys, the date here comes from System.currentTimeMillis rather
        // than AdjustTime, and the user id comes last in the key.
        String key = COLD_CARGO_DYNAMIC_FILTER + getDate(System.currentTimeMillis()) + ApiManager.getImpl(AccountService.class).getUserId();
        int showNum = MMKV.defaultMMKV().decodeInt(key, 0);
        Ymmlog.i("showDynamicColdCargoFilter", showNum + "");
        // With getAutoFilterNum of 2, stored counts 0 and 1 pass and 2 fails, and the config flags
        // and both cold-truck checks must also hold.
        if (showNum < ColdFilterConfig.getConfig().getAutoFilterNum() && ColdFilterConfig.getConfig().isAutoFilterEnable() && ColdFilterConfig.getConfig().isColdPreferDriver()
                && isFilterTruckTypeContainColdTruck() && isColdCargoTruckType()) {
            updateShowGuide(key);
            // The same key ends up holding the incremented count, which caps true results at
            // getAutoFilterNum per user per day.
            MMKV.defaultMMKV().encode(key, showNum + 1);
            return true;
        }
        return false;
    }

    //弹窗可展示判断
    public static boolean canShowSubscribeTip() {
        // The limits come from entries that are not scoped to a user; decodeInt without a default
        // yields 0 when the entry is absent, so the tip stays hidden until both limits are stored.
        long countOneDay = MMKV.defaultMMKV().decodeInt("ONE_DAY_COUNT");
        long countAll = MMKV.defaultMMKV().decodeInt("TOTAL_COUNT");
        int nowCount = hasSubscribeShowCount(AdjustTime.get());
        int allShowCount = hasSubscribeAllCount();
        Ymmlog.i("NewUserGuideUtil", "canShowSubscribeTip countOneDay:" + countOneDay + " countAll:" + countAll + " nowCount:" + nowCount + " allShowCount:" + allShowCount);
        // Same strict comparison as canShowPromotion, applied to the subscribe tip counters.
        return nowCount < countOneDay && allShowCount < countAll;
    }

    //行为统计实验开启
    public static boolean isSubscribeGray() {
        // An absent IS_GRAY entry decodes as 0, so the experiment counts as off.
        return (MMKV.defaultMMKV().decodeInt("IS_GRAY")) == 1;
    }

    //今日浮窗出现的次数
    public static int hasSubscribeShowCount(long currentTimeMillis) {
        // Per user and per day, so each date starts from the default 0.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + getDate(currentTimeMillis) + "ONE_DAY_SHOW_COUNT", 0);
    }

    public static void updateSubscribeShowCount(String date, int count) {
        // The date string has to match the getDate format that hasSubscribeShowCount uses when it
        // reads the count back.
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + date + "ONE_DAY_SHOW_COUNT", count);
    }

    //总浮窗出现的次数
    public static int hasSubscribeAllCount() {
        // Total across all days, so it never resets by date.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + "TOTAL_SHOW_COUNT", 0);
    }

    public static void updateSubscribeAllCount(int count) {
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + "TOTAL_SHOW_COUNT", count);
    }

    public static void setShowSubscribeTip(boolean show) {
        // Stored per user, with no date in the key.
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + "SHOW_SUBSCRIBE_TIP", show);
    }


    public static boolean canShowUserIntention() {
        int limit = getUserIntentionLimit();
        int todayShowCount = getUserIntentionCount();
        Ymmlog.i("NewUserGuideUtil", "canShowUserIntention limit:" + limit + " todayShowCount:" + todayShowCount);
        // True once today's count reaches the limit; with the default limit of 5, a count of 5
        // gives true and 4 gives false.
        return limit <= todayShowCount;

    }

    public static int getUserIntentionLimit() {
        // Falls back to 5 when no limit has been stored for this user.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + "USE_OPEN_DETAIL_LIMIT", 5);
    }

    //今日用户主动点击次数
    public static void updateUserIntentionCount() {
        MMKV sharedPreferences = MMKV.defaultMMKV();
        // Read, add one, write back under today's dated key, so the count starts again from 0 on
        // the next calendar day.
        int userIntentionCount = getUserIntentionCount() + 1;
        Ymmlog.i("NewUserGuideUtil", "updateUserIntentionCount " + userIntentionCount);
        sharedPreferences.encode(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USE_OPEN_DETAIL_NUM", userIntentionCount);
    }

    public static int getUserIntentionCount() {
        // With no default given, a day with no stored entry reads as 0.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USE_OPEN_DETAIL_NUM");
    }

    public static boolean hasUserPopShow() {
        // A once-per-day flag: today's key is absent until updateUserPopShow writes true.
        return MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USER_POP_SHOW_TAG", false);
    }

    public static void updateUserPopShow() {
        Ymmlog.i("NewUserGuideUtil", "updateUserPopShow");
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USER_POP_SHOW_TAG", true);
    }

    public static boolean canRefreshTab() {
        // Not dated, so the flag persists across days until setRrefreshTab(false) is called.
        return MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + "REFRESH_TAB_TAG", false);
    }

    public static void setRrefreshTab(boolean refresh) {
        Ymmlog.i("NewUserGuideUtil", "setRrefreshTab");
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class)
                .getUserId() + "REFRESH_TAB_TAG", refresh);
    }

    public static boolean isSubscribeOpti() {
        // Reads true on any day until setSubscribeOpti writes false for today's key; the next day
        // it reads true again.
        return MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USE_SUBSCRIBE_OPTI", true);
    }

    public static void setSubscribeOpti() {
        Ymmlog.i("NewUserGuideUtil", "setSubscribeOpti");
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USE_SUBSCRIBE_OPTI", false);

    }


    public static boolean isCanSubscribeOpti() {
        // Needs both today's local flag and the remote config gray switch.
        return isSubscribeOpti() && SubscribeOptimizeV4Config.getConfig().getNoticeTipGray();
    }

    public static boolean isSubscribeOptiDel() {
        // Same daily pattern as isSubscribeOpti, but with its own key, so clearing one leaves the
        // other as it was.
        return MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USE_SUBSCRIBE_OPTI_DEL", true) && SubscribeOptimizeV4Config.getConfig().getNoticeTipGray();
    }

    public static void setSubscribeOptiDel() {
        Ymmlog.i("NewUserGuideUtil", "setSubscribeOptiDel");
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + getDate(AdjustTime.get()) + "USE_SUBSCRIBE_OPTI_DEL", false);
    }
}
