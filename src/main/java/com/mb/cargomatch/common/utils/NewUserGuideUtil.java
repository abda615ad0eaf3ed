/*
 * Decides whether driver onboarding prompts, cold-truck filter nudges and subscribe tips may
 * appear, and records when they were shown. Most state lives in MMKV under keys built from the
 * account's user id. Many of those keys also include a yyyy-MM-dd date from getDate, so those
 * counters start again each calendar day. Checks such as canShowPromotion compare these counters
 * with server-configured limits, and the matching update methods write them back. The cold-filter
 * methods merge the configured cold truck types into the picker's selection, mark the filter view,
 * persist the types and notify the filter observer. An in-memory map gates the share-truck
 * entrance guides.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.ShareTruckGuideNotifyEvent;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilterForFindGoods;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeOptimizeV3Config;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.UserCollectConfig;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.tencent.mmkv.MMKV;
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
import com.lorvonix.biz.cargo.impl.ClientUtil;

public class NewUserGuideUtil {
    /**
     * Prefix of the per-day counter key used by showDynamicColdCargoFilter; the date and the user
     * id are appended to it.
     */
    public static final String COLD_CARGO_DYNAMIC_FILTER = "COLD_CARGO_DYNAMIC_FILTER";
    public static String USE_COLLECT_ROUTE_RN = "ymm://rn.ymmverify/drivercollectalert?theme=2&hideview=false";
    /**
     * Pattern used by getDate, and so by every date-keyed counter; changing it means keys already
     * stored under the old format no longer match.
     */
    public static String timeFormat = "yyyy-MM-dd";
    /**
     * Flags keyed by guide name, set by notifyShowShareTruckEntranceGuide and emptied by
     * clearShareTruckEntranceGuideFlag; they live only in memory, so they are gone when the
     * process ends.
     */
    public static Map<String, Boolean> shareTruckEntranceGuide = new HashMap<>();

    private NewUserGuideUtil() {

    }

    /**
     * 判断已选车型是否包含冷藏车车型
     */
    public static boolean isFilterTruckTypeContainColdTruck() {
        List<Integer> cargoTypes = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
        // Only the first configured cold type is checked; a null or empty list, or a null first
        // entry, gives false.
        if (!CollectionUtil.isEmpty(cargoTypes) && cargoTypes.get(0) != null) {
            return isFilterTruckTypeContain(cargoTypes.get(0));

        } else {
            return false;
        }
    }

    /**
     * 判断已选车型集合中是否包含某一种车型
     */
    public static boolean isFilterTruckTypeContain(int carType) {
        List<ConfigOptionBean> carTypeList = CargoDynamicConfigDataSource.getInstance().getCarTypeList();
        if (carTypeList != null && carTypeList.size() > 0) {
            int size = carTypeList.size();
            for (int i = 0; i < size; i++) {
                ConfigOptionBean bean = carTypeList.get(i);
                // Option values go through NumberUtil.getInteger, which returns -1 for empty or
                // non-numeric text, so such options can only match a carType of -1.
                if (bean != null && bean.getOptionValue() != null && NumberUtil.getInteger(bean.getOptionValue()) == carType) {
                    return true;
                }
            }

        }
        return false;
    }


    /**
     * 判断是否为冷藏车车型
     */
    public static boolean isColdCargoTruckType() {
        // A logged-out user never counts as a cold-truck driver.
        if(!ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get())){
            return false;
        }
        List<Integer> cargoTypes = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
        UserProfile account = ApiManager.getImpl(AccountService.class).getAccount();
        if (!CollectionUtil.isEmpty(cargoTypes) && account != null) {
            return cargoTypes.contains(account.getTruckType());
        } else {
            return false;
        }
    }

    /**
     * 更新货源冷藏车动态车型Filter的选中状态
     */
    public static void updateColdFilter(TruckLengthAndTypePickerHelper pickerHelper, TextView filterView, CargoFilterForFindGoods.Observer filterObservable) {
        // Does nothing unless all three arguments are non-null.
        if (pickerHelper != null && filterView != null && filterObservable != null) {
            List<Integer> truckTypes = pickerHelper.getTruckType();
            List<Integer> cargoTypes = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
            //只对冷藏车车型进行特殊处理（①冷藏车车型只选冷藏车车型②未选车型或冷藏车车型选择其他车型）
            if (CollectionUtil.isNotEmpty(cargoTypes)) {
                if (CollectionUtil.isNotEmpty(truckTypes)) {
                    for (Integer truckType : truckTypes) {
                        if (truckType != null && truckType != -1) {
                            if (!cargoTypes.contains(truckType)) {
                                cargoTypes.add(truckType);
                            }
                        }
                    }
                }
                // When no cold types are configured, the picker's own selection is used unchanged.
                truckTypes = cargoTypes;
            }
            // Whether any filter is active is judged over every picker dimension, using the merged
            // truck types.
            boolean haveFilter = TruckLengthAndTypeUtils.isHaveFilter(pickerHelper.getTruckLength(), truckTypes, pickerHelper.getLcl(), pickerHelper.getCargoTags(), pickerHelper.getLoadingTime(), pickerHelper.getCargoTypes(), pickerHelper.getCargoWeight());
            if (haveFilter) {
                filterView.setSelected(true);
                if (truckTypes != null && !truckTypes.isEmpty()) {
                    pickerHelper.setTruckType(truckTypes);
                }
                // Restores the saved truck length from JSON stored in the same prefs file; a
                // missing key leaves it null.
                String truckLength = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "search_cargo_list_sharedpref",
                        "tLengths", null);
                TruckLength tLength = null;
                if (truckLength != null) {
                    tLength = JsonUtil.fromJson(truckLength, TruckLength.class);
                }
                // The observer is told only when at least one truck type exists; the types are
                // passed as an array.
                if (CollectionUtil.isNotEmpty(truckTypes)) {
                    filterObservable.onConditionSetChange(tLength, pickerHelper.getLcl(), pickerHelper.getCargoTags(), pickerHelper.getLoadingTime(),
                            pickerHelper.getCargoTypes(), pickerHelper.getCargoWeight(), null, truckTypes.toArray(new Integer[truckTypes.size()]));
                }
                // Persists the merged types under tTypes, next to the tLengths entry read above.
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "search_cargo_list_sharedpref",
                        "tTypes", JsonUtil.toJson(truckTypes));
            } else {
                // With no active filter, the view is unselected and nothing is saved or sent.
                filterView.setSelected(false);
            }
        }
    }


    public static boolean hasCallOnList() {
        // Reads a flag from the NEW_USER_PROMOTION prefs; it is false when the flag was never
        // stored.
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "NEW_USER_PROMOTION", "HAS_CALL", false);
    }


    public static String getLastUseCollectShow() {
        // Returns the date string written by updateUseCollectShow for the current user, or "" if
        // none is stored.
        String lastCollect = MMKV.defaultMMKV().decodeString(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_SHOW", "");
        Ymmlog.i("USECOLLECT", "lastCollect:" + lastCollect);
        return lastCollect;
    }

    public static boolean canShowUseCollect() {
        String currentDate = getDate(AdjustTime.get());
        String lastCollect = getLastUseCollectShow();
        //当天没有展示过且没不在有路线的状态
        return !currentDate.equals(lastCollect) && !hasUseCollect() && needUseCollect();

    }

    /**
     * 由服务端配置项来占判断是否需要用车经验采集，。
     */
    public static boolean needUseCollect() {
        boolean needCollect = UserCollectConfig.getConfig().needCollect;
        Ymmlog.i("USECOLLECT", "needUseCollect:" + needCollect);
        return needCollect;
    }

    public static void updateUseCollectShow(long time) {
        // Only the day is stored, not the timestamp, so any call blocks canShowUseCollect for the
        // rest of that calendar day.
        String date = getDate(time);
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_SHOW", date);
    }

    public static boolean hasUseCollect() {
        boolean collectStatus = MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId() + "USER_COLLECT_STATUS", false);
        Ymmlog.i("USECOLLECT", "collectStatus:" + collectStatus);
        return collectStatus;
    }

    public static int hasPromotionShowCount(long time) {
        // Per-user count for the day of time; 0 when nothing is stored for that date.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + getDate(time) + "HAS_SHOW_COUNT", 0);
    }

    public static void updatePromotionShowCount(String date, int count) {
        // date must be in getDate's yyyy-MM-dd form to hit the key that hasPromotionShowCount
        // reads.
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + date + "HAS_SHOW_COUNT", count);
    }

    public static int hasPromotionAllCount() {
        // Lifetime count per user, not tied to a date.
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
        // Both the daily and the total limits must still have room. For example, a daily limit of
        // 2 and a total of 5 with counts 1 and 5 gives false. A limit of 0 always blocks.
        return (nowCount < countOneDay && allShowCount < countAll);
    }

    public static String getDate(long time) {
        // A new formatter on each call uses the device's default time zone, so day boundaries
        // follow local time.
        SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
        return sdf.format(time);

    }

    public static boolean isShowNewDriverGuider() {

        // All four conditions must hold; the counter limits come in through canShowPromotion.
        return ClientUtil.isDriverClient()
                && canShowPromotion()
                && CargoDynamicConfigDataSource.getInstance().isAuthPassedInThirtyDays() && !hasCallOnList();

    }

    public static void updateTimeFilter(TruckLengthAndTypePickerHelper pickerHelper, TextView filterView, CargoFilterForFindGoods.Observer filterObservable) {
        if (pickerHelper != null && filterView != null && filterObservable != null) {
            // Forces the "100,200" loading time into the picker, into prefs and into the observer.
            // The observer gets -1, "-1" or null for every other condition.
            pickerHelper.setLoadingTime("100,200");
            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "search_cargo_list_sharedpref",
                    "loading_time", "100,200");
            filterView.setSelected(true);
            filterObservable.onConditionSetChange(null, -1, "-1", "100,200", "-1", "-1", null, -1);
        }
    }

    public static boolean shouldShowGuide(String guide) {
        // A guide shows until updateShowGuide stores false under its key; a key that was never
        // written defaults to true.
        return MMKV.defaultMMKV().decodeBool(guide, true);
    }

    public static void updateShowGuide(String guide) {
        MMKV.defaultMMKV().encode(guide, false);
    }

    public static String getGuideType(boolean isJump) {
        // Returns "" for non-driver clients, for logged-out users, when isJump is true, or when
        // isNewcomer is "0". Otherwise the first guide still pending wins: the call guide, then
        // the cargo guide, then a share-truck guide.
        if (ClientUtil.isDriverClient() && ApiManager.getImpl(AccountService.class).isLogin(PluginCargoContextUtil.get()) && !isJump) {
            String newcomer = CargoDynamicConfigDataSource.getInstance().getIsNewDriver("isNewcomer");
            if ("0".equals(newcomer)) {
                Ymmlog.i("getGuideType", CargoDynamicConfigDataSource.getInstance().getIsNewDriver("isNewcomer"));
                return "";
            }
            if (shouldShowGuide("should_show_newdriver_call_guide")) {
                return "should_show_newdriver_call_guide";
            }
            if (shouldShowGuide("should_show_newdriver_cargo_guide")) {
                return "should_show_newdriver_cargo_guide";
            }
            // Share-truck guides need both persisted flags still true and an in-memory flag set by
            // notifyShowShareTruckEntranceGuide. The top entrance wins over the cross entrance,
            // and with neither flag set the method falls through to "".
            if (shouldShowGuide("share_truck_top_entrance")
                    && shouldShowGuide("share_Truck_Cross_Entrance")) {
                if (isShowShareTruckEntranceGuide("share_truck_top_entrance")) {
                    return "share_truck_top_entrance";
                }else if(isShowShareTruckEntranceGuide("share_Truck_Cross_Entrance"))
                    return "share_Truck_Cross_Entrance";
            }
        }
        return "";
    }



    public static void notifyShowShareTruckEntranceGuide(String key,boolean show){
        // Empty keys are ignored. The event is posted only when show is true, so hiding a guide
        // updates the map without notifying anyone.
        if(TextUtils.isEmpty(key)){
            return;
        }
        shareTruckEntranceGuide.put(key,show);
        if(show){
            EventBus.getDefault().post(new ShareTruckGuideNotifyEvent());
        }
    }

    public static void clearShareTruckEntranceGuideFlag(){
        shareTruckEntranceGuide.clear();
    }

    public static boolean isShowShareTruckEntranceGuide(String flagKey){
        if(TextUtils.isEmpty(flagKey)){
            return  false;
        }
        // A key that was never notified returns false instead of reaching the map lookup.
        return shareTruckEntranceGuide.containsKey(flagKey)&&shareTruckEntranceGuide.get(flagKey);
    }

    public static void checkColdFilter(TruckLengthAndTypePickerHelper pickerHelper, TextView filterView, CargoFilterForFindGoods.Observer filterObservable) {
        // Works like updateColdFilter, except that it first backs off when the user has picked
        // truck types, so it only fills in an empty or placeholder selection.
        if (pickerHelper != null && filterView != null && filterObservable != null) {
            List<Integer> truckTypes = pickerHelper.getTruckType();
            List<Integer> cargoTypes = CargoDynamicConfigDataSource.getInstance().coldCargoFilterDefaultChoice();
            // A null or empty selection becomes a fresh list so the merge below has something to
            // work on.
            if (CollectionUtil.isEmpty(truckTypes)) {
                truckTypes = new ArrayList();
            } else {
                // 如果冷藏车弹窗选中了车型引导，不再自动进行筛选
                if (truckTypes.size() > 1 || (truckTypes.size() == 1 && !truckTypes.contains(-1))) {
                    Ymmlog.i("checkColdFilter-truckTypesLength", truckTypes.size() + JsonUtil.toJson(truckTypes));
                    return;
                }
            }
            if (CollectionUtil.isNotEmpty(cargoTypes)) {
                if (CollectionUtil.isNotEmpty(truckTypes)) {
                    for (Integer truckType : truckTypes) {
                        if (truckType != null && truckType != -1) {
                            if (!cargoTypes.contains(truckType)) {
                                cargoTypes.add(truckType);
                            }
                        }
                    }
                }
                truckTypes = cargoTypes;
            }
            boolean haveFilter = TruckLengthAndTypeUtils.isHaveFilter(pickerHelper.getTruckLength(), truckTypes, pickerHelper.getLcl(), pickerHelper.getCargoTags(), pickerHelper.getLoadingTime(), pickerHelper.getCargoTypes(), pickerHelper.getCargoWeight());
            if (haveFilter) {
                filterView.setSelected(true);
                if (truckTypes != null && !truckTypes.isEmpty()) {
                    pickerHelper.setTruckType(truckTypes);
                }
                String truckLength = SharedPreferenceUtil.get(PluginCargoContextUtil.get(), "search_cargo_list_sharedpref",
                        "tLengths", null);
                TruckLength tLength = null;
                if (truckLength != null) {
                    tLength = JsonUtil.fromJson(truckLength, TruckLength.class);
                }
                if (CollectionUtil.isNotEmpty(truckTypes)) {
                    filterObservable.onConditionSetChange(tLength, pickerHelper.getLcl(), pickerHelper.getCargoTags(), pickerHelper.getLoadingTime(),
                            pickerHelper.getCargoTypes(), pickerHelper.getCargoWeight(), null, truckTypes.toArray(new Integer[truckTypes.size()]));
                }
                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "search_cargo_list_sharedpref",
                        "tTypes", JsonUtil.toJson(truckTypes));
            } else {
                filterView.setSelected(false);
            }
        }
    }

    public static boolean showDynamicColdCargoFilter() {
        // Consignor clients never get the automatic cold filter.
        if (ClientUtil.isConsignorClient()) {
            return false;
        }
        // The per-day counter key joins the prefix, today's date from System.currentTimeMillis and
        // the user id.
        String saveKey = COLD_CARGO_DYNAMIC_FILTER + getDate(System.currentTimeMillis()) + ApiManager.getImpl(AccountService.class).getUserId();
        int showOneDayCount = MMKV.defaultMMKV().decodeInt(saveKey, 0);
        Ymmlog.i("showDynamicColdCargoFilter", "" + showOneDayCount);
        // Remaining quota comes from the configured auto-filter count; both config switches must
        // also be on.
        boolean remindCount = showOneDayCount < ColdFilterConfig.getConfig().getAutoFilterNum();
        boolean enable = ColdFilterConfig.getConfig().isAutoFilterEnable() && ColdFilterConfig.getConfig().isColdPreferDriver();
        if (remindCount && enable) {
            // Shows only if the first configured cold type is among the selected car types and the
            // driver's own truck type is a cold type.
            if (isFilterTruckTypeContainColdTruck() && isColdCargoTruckType()) {
                updateShowGuide(saveKey);
                // Counts this display. For example, with a limit of 1, the first call of the day
                // returns true and stores 1, and later calls that day return false.
                MMKV.defaultMMKV().encode(saveKey, showOneDayCount + 1);
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public static boolean canShowSubscribeTip() {
        // Same limit check as canShowPromotion, but using the subscribe config and its own counter
        // keys.
        long countOneDay = SubscribeOptimizeV3Config.getConfig().syncPromptOneDayCount;
        long countAll = SubscribeOptimizeV3Config.getConfig().syncPromptMaxTotalCount;
        int nowCount = hasSubscribeShowCount(AdjustTime.get());
        int allShowCount = hasSubscribeAllCount();
        Ymmlog.i("NewUserGuideUtil", "canShowSubscribeTip countOneDay:" + countOneDay + " countAll:" + countAll + " nowCount:" + nowCount + " allShowCount:" + allShowCount);
        return (nowCount < countOneDay && allShowCount < countAll);
    }

    public static boolean isSubscribeGray() {
        //灰度方案 0全量 1：灰度 , 2：熔断，
       return SubscribeOptimizeV3Config.getConfig().isGray == 1;
    }

    public static int hasSubscribeShowCount(long time) {
        // Per-user count for the day of time; 0 when nothing is stored.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + getDate(time) + "ONE_DAY_SHOW_COUNT", 0);
    }

    public static void updateSubscribeShowCount(String date, int count) {
        // date must use getDate's format to match the key read by hasSubscribeShowCount.
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId() + date + "ONE_DAY_SHOW_COUNT", count);
    }

    public static int hasSubscribeAllCount() {
        // Lifetime subscribe-tip count per user; 0 when nothing is stored.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId() + "TOTAL_SHOW_COUNT", 0);
    }


    public static void updateUserIntentionCount(){
        // Read-then-write increment of today's counter; for example, 2 becomes 3. Two calls
        // running at the same moment could both read 2.
        int count = getUserIntentionCount();
        MMKV defaultMMKV = MMKV.defaultMMKV();
        count++;
        Ymmlog.i("NewUserGuideUtil","updateUserIntentionCount "+count);
        defaultMMKV.encode(ApiManager.getImpl(AccountService.class).getUserId()+getDate(AdjustTime.get())+"USE_OPEN_DETAIL_NUM", count);
    }

    public static int getUserIntentionCount(){
        // MMKV's decodeInt without a default returns 0 for a missing key, so the first open of a
        // day is stored as 1.
        return MMKV.defaultMMKV().decodeInt(ApiManager.getImpl(AccountService.class).getUserId()+getDate(AdjustTime.get())+"USE_OPEN_DETAIL_NUM");
    }

    public static boolean canRefreshTab(){
        // Per-user flag that stays false until setRrefreshTab stores true.
        return MMKV.defaultMMKV().decodeBool(ApiManager.getImpl(AccountService.class).getUserId()+"REFRESH_TAB_TAG",false);
    }

    public static void setRrefreshTab(boolean refresh){
        Ymmlog.i("NewUserGuideUtil","setRrefreshTab");
        MMKV.defaultMMKV().encode(ApiManager.getImpl(AccountService.class).getUserId()+"REFRESH_TAB_TAG",refresh);

    }
}
