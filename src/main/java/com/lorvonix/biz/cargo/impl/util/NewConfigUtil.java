/*
 * Fetches per-city business configuration from the server and stores each entry in MMKV or
 * SharedPreferences according to its businessType code, then offers typed reads of those stored
 * values to the rest of the module. getTabsConfig requests the whole list and stores every code it
 * handles. updateSpecificConfig sends the same request but stores only the codes named in a push
 * message, and initConfigChangeLCPushConsumer connects that push to it. Most readers decode from
 * storage on each call rather than caching, so they return their defaults until a refresh has
 * written data. Several keys carry the current user id as a prefix or suffix, which keeps those
 * values separate for each account.
 */
package com.lorvonix.biz.cargo.impl.util;

import android.text.TextUtils;

import com.mb.lib.network.response.IGsonBean;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.NearbyPlaceParams;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.entity.TabsType;
import com.lorvonix.biz.cargo.impl.consignor.cargo.bean.resp.ShortFilterDataResp;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.PriorGrabCardItem;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeCookies;
import com.lorvonix.biz.cargomatch.common.driver.cargo.CargoOkApi;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfo;
import com.lorvonix.biz.cargomatch.common.list.list.filter.ShortFilterInfoList;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AgreementGuideConfig;
import com.lorvonix.biz.cargomatch.model.ltl.LtlConfigData;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.common_service.push.LCPushConsumer;
import com.lorvonix.lib.common_service.push.LCPushService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.RefreshTextConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AdjustTime;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.SharedPreferenceUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewConfigUtil {
    /**
     * Log tag shared by the callbacks and getters below; some log calls append a method name to
     * it.
     */
    private static String TAG="NewConfigUtil";

    /**
     * Day-level pattern used by isCanAutoShortEnable to compare two timestamps by calendar day.
     * Changing it changes that granularity: with "yyyy-MM", two times in the same month would
     * count as the same period.
     */
    public static String timeFormat = "yyyy-MM-dd";


    /**
     * Asynchronously refreshes all handled configuration for the last chosen city. On success,
     * each list entry is dispatched by businessType to its own storage keys, and the empty-truck
     * preferences are written at the end. Nothing is stored on error, so values from earlier
     * refreshes stay in place. The call returns before the response arrives.
     */
    public static void getTabsConfig() {
        // Records which plugin context started the request, so the callback can drop a response
        // that arrives after the context has been replaced.
        final int startContextId = PluginCargoContextUtil.get().hashCode();
        Map<String, String> map = new HashMap<>();
        // The city id is sent as a string. The server response depends on it, so the stored values
        // reflect the city that was last chosen when the request was made.
        map.put("cityId", String.valueOf(SubscribeCookies.getLastCityId()));

        Ymmlog.i(TAG,"cityId="+SubscribeCookies.getLastCityId());
        CargoOkApi.getConfigurationTab(map).enqueue(PluginCargoContextUtil.get(),
                new YmmSilentCallback<ShortFilterDataResp>() {
                    @Override
                    public void onBizSuccess(ShortFilterDataResp data) {
                        super.onBizSuccess(data);
                        // If the context's hash differs from the one captured at start, the
                        // response belongs to an older context and is discarded without touching
                        // storage.
                        if (PluginCargoContextUtil.get().hashCode() != startContextId) {
                            Ymmlog.i("NewConfigUtil", " different context ");
                            return;
                        }
                        Ymmlog.i("appStartConfig", "store-config-onBizSuccess");

                        // These defaults are what reach the EMPTY_TRUCK preferences when the
                        // response has no 17000 entry or is empty. For example, a response without
                        // that code stores cityEnable false, an empty notice text, showFold 0 and
                        // duration 0.
                        String uploadNoti = "";
                        int showFold = 0;
                        int clientAnsweringDuration = 0;
                        Boolean cityEnable = false;
                        ShortFilterInfoList theShortFilterInfoList = new ShortFilterInfoList();
                        ArrayList<ShortFilterInfo> subList = new ArrayList<>();
                        // A null response or an empty list skips all per-entry storage. The
                        // EMPTY_TRUCK writes after the loop still run with the defaults above.
                        if (data != null && CollectionUtil.isNotEmpty(data.list)) {
                            // Clears both truck entries before the loop. A response that no longer
                            // contains 41000 or 41001 therefore leaves an empty ShortFilterInfo
                            // behind instead of the previous lists.
                            MMKV.defaultMMKV().encode("TRUCK_OFTEN", new ShortFilterInfo());
                            MMKV.defaultMMKV().encode("TRUCK_HELPER", new ShortFilterInfo());


                            // Entries are handled in list order. If two entries share a code, the
                            // later one overwrites the earlier one's keys, except for 14000
                            // entries, which all accumulate into subList.
                            for (ShortFilterInfo info : data.list) {
                                // Null entries in the server list are skipped rather than aborting
                                // the whole refresh.
                                if (info == null) {
                                    continue;
                                }
                                // Codes are compared as strings, so a code must match exactly; any
                                // code not listed in this chain is ignored.
                                if ("1800".equals(info.businessType)) {
                                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "ENABLE_PUSH_GRAY",
                                            info.popAutoOpenSwitch);
                                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "APP_BACKGROUND_TIP",
                                            info.appBackgroundTip);
                                    MMKV.defaultMMKV().putString("selectItemToast",
                                            info.selectItemToast);
                                    MMKV.defaultMMKV().putInt("shortDistanceGrayCity",
                                            info.shortDistanceGrayCity);
                                    MMKV.defaultMMKV().putString("ShortrenewTime",
                                            info.renewTime);
                                    MMKV.defaultMMKV().putString("locationTip",
                                            info.locationTip);
                                }  else if ("17000".equals(info.businessType)) {
                                    // The 17000 values are only held in locals here. They are
                                    // written to the EMPTY_TRUCK preferences after the loop, so
                                    // the last 17000 entry wins.
                                    showFold = info.showFold;
                                    cityEnable = info.cityEnable;
                                    uploadNoti = info.entranceText;
                                    clientAnsweringDuration = info.clientAnsweringDuration;
                                    // Stored under a per-user key, so getYmmSecondTabType reads
                                    // the configuration of whichever account is signed in when it
                                    // runs.
                                    MMKV.defaultMMKV().encode(NewConfigUtil.getEmptyTruckKey(), info);
                                    Ymmlog.i("appStartConfig", "store-config");
                                } else if ("21000".equals(info.businessType)) {
                                    MMKV.defaultMMKV().encode("CAPACITY_ASSISTANT", info);
                                } else if ("22000".equals(info.businessType)) {
                                    SharedPreferenceUtil.put(PluginCargoContextUtil.get(),
                                            "DRIVER_RIGHT",
                                            "DRIVER_RIGHT_TAG", info.rightsCardEntrance);
                                } else if ("24000".equals(info.businessType)) {
                                    MMKV.defaultMMKV().encode("AGREEMENT_GUIDE", info);
                                } else if ("27000".equals(info.businessType)) {
                                    // 不处理
                                } else if ("14000".equals(info.businessType)) {
                                    if (info instanceof ShortFilterInfo) {
                                        // 14000 entries are collected rather than stored one by
                                        // one, so that they can be saved together as one
                                        // ShortFilterInfoList after the loop.
                                        subList.add(info);
                                    }
                                } else if ("39000".equals(info.businessType)) {
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    // The key is the user id followed by USECOLLECT, which gives
                                    // one collect flag per account.
                                    kv5.encode(ApiManager.getImpl(AccountService.class).getUserId() + "USECOLLECT", info.needCollect);
                                    kv5.encode(ApiManager.getImpl(AccountService.class).getUserId() + "USECOLLECT", info.needCollect);

                                } else if ("41000".equals(info.businessType)) {
                                    // Overwrites the empty placeholder written before the loop;
                                    // the getTruckLengthOften, getUsuallyUseTruck* and isNeedHide
                                    // readers decode this key.
                                    MMKV.defaultMMKV().encode("TRUCK_OFTEN", info);
                                }else if ("41001".equals(info.businessType)) {
                                    // Overwrites the empty placeholder; getTruckLengthHelper and
                                    // getTruckTypeHelper decode this key.
                                    MMKV.defaultMMKV().encode("TRUCK_HELPER", info);
                                } else if ("40000".equals(info.businessType)) {
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    // These two texts are read back by getCallAuthTip and
                                    // getCargoAuthTip.
                                    kv5.encode("ENTER_DETAIL_CALL", info.callCargoThroughCargoListText);
                                    kv5.encode("ENTER_DETAIL_CARGOLIST", info.enterDetailThroughCargoListText);
                                } else if ("29000".equals(info.businessType)) {
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    kv5.encode("TOTAL_COUNT", info.syncPromptMaxTotalCount);
                                    kv5.encode("ONE_DAY_COUNT", info.syncPromptOneDayCount);
                                    kv5.encode("IS_GRAY", info.isGray);
                                } else if ("41002".equals(info.businessType)) {
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    kv5.encode("PRIORITY_FIND_TOP_REMINDER_TIPS", info.tips);
                                    kv5.encode("PRIORITY_FIND_TOP_REMINDER_BUTTON", info.buttonName);
                                    kv5.encode("PRIORITY_FIND_TOP_REMINDER_TITLE", info.priorityFindListPageTitle);
                                } else if ("41003".equals(info.businessType)) {
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    kv5.encode("PRIORITY_NOT_FOUND_REMINDER_TIPS", info.tips);
                                    kv5.encode("PRIORITY_NOT_FOUND_REMINDER_BUTTON", info.buttonName);
                                    kv5.encode("PRIORITY_NOT_FOUND_REMINDER_URL", info.jumpLinkUrl);
                                } else if ("44000".equals(info.businessType)) {
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    // The whole entry goes under the per-user key from
                                    // getUserIntentionTruckKey, and its detail-open limit is also
                                    // stored separately under the user id followed by
                                    // USE_OPEN_DETAIL_LIMIT.
                                    kv5.encode(getUserIntentionTruckKey(), info);
                                    kv5.encode(
                                            ApiManager.getImpl(AccountService.class).getUserId() + "USE_OPEN_DETAIL_LIMIT",
                                            info.reqCargoDetailToOpenNums);
                                }else if ("42000".equals(info.businessType)) {
                                    // Filter source data is handed to FilterDataHelper as it came
                                    // from the network rather than being stored under a key here.
                                    FilterDataHelper.INSTANCE.saveSourceDataFromNet(info.filterData);
                                } else if ("45000".equals(info.businessType) ||
                                        "47000".equals(info.businessType)) {
                                    // 不处理
                                }else if ("51000".equals(info.businessType)){
                                    // Sets a static flag for the process: it becomes true only
                                    // when lineExpand equals 1, and any other value, including 0,
                                    // resets it to false.
                                    NearbyPlaceParams.isNewType = info.lineExpand == 1;
                                } else if ("46010".equals(info.businessType)) {
                                    // 存入线上灰度配置结果
                                    MMKV.defaultMMKV().encode("GRAY_SWITCH", info.graySwitch);
                                } else if ("46002".equals(info.businessType)) {
                                    // 存入线路引导是否命中灰度
                                    MMKV.defaultMMKV().encode("HIT_GRAY", info.hitGray);
                                } else if ("49000".equals(info.businessType)) {
                                    // 存入线上 零担 配置
                                    if (!TextUtils.isEmpty(info.ltlConfig)) {
                                        // An empty ltlConfig leaves the previously stored value
                                        // unchanged. A non-empty one is parsed from JSON into
                                        // LtlConfigData before it is stored.
                                        CMModuleHelper.getStorage().put("key_ltl_configs",
                                                JsonUtil.fromJson(info.ltlConfig, LtlConfigData.class));
                                    }
                                } else if ("50001".equals(info.businessType)) {
                                    // 存入线上 优先抢 配置
                                    if (TextUtils.isEmpty(info.cardMenuConfig)){
                                        // An empty cardMenuConfig removes the key, unlike the
                                        // 49000 branch. A later read therefore finds no card
                                        // configuration instead of a stale one.
                                        CMModuleHelper.getStorage().remove("PRIORITY_CHANNEL_KEY");
                                    }else {
                                        CMModuleHelper.getStorage().put("PRIORITY_CHANNEL_KEY",
                                                JsonUtil.fromJson(info.cardMenuConfig, PriorGrabCardItem.class));
                                    }
                                } else if ("50100".equals(info.businessType)) {
                                    // 不感兴趣弹窗配置
                                    MMKV kv5 = MMKV.defaultMMKV();
                                    // Stores the thresholds and popup texts for the not-interested
                                    // dialog, one value per key. The same seven keys are written
                                    // in updateSpecificConfig.
                                    kv5.encode("NO_INTERSTED_BROWSE_TIME_THRESHOLD", info.browseTimesThreshold);
                                    kv5.encode("NO_INTERSTED_BROWSE_DURATION_THRESHOLD", info.browseDurationThreshold);
                                    kv5.encode("NO_INTERSTED_POPUP_TITLE", info.popupTitle);
                                    kv5.encode("NO_INTERSTED_POPUP_CONTENT", info.popupContent);
                                    kv5.encode("NO_INTERSTED_BUTTON_CONTEXT", info.popupButtonText);
                                    kv5.encode("NO_INTERSTED_POPUP_TIME_LIMIT", info.popupTimesLimit);
                                    kv5.encode("NO_INTERSTED_POPUP_DURATION", info.popupIntervalDuration);
                                }
                            }
                        }
                        // SHORT_FILTER is written only when at least one 14000 entry arrived;
                        // otherwise the previously saved list stays.
                        if (CollectionUtil.isNotEmpty(subList)) {
                            theShortFilterInfoList.setMList(subList);
                            MMKV.defaultMMKV().encode("SHORT_FILTER", theShortFilterInfoList);
                        }
                        // These five writes run on every successful callback, even with no data.
                        // TAB_NAME is always reset to an empty string, which is what getTabName
                        // then returns.
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "EMPTY_CITY_ENABLE", cityEnable);
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "UPLOAD_NOTI", uploadNoti);
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "SHOW_FOLD", showFold);
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "TAB_NAME", "");
                        SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "TIME_CALL_DURATION",
                                clientAnsweringDuration);
                    }

                    // Only delegates to the silent base callback; no stored value is changed on
                    // failure.
                    @Override
                    public void onError(Call call, ErrorInfo error) {
                        super.onError(call, error);
                    }
                });
    }

    /**
     * 返回标签名
     */
    public static String getTabName(){
        // Returns the TAB_NAME written by the refresh callbacks. Those callbacks always write an
        // empty string, and the default here is also empty.
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),"EMPTY_TRUCK","TAB_NAME", "");
    }

    /**
     * Scans the tabs of the per-user 17000 entry and returns the tabType of the first tab that is
     * entrust, TRUCORAWill or accurate. It returns -1 when nothing is stored, the tab list is
     * empty, or no tab matches. Null tabs are skipped.
     */
    public static int getYmmSecondTabType(){
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable(getEmptyTruckKey(),ShortFilterInfo.class);

        if(bean != null && CollectionUtil.isNotEmpty(bean.tabs)){
            for (TabsType tabInfo : bean.tabs) {
                if(tabInfo != null){
                    if(tabInfo.isEntrust() || tabInfo.isTRUCORAWill() || tabInfo.isAccurate()){
                        Ymmlog.i(TAG+"getYmmSecondTabType",String.valueOf(tabInfo.tabType));
                        return tabInfo.tabType;
                    }
                }
            }
        }

        return -1;
    }



    /**
     * Fixed result with no lookup: it is false on every call.
     */
    public static boolean accuracyPrecisionAccessible() {
        return false;
    }

    /**
     * Fixed result with no lookup: it returns -1 on every call.
     */
    public static int accuracyPrecisionGrayValue() {
        return -1;

    }


    /**
     * Reads a per-user counter. An empty user id gives a bare key. For example, user "123" reads
     * "123SHORT_HEAT_MAP_HEAT_DATA_TOAST", and the default is 0 if nothing was put.
     */
    public static int getHeatMapDataToast(){
        String user = TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" : ApiManager.getImpl(AccountService.class).getUserId();
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),"SHORT_CARGO_LOCATION",
                user + "SHORT_HEAT_MAP_HEAT_DATA_TOAST", 0);
    }
    /**
     * Writes the counter under the same per-user key that getHeatMapDataToast reads. The key must
     * be built the same way on both sides, or the value is lost.
     */
    public static void putHeatMapDataToast(int HeatMapDataToast){
        String user = TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" : ApiManager.getImpl(AccountService.class).getUserId();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),"SHORT_CARGO_LOCATION",
                user + "SHORT_HEAT_MAP_HEAT_DATA_TOAST",  HeatMapDataToast);
    }

    /**
     * Last show time of the heat-map toast for the current user, defaulting to 0L when it was
     * never saved. It pairs with saveHeatToastLastShowTime.
     */
    public static long getHeatToastLastShowTime(){
        String user = TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" : ApiManager.getImpl(AccountService.class).getUserId();
        return SharedPreferenceUtil.get(PluginCargoContextUtil.get(),"SHORT_CARGO_LOCATION",
                user + "SHORT_HEAT_MAP_TOAST_LAST", 0L);
    }
    /**
     * Saves under the key that getHeatToastLastShowTime reads. A switch of account changes the
     * prefix, so each user keeps an independent time.
     */
    public static void saveHeatToastLastShowTime(long lastTime){
        String user = TextUtils.isEmpty(ApiManager.getImpl(AccountService.class).getUserId()) ? "" : ApiManager.getImpl(AccountService.class).getUserId();
        SharedPreferenceUtil.put(PluginCargoContextUtil.get(),"SHORT_CARGO_LOCATION",
                user + "SHORT_HEAT_MAP_TOAST_LAST",  lastTime);
    }

    /**
     * True only when the stored 21000 entry has a non-empty pageList that contains the given page.
     * A null or empty page, a missing entry or an empty list all give false.
     */
    public static boolean isCapacityAssistantGray(String page){
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("CAPACITY_ASSISTANT",ShortFilterInfo.class);
        boolean isCapacityAssistantGray = false;
        if(bean != null && !CollectionUtil.isEmpty(bean.pageList) && !TextUtils.isEmpty(page)){
            isCapacityAssistantGray = bean.pageList.contains(page);
        }
        return isCapacityAssistantGray;
    }

    /**
     * 获取弹窗时间间隔
     *
     * @return 间隔时间，默认0
     */
    public static int getAlertIntervalTime() {
        // The value comes from CMConfigManager's config for 24000, not from this class's MMKV
        // keys. It is cast to AgreementGuideConfig, and a missing config yields 0.
        AgreementGuideConfig agreementGuideConfig = (AgreementGuideConfig) CMConfigManager.getInstance().getConfig(24000);
        if (agreementGuideConfig == null) {
            return 0;
        }
        return agreementGuideConfig.alertIntervalTime;
    }


    /**
     * 获取弹窗次数
     *
     * @return 次数，默认0
     */
    public static int getAlertNumber() {

        // Uses the same 24000 config lookup as getAlertIntervalTime. A null config yields 0, which
        // makes isAgreementGuideOpen report false.
        AgreementGuideConfig agreementGuideConfig = (AgreementGuideConfig) CMConfigManager.getInstance().getConfig(24000);
        if (agreementGuideConfig == null) {
            return 0;
        }

        return agreementGuideConfig.alertNumber;
    }

    /**
     * 协议引导弹窗是否打开
     *
     */
    public static boolean isAgreementGuideOpen(){
        // The guide counts as open only when at least one alert is allowed; for example,
        // alertNumber 0 or a missing config gives false.
        boolean b = getAlertNumber() > 0;
        Ymmlog.i(TAG+"isAgreementGuideOpen",String.valueOf(b));
        return b;
    }

    /**
     *
     * 刷新文案策略
     */
    public static RefreshTextConfig getRefreshTextConfig(){
        // Builds a new config on each call with a fixed begin text; nothing here depends on stored
        // configuration.
        RefreshTextConfig config = new RefreshTextConfig.Builder()
                .setRefreshBeginText("更新中，本次找货服务由示例物流提供").build();

        return config;
    }


    /**
     * 是否能够自动打开短途开关
     */
    public static boolean isCanAutoShortEnable(String logTag, String recordTime){
        // The value stored under the recordTime key is treated as a millisecond time; 0 is read as
        // never switched off.
        long isSwitchOffLastTime = SubscribeCookies.getLongData(recordTime);

        if (isSwitchOffLastTime == 0) {
            //最初始没有点过，直接进行
            Ymmlog.i(logTag, "isCanAutoShortEnable -isLastSwitchOff" + isSwitchOffLastTime);
            return true;
        }
        // Reduces the stored time to a day string, so the result depends only on the calendar day
        // in the device's default time zone, not on the exact hour.
        String lastClickTime = new SimpleDateFormat(NewConfigUtil.timeFormat).format(isSwitchOffLastTime);
        if (TextUtils.isEmpty(lastClickTime)) {
            //最初始没有点过，直接进行
            Ymmlog.i(logTag, "isCanAutoShortEnable -lastClickTime" + lastClickTime);
            return true;
        }

        Ymmlog.i(logTag, "isCanAutoShortEnable " + AdjustTime.get() + "-");
        // The current time comes from AdjustTime and is formatted with the same pattern, so both
        // strings can be compared directly.
        String currentTime = new SimpleDateFormat(NewConfigUtil.timeFormat).format(AdjustTime.get());

        // Allows the automatic switch-on only on a different day. A switch-off recorded earlier
        // the same day gives equal strings and therefore false.
        return !lastClickTime.equals(currentTime);
    }

    /**
     * 经常使用的车长和车型
     */
    public static List<TruckLengthBean> getTruckLengthOften(){
        // Always returns a list, never null. Lengths come before types in one combined list, and
        // the result is empty when nothing is stored.
        List<TruckLengthBean> list = new ArrayList<>();
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("TRUCK_OFTEN",ShortFilterInfo.class);
        if(bean != null){
            if(CollectionUtil.isNotEmpty(bean.truckLengthList)){
                list.addAll(bean.truckLengthList);
            }
            if(CollectionUtil.isNotEmpty(bean.truckTypeList)){
                list.addAll(bean.truckTypeList);
            }
        }

        return list;
    }

    /**
     * 经常使用的车长
     */
    public static  List<FilterItemData> getUsuallyUseTruckLength(){
        // Maps each often-used length to a FilterItemData built from its value and displayName.
        // The result is empty when the entry is missing, the hide flag is set, or the list is
        // empty.
        List<FilterItemData> list = new ArrayList<>();
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("TRUCK_OFTEN",ShortFilterInfo.class);
        if(bean != null && !isNeedHide() && !CollectionUtil.isEmpty(bean.truckLengthList)){
           for(TruckLengthBean info : bean.truckLengthList){
               list.add(new FilterItemData(info.value, info.displayName));
           }
            return list;
        }
        return  list;
    }

    /**
     * 经常使用的车型
     */
    public static  List<FilterItemData> getUsuallyUseTruckType(){
        // Same mapping for truck types, but every non-success path returns null rather than an
        // empty list, so callers must check for null.
        List<FilterItemData> list = new ArrayList<>();
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("TRUCK_OFTEN",ShortFilterInfo.class);
        if(bean != null && !isNeedHide() && !CollectionUtil.isEmpty(bean.truckTypeList)){
            for(TruckLengthBean info : bean.truckTypeList){
                list.add(new FilterItemData(info.value, info.displayName));
            }
            return list;
        }
        return null;
    }

    /**
     * 车长车型是否要隐藏
     */
    public static boolean isNeedHide(){
        // Each call decodes TRUCK_OFTEN again; the two getUsuallyUse* methods therefore decode it
        // twice per call. Missing data means not hidden.
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("TRUCK_OFTEN",ShortFilterInfo.class);
        boolean need = false;
        if(bean != null){
            need = bean.needHide;
        }
        return need;
    }


    /**
     * 找货小助手车长
     */
    public static List<TruckLengthBean> getTruckLengthHelper(){
        // Returns the decoded list itself when it has items; otherwise it returns a new empty
        // list, so callers never receive null.
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("TRUCK_HELPER",ShortFilterInfo.class);
        List<TruckLengthBean> truckLengthList ;
        if(bean == null || !CollectionUtil.isNotEmpty(bean.truckLengthList) ){
            truckLengthList = new ArrayList<>();
        }else{
            truckLengthList = bean.truckLengthList;
        }

        return truckLengthList;
    }

    /**
     * 找货小助手车型
     */
    public static List<TruckLengthBean> getTruckTypeHelper(){
        // Mirrors getTruckLengthHelper for truckTypeList from the same TRUCK_HELPER entry, with
        // the same empty-list fallback.
        ShortFilterInfo bean = MMKV.defaultMMKV().decodeParcelable("TRUCK_HELPER",ShortFilterInfo.class);
        List<TruckLengthBean> truckTypeList ;
        if(bean == null || !CollectionUtil.isNotEmpty(bean.truckTypeList)){
            truckTypeList = new ArrayList<>();
        }else{
            truckTypeList = bean.truckTypeList;
        }

        return truckTypeList;
    }

    /**
     * 返货的配置有个人缓存
     */
    public static String getEmptyTruckKey(){
        // The user id is appended only when an AccountService is available; otherwise the bare
        // prefix is used and all accounts share one key. A null id would append the text null.
        String key = "EMPTY_TRUCK_CONFIG" + (ApiManager.getImpl(AccountService.class) != null ? ApiManager.getImpl(AccountService.class).getUserId() : "");

        return key;
    }

    public static String getUserIntentionTruckKey(){
        // Built the same way as getEmptyTruckKey. The 44000 branches write under this key, so a
        // reader must build it while the same account is active.
        String key = "USE_TRUCK_CONFIG" + (ApiManager.getImpl(AccountService.class) != null ? ApiManager.getImpl(AccountService.class).getUserId() : "");

        return key;
    }

    /**
     * 拨打电话的认证提示
     */
    public static HashMap<String, String> getCallAuthTip(){
        // Returns a one-entry map; the text is decoded without a default, so whatever MMKV yields
        // for a missing key is put into the map.
        HashMap<String, String> map = new HashMap<>();

        String tips= MMKV.defaultMMKV().decodeString("ENTER_DETAIL_CALL");
        map.put("kUserAuditCheckAuthStatusAlertSubTitleKey", tips);

        return map;
    }

    /**
     * Same shape as getCallAuthTip, using the cargo-list text stored from the 40000 entry under
     * the same map key.
     */
    public static HashMap<String, String> getCargoAuthTip(){
        HashMap<String, String> map = new HashMap<>();
        String tips= MMKV.defaultMMKV().decodeString("ENTER_DETAIL_CARGOLIST");
        map.put("kUserAuditCheckAuthStatusAlertSubTitleKey", tips);

        return map;
    }


    /**
     * 获取默认的locationTip
     */
    public static String getLocationTip(){
        // A stored empty string and a missing key are treated alike: both fall back to the
        // built-in prompt text below.
        String locationTip = MMKV.defaultMMKV().decodeString("locationTip", "");

        if(TextUtils.isEmpty(locationTip)){
            locationTip = "平台将根据您所处位置为您匹配周边货源，请开启手机定位";
        }

        return locationTip;
    }

    /**
     * 获取是否出现 灰度标签
     */
    public static boolean isHitLineGuideGray() {
        // HIT_GRAY is written only by the 46002 branch of getTabsConfig, so a push-driven refresh
        // never changes it; the default is false.
        return MMKV.defaultMMKV().decodeBool("HIT_GRAY", false);
    }

    /**
     * 根据推送刷新某个配置
     */
    public static void updateSpecificConfig(final List<Integer> drawBusinesTypes){
        if(CollectionUtil.isNotEmpty(drawBusinesTypes)){
            Map<String, String> map = new HashMap<>();
            map.put("cityId", String.valueOf(SubscribeCookies.getLastCityId()));
            CargoOkApi.getConfigurationTab(map).enqueue(PluginCargoContextUtil.get(),
                    new YmmSilentCallback<ShortFilterDataResp>() {
                        @Override
                        public void onBizSuccess(ShortFilterDataResp data) {
                            super.onBizSuccess(data);
                            Ymmlog.i("appStartConfig", "store-config-onBizSuccess");

                            String uploadNoti = "";
                            int showFold = 0;
                            int clientAnsweringDuration = 0;
                            Boolean cityEnable = false;
                            ShortFilterInfoList theShortFilterInfoList = new ShortFilterInfoList();
                            ArrayList<ShortFilterInfo> subList = new ArrayList<>();
                            if (data != null && CollectionUtil.isNotEmpty(data.list)) {
                                // Only the truck entries that were requested are reset before the
                                // loop, so types that were not requested keep their previous data.
                                if (drawBusinesTypes.contains(Integer.valueOf(41000))) {
                                    MMKV.defaultMMKV().encode("TRUCK_OFTEN", new ShortFilterInfo());
                                }
                                if (drawBusinesTypes.contains(Integer.valueOf(41001))) {
                                    MMKV.defaultMMKV().encode("TRUCK_HELPER", new ShortFilterInfo());
                                }
                                for (ShortFilterInfo info : data.list) {
                                    // The string code is parsed with Integer.valueOf to look it up
                                    // in the pushed list, so it must be numeric. For example,
                                    // "41000" matches a pushed 41000.
                                    if(info != null && drawBusinesTypes.contains(Integer.valueOf(info.businessType))){
                                        if ("1800".equals(info.businessType)) {
                                            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "ENABLE_PUSH_GRAY",
                                                    info.popAutoOpenSwitch);
                                            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "SHORT_CARGO_LOCATION", "APP_BACKGROUND_TIP",
                                                    info.appBackgroundTip);
                                            MMKV.defaultMMKV().putString("selectItemToast",
                                                    info.selectItemToast);
                                            MMKV.defaultMMKV().putInt("shortDistanceGrayCity",
                                                    info.shortDistanceGrayCity);
                                            MMKV.defaultMMKV().putString("ShortrenewTime",
                                                    info.renewTime);
                                            MMKV.defaultMMKV().putString("locationTip",
                                                    info.locationTip);
                                        } else  if ("17000".equals(info.businessType)) {
                                            showFold = info.showFold;
                                            cityEnable = info.cityEnable;
                                            uploadNoti = info.entranceText;
                                            clientAnsweringDuration = info.clientAnsweringDuration;
                                            MMKV.defaultMMKV().encode(getEmptyTruckKey(), info);
                                            Ymmlog.i("appStartConfig", "store-config");
                                        } else  if ("21000".equals(info.businessType)) {
                                            MMKV.defaultMMKV().encode("CAPACITY_ASSISTANT", info);
                                        } else  if ("22000".equals(info.businessType)) {
                                            SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "DRIVER_RIGHT", "DRIVER_RIGHT_TAG", info.rightsCardEntrance);
                                        } else  if ("24000".equals(info.businessType)) {
                                            MMKV.defaultMMKV().encode("AGREEMENT_GUIDE", info);
                                        }
                                        else  if ("14000".equals(info.businessType)) {
                                            // SHORT_FILTER is rewritten after each 14000 entry
                                            // with all entries collected so far. The final stored
                                            // list therefore holds every requested 14000 entry.
                                            subList.add(info);
                                            if (CollectionUtil.isNotEmpty(subList)) {
                                                theShortFilterInfoList.setMList(subList);
                                                MMKV.defaultMMKV().encode("SHORT_FILTER", theShortFilterInfoList);
                                            }
                                        } else  if ("39000".equals(info.businessType)) {
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode(ApiManager.getImpl(AccountService.class).getUserId() + "USECOLLECT", info.needCollect);
                                            kv5.encode(ApiManager.getImpl(AccountService.class).getUserId() + "USECOLLECT", info.needCollect);

                                        } else  if ("41000".equals(info.businessType)) {
                                            MMKV.defaultMMKV().encode("TRUCK_OFTEN", info);
                                        }else if ("41001".equals(info.businessType)) {
                                            MMKV.defaultMMKV().encode("TRUCK_HELPER", info);
                                        } else  if ("40000".equals(info.businessType)) {
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode("ENTER_DETAIL_CALL", info.callCargoThroughCargoListText);
                                            kv5.encode("ENTER_DETAIL_CARGOLIST", info.enterDetailThroughCargoListText);
                                        } else  if ("29000".equals(info.businessType)) {
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode("TOTAL_COUNT", info.syncPromptMaxTotalCount);
                                            kv5.encode("ONE_DAY_COUNT", info.syncPromptOneDayCount);
                                            kv5.encode("IS_GRAY", info.isGray);
                                        } else  if ("41002".equals(info.businessType)) {
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode("PRIORITY_FIND_TOP_REMINDER_TIPS", info.tips);
                                            kv5.encode("PRIORITY_FIND_TOP_REMINDER_BUTTON", info.buttonName);
                                            kv5.encode("PRIORITY_FIND_TOP_REMINDER_TITLE", info.priorityFindListPageTitle);
                                        } else  if ("41003".equals(info.businessType)) {
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode("PRIORITY_NOT_FOUND_REMINDER_TIPS", info.tips);
                                            kv5.encode("PRIORITY_NOT_FOUND_REMINDER_BUTTON", info.buttonName);
                                            kv5.encode("PRIORITY_NOT_FOUND_REMINDER_URL", info.jumpLinkUrl);
                                        } else  if ("44000".equals(info.businessType)) {
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode(getUserIntentionTruckKey(), info);
                                            kv5.encode(ApiManager.getImpl(AccountService.class).getUserId() + "USE_OPEN_DETAIL_LIMIT",
                                                    info.reqCargoDetailToOpenNums);
                                        }else if ("42000".equals(info.businessType)) {
                                            FilterDataHelper.INSTANCE.saveSourceDataFromNet(info.filterData);
                                        }else if ("45000".equals(info.businessType) ||
                                                "47000".equals(info.businessType)) {
                                            // 不处理
                                        } else if ("51000".equals(info.businessType)){
                                            // Sets the same static flag as the full refresh: true
                                            // only when lineExpand equals 1.
                                            NearbyPlaceParams.isNewType = info.lineExpand == 1;
                                        } else if ("46010".equals(info.businessType)) {
                                            // 存入线上灰度配置结果
                                            MMKV.defaultMMKV().encode("GRAY_SWITCH", info.graySwitch);
                                        } else if ("50100".equals(info.businessType)) {
                                            // 不感兴趣弹窗配置
                                            MMKV kv5 = MMKV.defaultMMKV();
                                            kv5.encode("NO_INTERSTED_BROWSE_TIME_THRESHOLD", info.browseTimesThreshold);
                                            kv5.encode("NO_INTERSTED_BROWSE_DURATION_THRESHOLD", info.browseDurationThreshold);
                                            kv5.encode("NO_INTERSTED_POPUP_TITLE", info.popupTitle);
                                            kv5.encode("NO_INTERSTED_POPUP_CONTENT", info.popupContent);
                                            kv5.encode("NO_INTERSTED_BUTTON_CONTEXT", info.popupButtonText);
                                            kv5.encode("NO_INTERSTED_POPUP_TIME_LIMIT", info.popupTimesLimit);
                                            kv5.encode("NO_INTERSTED_POPUP_DURATION", info.popupIntervalDuration);
                                        }
                                    }
                                }
                            }
                            // The EMPTY_TRUCK preferences are written only if 17000 was requested.
                            // If it was requested but the response lacked it, the defaults above
                            // are stored.
                            if(drawBusinesTypes.contains(Integer.valueOf("17000"))){
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "EMPTY_CITY_ENABLE", cityEnable);
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(),"EMPTY_TRUCK", "UPLOAD_NOTI", uploadNoti);
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "SHOW_FOLD", showFold);
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "TAB_NAME", "");
                                SharedPreferenceUtil.put(PluginCargoContextUtil.get(), "EMPTY_TRUCK", "TIME_CALL_DURATION",
                                        clientAnsweringDuration);
                            }

                        }
                    });

        }
    }
    /**
     * 初始化监听配置更新事件
     * 通过推送接收
     */
    public static void initConfigChangeLCPushConsumer(){
        // Registers for the config-change push if a push service implementation is available;
        // without one, pushes are not handled.
        final LCPushService impl = ApiManager.getImpl(LCPushService.class);

        if (impl != null) {
           impl.addPushConsumer("business-config-change", new LCPushConsumer() {
               @Override
               public void onPushData(String pushId, String message) {
                   Ymmlog.i(TAG," received "+message);

                   // An empty message is ignored. A JSON string that parses but has no
                   // businessTypes also triggers no request.
                   if(!TextUtils.isEmpty(message)){
                       PushMessage pushMessage = JsonUtil.fromJson(message,PushMessage.class);
                       if(pushMessage != null && CollectionUtil.isNotEmpty(pushMessage.businessTypes)){
                           // Each valid push starts its own network request, and the types listed
                           // in it are the only ones that request will store.
                           updateSpecificConfig(pushMessage.businessTypes);
                       }
                   }
               }
           });
        }
    }



    /**
     * JSON shape of a config-change push. Only businessTypes is read here, as the list of codes
     * for updateSpecificConfig.
     */
    public static class PushMessage implements IGsonBean {
        public String pushId;
        public String notificationType;
        public List<Integer> businessTypes;
    }
}
