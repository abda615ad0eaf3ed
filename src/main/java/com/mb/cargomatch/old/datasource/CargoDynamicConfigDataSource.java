/*
 * Holds two sets of server-driven option groups and answers lookups against them. The general set
 * lives in the instance field data; it is cached under DYNAMIC_CONFIG_OPTIONS_KEY and falls back
 * to a built-in offline set. The cargo matching set lives in the static field cargoData; it is
 * cached under DYNAMIC_CONFIG_OPTIONS_KEY_NEW and may be null. Each getter finds a ConfigBean by
 * its numeric ServiceType code in one set, then returns its options, hard-coded defaults, or flags
 * and text parsed from name/value pairs. Once the user is logged in, the request methods fetch
 * newer entries, merge them in, persist them and notify registered listeners.
 */
package com.mb.cargomatch.old.datasource;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterDynamicHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthInfo;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthModelInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterModel;
import com.lorvonix.biz.cargo.impl.bean.ListInterceptConfig;
import com.lorvonix.biz.cargo.impl.ClientUtil;
import com.lorvonix.biz.cargo.impl.datasource.SharedprefToFileHelper;
import com.mb.cargomatch.common.utils.NumberUtil;
import com.lorvonix.biz.cargo.api.utils.CargoStorageUtil;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.BizDynamicFilterConfig;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigBean;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigDataSource;
import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigRequest;
import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigResponse;
import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigService;
import com.lorvonix.biz.prenet.PreNetCallback;
import com.lorvonix.biz.prenet.PreNetService;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源配置数据源
 * <p>
 * 数据源有 2 个
 * <li>通用配置接口</li>
 * <li>货源匹配配置接口</li>
 */
public enum CargoDynamicConfigDataSource {
    /**
     * The single enum constant is the singleton. Its constructor runs once, on first use of the
     * enum, and loads the cached general config and the cargo type flag.
     */
    INSTANCE;
    /**
     * Name of the shared preference store. The same name is passed to SharedprefToFileHelper for
     * every cached value in this enum.
     */
    public static final String DYNAMIC_CONFIG_OPTIONS_SHARE_PREF = "dynamic_config_share_pref";
    /**
     * Cache key for the general config JSON. transferConfig also uses it to check whether the file
     * cache already exists.
     */
    public static final String DYNAMIC_CONFIG_OPTIONS_KEY = "dynamic_config_key";
    /**
     * Cache key for the cargo matching config JSON, kept separate so the two responses never
     * overwrite each other.
     */
    public static final String DYNAMIC_CONFIG_OPTIONS_KEY_NEW = "dynamic_config_key_new";
    /**
     * Cache key for the new cargo type flag. The flag is stored as the string "true" or "false".
     */
    public static final String DYNAMIC_CONFIG_OPTIONS_ENABLE_NEW_CARGO_TYPE = "isEnableNewCargoType";

    /**
     * Returned by getIntegrateChange when no option matches the requested uiType.
     */
    public static final String UI_CLOSE = "0";
    public static final String UI_OPEN = "1";
    public static final String UI_IS_NEW_DRIVER = "1";
    public static final String UI_NO_NEW_DRIVER = "0";
    public static final String UI_START_END_TRANSPORT = "startAndEndTransposition";
    /**
     * uiType argument for getIntegrateChange that selects the "selectPlace" option; UI_TYPE_TRUCK
     * selects "selectTruck". Any other int yields UI_CLOSE.
     */
    public static final int UI_TYPE_PLACE = 0;
    public static final int UI_TYPE_TRUCK = 1;

    /**
     * Never null after construction, because getDynamicConfig falls back to the offline config.
     * Each successful general response replaces it with the merged result.
     */
    private DynamicConfigResponse data;//通用配置接口数据
    /**
     * Chooses between option group 7000 and group 1000 in getNewCargoTypeList. It is flipped and
     * persisted only in updateSearchDynamicConfigResponse.
     */
    private boolean isEnableNewCargoType;//新货源类型开关
    /**
     * Listeners are called in registration order and are never removed by the code here.
     */
    private List<IDynamicConfigFetchListener> listeners = new ArrayList<>();
    //货源匹配配置接口数据
    private static DynamicConfigResponse cargoData = getCargoDynamicConfig();

    /**
     * Same object as INSTANCE, for callers that prefer a getter.
     */
    public static CargoDynamicConfigDataSource getInstance() {
        return INSTANCE;
    }

    /**
     * The goods filter groups used when the server config gives none: sort and filter, built from
     * the default options as initOffLineConfig builds the offline config.
     */
    public BizDynamicFilterConfig getDefaultGoodsDynamicFilterData() {
        BizDynamicFilterConfig config = new BizDynamicFilterConfig();
        TruckLengthInfo sort = new TruckLengthInfo();
        sort.groupId = FilterDynamicHelper.FILTER_ORDER;
        sort.groupKey = FilterDynamicHelper.SORT_KEY;
        sort.groupName = "排序";
        sort.groups = new ArrayList<>();
        // For a driver client the defaults are COMPREHENSIVE, DEFAULT, DISTANCE, so defaultIndex
        // ends as "1". For other clients DEFAULT comes first and defaultIndex ends as "0".
        for (ConfigOptionBean option : getDefaultCargoOrderMethodOptions()) {
            // time ordering is chosen first, as FilterDynamicHelper.getDefaultSelect asks
            if ("DEFAULT".equals(option.getOptionValue())) {
                // Read before the add below, so the size equals the index the option is about to
                // take.
                sort.defaultIndex = String.valueOf(sort.groups.size());
            }
            sort.groups.add(getModel(option.getOptionValue(), option.getOptionName()));
        }
        // Two dynamics in order: the sort group alone, then a truck dynamic with four groups
        // (cargo category, loading time, weight range, cargo type). Arrays.asList gives a
        // fixed-size list.
        config.dynamics = Arrays.asList(getDefaultDynamic(FilterDynamicHelper.FILTER_ORDER, sort),
                getDefaultDynamic(FilterDynamicHelper.FILTER_TRUCK, getTruckLength(FilterDynamicHelper.CARGO_CATEGORY),
                        getTruckLength(FilterDynamicHelper.LOADINGTIME_LIST),
                        getTruckLength(FilterDynamicHelper.RANGE_TRUCKWEIGHTLIST),
                        getTruckLength(FilterDynamicHelper.CARGOTYPE_LIST)));
        return config;
    }

    /**
     * Uses the same string for both dynamicId and dynamicType. valueMap is a fixed-size view over
     * the varargs array.
     */
    private static TruckLengthModelInfo getDefaultDynamic(String type, TruckLengthInfo... values) {
        TruckLengthModelInfo info = new TruckLengthModelInfo();
        info.dynamicId = type;
        info.dynamicType = type;
        info.valueMap = Arrays.asList(values);
        return info;
    }

    /**
     * data can never be left null here. getCargoTypeFlag reads the persisted flag, so a restart
     * keeps the last channel seen from the server.
     */
    CargoDynamicConfigDataSource() {
        data = getDynamicConfig();
        isEnableNewCargoType = getCargoTypeFlag();
    }

    /**
     * Called from dispatchListeners after a response that carried at least one bean, or after the
     * matching response flipped the cargo type flag.
     */
    public interface IDynamicConfigFetchListener {
        void onConfigOptionsUpdated();
    }

    /**
     * Returns true when there is no car type group, the group has no option list, or an option has
     * the value "-1". It returns false only when car type options exist without "-1". Example:
     * values 1, 2, 3 give false; values 1, -1 give true.
     */
    public boolean showPublishCarTypeUnLimit() {
        // An empty list triggers a reload from the cache, or from the offline config, before
        // searching.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            data = getDynamicConfig();
        }
        if (data == null) {
            return true;
        }
        ConfigBean configBeanByType = null;
        for (int i = 0; i < data.getList().size(); i++) {
            ConfigBean bean = data.getList().get(i);
            // Matches the group by comparing the host-side ServiceType code with the bean's int
            // service type. The private ServiceType below is not used here.
            if (DynamicConfigDataSource.ServiceType.OPTION_SERVICE_TYPE_CAR_TYPE.getType() == bean.getOptionsServiceType()) {
                configBeanByType = bean;
                break;
            }
        }
        if (configBeanByType == null || configBeanByType.getOptions() == null) {
            return true;
        }
        for (int i = 0; i < configBeanByType.getOptions().size(); i++) {
            if ("-1".equals(configBeanByType.getOptions().get(i).getOptionValue()))
                return true;
        }
        return false;
    }


    public boolean isEnableNewCargoType() {
        return isEnableNewCargoType;
    }

    //老货源类型
    public List<ConfigOptionBean> getCargoTypeList() {
        // Reads the general config, while getNewCargoTypeList reads the matching config. The two
        // can therefore return different lists for code 1000.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CARGO_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultCargoTypeOptions();
        }
    }

    //根据 isEnableNewCargoType 返回新货源类型或老货源类型
    public List<ConfigOptionBean> getNewCargoTypeList() {
        // With the flag on, it looks up group 7000 in the matching config. Otherwise it looks up
        // group 1000 in the same source. The default list is chosen by the same flag, so the
        // fallback stays consistent with the requested group.
        ConfigBean configBeanByType = getCargoConfigBeanByType(isEnableNewCargoType ?
                ServiceType.OPTION_SERVICE_TYPE_CARGO_TYPE_NEW : ServiceType.OPTION_SERVICE_TYPE_CARGO_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return isEnableNewCargoType ? getDefaultNewCargoTypeOptions() : getDefaultCargoTypeOptions();
        }
    }

    /**
     * 货源重量
     */
    public List<ConfigOptionBean> getCargoWeight() {
        // Read from the matching config. The default option values are bracketed ranges such as
        // "[0-5]", and the names are the labels shown to the user.
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CARGO_WEIGHT);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultWeightOptions();
        }
    }

    /**
     * 货源体积
     */
    public List<ConfigOptionBean> getCargoVolume() {
        // Same lookup as getCargoWeight, for group 25000, with a separate default list whose top
        // range is 60 and above.
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CARGO_VOLUME);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultVolumeOptions();
        }
    }


    //滑动删除货源配置
    public static List<ConfigOptionBean> getSwipeRemoveGray() {
        // Static and read from the matching config. It returns null rather than defaults, so the
        // flag readers below treat a missing group as every flag off.
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_SWIPE_REMOVE_CARGO);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    //拨打电话弹窗配置
    public static List<ConfigOptionBean> getListPopWindow() {
        // Returns null when the call popup group is absent or empty. getListCallInterceptConfig
        // handles that null.
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_CALL_POP_WINDOW);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    //获取命中当前货源的呼叫拦截配置
    public ListInterceptConfig getCallInterceptConfig(String orderType, List<Integer> cargoTypeList) {
        List<ListInterceptConfig> list = getListCallInterceptConfig();
        if (CollectionUtil.isEmpty(list)) {
            return null;
        }
        for (ListInterceptConfig config : list) {
            if (config != null && config.isCargoIntercept(orderType, cargoTypeList)) {
                return config;
            }
        }
        return null;
    }

    /**
     * Only the first option named "callPhonePopWindow" is used. Its value must be a JSON array
     * that TypeToken lets the parser turn into a List<ListInterceptConfig>. The raw option list is
     * logged before parsing.
     */
    public static List<ListInterceptConfig> getListCallInterceptConfig() {
        List<ConfigOptionBean> listPopWindow = getListPopWindow();
        Ymmlog.i("CallIntercept-ListCallInterceptConfig", JsonUtil.toJson(listPopWindow));
        if (CollectionUtil.isNotEmpty(listPopWindow)) {
            for (int i = 0; i < listPopWindow.size(); i++) {
                ConfigOptionBean configOptionBean = listPopWindow.get(i);
                if (configOptionBean != null && "callPhonePopWindow".equals(configOptionBean.getOptionName())) {
                    // Returns whatever the parser yields for that value, without further checks.
                    return JsonUtil.fromJson(configOptionBean.getOptionValue(), new TypeToken<List<ListInterceptConfig>>() {
                    }.getType());
                }
            }
        }
        return null;
    }

    //三轮车认证灰度用户
    public static List<ConfigOptionBean> getTricycleGray() {
        // Static lookup of group 22000 in the matching config. It returns null when the group is
        // absent or empty.
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_TRICYCLE_AUTH);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    /**
     * The first option named "tricarMark" decides the result. Only the value "1" yields true, and
     * later options with the same name are ignored.
     */
    public boolean isTricycleInterrupt() {
        List<ConfigOptionBean> list = getTricycleGray();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConfigOptionBean configOptionBean = list.get(i);
                if (configOptionBean != null && "tricarMark".equals(configOptionBean.getOptionName())) {
                    return "1".equals(configOptionBean.getOptionValue());
                }
            }
        }
        return false;
    }

    /**
     * The first option named "copywriter" decides the result. An empty value falls back to the
     * built-in text, as does a missing group or option.
     */
    public String tricycleInterruptContent() {
        List<ConfigOptionBean> list = getTricycleGray();
        String content = "您的车型不支持联系普通货源，若运输车型已变更，请到个人中心重新认证";
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConfigOptionBean configOptionBean = list.get(i);
                if (configOptionBean != null && "copywriter".equals(configOptionBean.getOptionName())) {
                    String value = configOptionBean.getOptionValue();
                    return !TextUtils.isEmpty(value) ? value : content;
                }
            }
        }
        return content;
    }

    //货源列表主动滑动删除货源灰度用户
    //货源列表批量搜索灰度用户


    public static boolean isMultiSearchGray() {
        // True only when both the swipe-remove flag and the multi-search flag are "1" in group
        // 20000.
        return isManualRemoveCargoGrayUser() && cargoesMultiSearch();
    }

    /**
     * Scans the options in order and stops at the first option with this name. A missing group or
     * option gives false.
     */
    public static boolean isManualRemoveCargoGrayUser() {
        List<ConfigOptionBean> list = getSwipeRemoveGray();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConfigOptionBean configOptionBean = list.get(i);
                if (configOptionBean != null && "isManualRemoveCargoGrayUser".equals(configOptionBean.getOptionName())) {
                    return "1".equals(configOptionBean.getOptionValue());
                }
            }
        }
        return false;
    }

    /**
     * Reads the same option group as isManualRemoveCargoGrayUser, under a different option name
     * and with the same first-match rule.
     */
    public static boolean cargoesMultiSearch() {
        List<ConfigOptionBean> list = getSwipeRemoveGray();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConfigOptionBean configOptionBean = list.get(i);
                if (configOptionBean != null && "cargoesMultiSearch".equals(configOptionBean.getOptionName())) {
                    return "1".equals(configOptionBean.getOptionValue());
                }
            }
        }
        return false;
    }


    //删除货源弹窗文案
    public static String removeCargoShowContent() {
        String content = "今天\n不再展示";
        List<ConfigOptionBean> list = getSwipeRemoveGray();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                ConfigOptionBean configOptionBean = list.get(i);
                if (configOptionBean != null && "removeCargoShowContent".equals(configOptionBean.getOptionName())) {
                    return configOptionBean.getOptionValue();
                }
            }
        }
        return content;
    }

    /**
     * 司机使用车型
     */
    public List<ConfigOptionBean> getUseTruckTypeList() {
        // Read from the general config. It returns null rather than defaults when the group is
        // absent or has no options.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_USE_TRUCK_TYPE);
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    /**
     * Uses the value of the first option named "pushCacheTime". Example: "48" returns 48; "2h"
     * fails to parse, the stack trace is printed and the break leads to 24. A missing group or
     * option also gives 24.
     */
    public int getPushCargoExpireTime() {
        List<ConfigOptionBean> configOptionBeanList = getSubscribeConfigInfo();

        if (CollectionUtil.isNotEmpty(configOptionBeanList)) {

            for (int index = 0; index < configOptionBeanList.size(); index++) {
                ConfigOptionBean optionBean = configOptionBeanList.get(index);
                if ("pushCacheTime".equals(optionBean.getOptionName())) {
                    String optionValue = optionBean.getOptionValue();
                    try {
                        return Integer.parseInt(optionValue);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();

                    }
                    break;
                }
            }
        }
        return 24;
    }

    /**
     * Read from the matching config. getPushCargoExpireTime depends on it, and it returns null
     * when the group is absent.
     */
    public List<ConfigOptionBean> getSubscribeConfigInfo() {

        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_SUBSCRIBE_CONFIG);
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    /**
     * Returns the options of group 13000 from the matching config, or null.
     */
    public List<ConfigOptionBean> getDynamicTemplateConfigInfo() {

        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_DYNAMIC_TEMPLATE_CONFIG);
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    //支持搜索框一体化的灰度
    public List<ConfigOptionBean> getNewListConfigInfo() {

        // Returns the options of group 14000 from the matching config, or null. getIntegrateChange
        // reads the same group but supplies defaults.
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_INTEGRATE_GRAY);
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            return configBeanByType.getOptions();
        }
        return null;
    }

    /**
     * 备注列表
     */
    public List<ConfigOptionBean> getMemoList() {
        // Read from the general config, which in offline mode already holds the default memo list.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_MEMO_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultMemoOptions();
        }
    }

    /**
     * 备注列表，不含“三不超”
     */
    public List<ConfigOptionBean> getMemoWellChosenList() {
        // Removes the first "三不超" entry from a copy of the list.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_MEMO_TYPE);
        List<ConfigOptionBean> optionList;
        if (configBeanByType != null && configBeanByType.getOptions() != null
                && configBeanByType.getOptions().size() != 0) {
            // The server list is copied, so the remove below never changes the list cached in
            // data. The default list is built fresh on each call and can be changed directly.
            optionList = new ArrayList<>(configBeanByType.getOptions());
        } else {
            optionList = getDefaultMemoOptions();
        }
        ConfigOptionBean bean = null;
        // 移除“三不超”
        if (CollectionUtil.isNotEmpty(optionList)) {
            for (ConfigOptionBean configOptionBean : optionList) {
                if ("三不超".equals(configOptionBean.getOptionName())) {
                    bean = configOptionBean;
                    break;
                }
            }
            if (bean != null) {
                optionList.remove(bean);
            }
        }
        return optionList;
    }

    /**
     * 包装方式
     */
    public List<ConfigOptionBean> getPackingTypeList() {
        // Packing types are not in the offline config, so without server data this returns the
        // three default entries.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_PACKING_TYPE);
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            return configBeanByType.getOptions();
        }
        return getDefaultPackingType();
    }

    /**
     * 货源删除原因
     */
    public List<ConfigOptionBean> getCargoDelReasonList() {
        // Read from the general config, with the offline delete reasons as the fallback.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CARGO_DEL_REASON_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultCargoDelOptions();
        }
    }

    /**
     * 车型
     */
    public List<ConfigOptionBean> getCarTypeList() {
        // Read from the general config. The fallback list matches the one placed in the offline
        // config.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CAR_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultCarTypeOptions();
        }
    }


    /**
     * 货源列表排序设置
     */
    public List<ConfigOptionBean> getOrderMethodFilterList() {
        // The offline config has no order method group, so before the first successful response
        // this always returns the default sort options.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_ORDER_METHOD);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultCargoOrderMethodOptions();
        }
    }

    /**
     * 新司机相关配置
     *
     * @param optionNameStr 关键字
     */
    public String getIsNewDriver(String optionNameStr) {
        // An empty key gives "0". Otherwise it returns the value of the first option whose name
        // equals the key, in the matching config or in the default list where "isNewcomer" is "0".
        // An unknown key gives "0". Example: getIsNewDriver("isNewcomer") with no server group
        // returns "0".
        if (TextUtils.isEmpty(optionNameStr)) {
            return "0";
        }
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_NEW_DRIVER);
        List<ConfigOptionBean> option;
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            option = configBeanByType.getOptions();
        } else {
            option = getDefaultNewDirverOptions();
        }
        if (CollectionUtil.isEmpty(option)) {
            return "0";
        }
        for (ConfigOptionBean configOptionBean : option) {
            if (configOptionBean != null && !TextUtils.isEmpty(configOptionBean.getOptionName())) {
                if (optionNameStr.equals(configOptionBean.getOptionName())) {
                    return configOptionBean.getOptionValue();
                }
            }
        }
        return "0";
    }

    //是否展示冷链筛选引导
    public boolean isShowColdCargoFilterGuide() {
        // True only when the cold chain group exists and its "selectGuide" value is exactly "1".
        Map<String, String> map = getColdChainFilter();
        if (map == null) {
            return false;
        }
        String selectedGuide = map.get("selectGuide");
        if (TextUtils.isEmpty(selectedGuide)) {
            return false;
        }
        return "1".equals(selectedGuide);
    }

    //冷链默认带出的车型
    public List<Integer> coldCargoFilterDefaultChoice() {
        // Reads "selectedTruckTypeList" as a JSON int array. For example, "[9,10]" gives [9, 10].
        // A missing group or key gives null, and a parse that throws leaves the empty list built
        // below.
        Map<String, String> map = getColdChainFilter();
        if (map == null) {
            return null;
        }
        String selectedTruckTypes = map.get("selectedTruckTypeList");
        if (TextUtils.isEmpty(selectedTruckTypes)) {
            return null;
        }
        List<Integer> arrayList = new ArrayList<>();
        try {
            arrayList = JsonUtil.fromJson(selectedTruckTypes, new TypeToken<List<Integer>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Turns the group's options into a name-to-value map. It returns null when the group is absent
     * or empty.
     */
    public Map<String, String> getColdChainFilter() {
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_COLD_CHAIN_FILTER);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return optiaonListToMap(configBeanByType.getOptions());
        }
        return null;
    }

    //新人活动弹窗链接
    public String getNewUserPromotionUrl() {
        // Returns null when the promotion group is absent or has no "userRightsTip" entry.
        Map<String, String> map = getNewUserActivityPromotionFilter();
        if (map == null) return null;
        return map.get("userRightsTip");
    }

    //货源详情页显示时间
    public int getCargoDetailShowTime() {
        Map<String, String> map = getNewUserActivityPromotionFilter();
        if (map == null) return 60;
        // Gives 60 when the group is missing. The same 60 is passed to NumberUtil.getInteger as
        // its fallback for the key.
        return NumberUtil.getInteger(map.get("cargoDetailShowTime"), 60);
    }

    //当天弹窗最大次数
    public int getPopCountOneDay() {
        Map<String, String> map = getNewUserActivityPromotionFilter();
        if (map == null) return 0;
        // Gives 0 when the group is missing. The same 0 is passed to NumberUtil.getInteger as its
        // fallback.
        return NumberUtil.getInteger(map.get("popCountOneDay"), 0);
    }

    //所有弹窗最大次数
    public int getPopCountAll() {
        Map<String, String> map = getNewUserActivityPromotionFilter();
        if (map == null) return 0;
        // Gives 0 when the group is missing. It reads "popCountAll" with the same fallback.
        return NumberUtil.getInteger(map.get("popCountAll"), 0);
    }

    //货源列表页弹出时间
    public int getCargoListShowTime() {
        Map<String, String> map = getNewUserActivityPromotionFilter();
        if (map == null) return 180;
        // Gives 180 when the group is missing. It reads "cargoListShowTime" with the same
        // fallback.
        return NumberUtil.getInteger(map.get("cargoListShowTime"), 180);
    }

    //权益灰度用户且在限定日期内通过认证
    public boolean isAuthPassedInThirtyDays() {
        // True only when both "isUserRightsGrayUser" and "limitDateCertifyFlag" equal "1".
        Map<String, String> map = getNewUserActivityPromotionFilter();

        if (map == null) return false;

        String isUserRightsGray = map.get("isUserRightsGrayUser");
        String limitDateCertifyFlag = map.get("limitDateCertifyFlag");
        return "1".equals(isUserRightsGray) && "1".equals(limitDateCertifyFlag);
    }

    //判断司机是否需要检查认证
    public boolean isListNeedAuthCheck() {
        // For a driver client exactly one of this method and isDetailNeedAuthCheck is true,
        // depending on the gray rule. For other clients both are false.
        return ClientUtil.isDriverClient() && !isHitAuthCheckGrayRule();
    }

    public boolean isDetailNeedAuthCheck() {
        return ClientUtil.isDriverClient() && isHitAuthCheckGrayRule();
    }

    /**
     * True only when both "isCertifyGrayUser" and "registerNotCertifyFlag" equal "1" in the
     * promotion group.
     */
    private boolean isHitAuthCheckGrayRule() {
        Map<String, String> map = getNewUserActivityPromotionFilter();

        if (map == null) return false;

        String isCertifyGray = map.get("isCertifyGrayUser");
        String registerNotCertifyFlag = map.get("registerNotCertifyFlag");
        return "1".equals(isCertifyGray) && "1".equals(registerNotCertifyFlag);
    }

    /**
     * Options are converted with optiaonListToMap, so a repeated name keeps its last value.
     */
    public Map<String, String> getNewUserActivityPromotionFilter() {
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_NEW_USER_ACTIVITY_PROMOTION);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return optiaonListToMap(configBeanByType.getOptions());
        }
        return null;
    }

    /**
     * An empty key gives "". Otherwise it returns the first value whose name matches, from group
     * 15000 or from the defaults ("showTab" = "0", a title, and a distance JSON under "options").
     * An unknown key gives "".
     */
    public String getNearByConfig(String optionNameStr) {
        if (TextUtils.isEmpty(optionNameStr)) {
            return "";
        }
        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_NEARBY_CARGO);
        List<ConfigOptionBean> option;
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            option = configBeanByType.getOptions();
        } else {
            option = getDefaultNearbyCargoOptions();
        }
        if (CollectionUtil.isEmpty(option)) {
            return "";
        }
        for (ConfigOptionBean configOptionBean : option) {
            if (configOptionBean != null && !TextUtils.isEmpty(configOptionBean.getOptionName())) {
                if (optionNameStr.equals(configOptionBean.getOptionName())) {
                    return configOptionBean.getOptionValue();
                }
            }
        }
        return "";
    }

    public List<NearByDistanceBean> getNearByDistanceConfig() {
        // Reads the "options" entry from the server group, or from the default list when the
        // server group is missing.
        String distance = getNearByConfig("options");
        if (TextUtils.isEmpty(distance)) {
            return null;

        }
        // Wraps the raw JSON array as {"distance": ...} so that it parses into the bean's distance
        // field. With the defaults this yields four entries, for 20, 50, 100 and 200.
        NearByDistanceListBean nearByDistanceListBean = JsonUtil.fromJson("{\"distance\":" + distance + "}", NearByDistanceListBean.class);
        return nearByDistanceListBean != null ? nearByDistanceListBean.distance : null;
    }

    /**
     * uiType 0 reads "selectPlace" and uiType 1 reads "selectTruck"; both default to "0".
     */
    public String getIntegrateChange(int uiType) {
        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_INTEGRATE_GRAY);
        List<ConfigOptionBean> option;
        if (cargoConfigBeanByType != null && !CollectionUtil.isEmpty(cargoConfigBeanByType.getOptions())) {
            option = cargoConfigBeanByType.getOptions();
        } else {
            option = getDefaultIntegrateChange();
        }
        for (ConfigOptionBean configOptionBean : option) {
            if (configOptionBean != null && !TextUtils.isEmpty(configOptionBean.getOptionName())) {
                if (uiType == UI_TYPE_PLACE && "selectPlace".equals(configOptionBean.getOptionName())) {
                    return configOptionBean.getOptionValue();
                }
                if (uiType == UI_TYPE_TRUCK && "selectTruck".equals(configOptionBean.getOptionName())) {
                    return configOptionBean.getOptionValue();
                }
            } else {
                // The scan stops at the first null or nameless option, so later options are never
                // examined and UI_CLOSE is returned.
                break;
            }
        }
        return UI_CLOSE;
    }


    /**
     * 朋友推荐菜单配置，未登录时返回 null
     */
    public String getLindanMenuConfig() {
        // Returns null when logged out, and "" when the group is missing. Otherwise it returns the
        // value of the first option, whatever its name.
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService == null || !accountService.isLogin(PluginCargoContextUtil.get())) {
            return null;
        }

        ConfigBean configBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_LINDAN_MEBU);
        if (configBeanByType != null && !CollectionUtil.isEmpty(configBeanByType.getOptions())) {
            return configBeanByType.getOptions().get(0).getOptionValue();
        }
        return "";
    }

    public List<ConfigOptionBean> getCarLengthList() {
        // Read from the general config. The fallback is the default car length list, which is also
        // in the offline config.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CAR_LENGTH_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultCarLengthOptions();
        }
    }

    public List<ConfigOptionBean> getCargoAutoRefreshHintList() {
        // The fallback holds a single entry whose value and name are the same string.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_CARGO_AUTO_REFRESH_HINT_TYPE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultCargoAutoRefreshOptions();
        }
    }

    /**
     * Looks the title up twice. An empty value, or a missing option, gives the built-in title.
     */
    public String getLoadingDistanceTitle() {
        if (TextUtils.isEmpty(getNearByConfig("title"))) {
            return "附近装货";
        }
        return getNearByConfig("title");
    }

    public List<ConfigOptionBean> getLoadingDistanceList() {
        // Read from the general config, with four default distances when the group is missing.
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_LOADING_DISTANCE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultLoadingDistanceOptions();
        }
    }

    /**
     * The title comes from the group's service name, not from an option. An empty name falls back
     * to the built-in text.
     */
    public String getTransportDistanceTitle() {
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_TRANSPORT_DISTANCE);
        if (configBeanByType != null && !TextUtils.isEmpty(configBeanByType.getOptionServiceName())) {
            return configBeanByType.getOptionServiceName();
        }
        return "运输距离";
    }

    /**
     * Read from the same group as getTransportDistanceTitle, with five default ranges.
     */
    public List<ConfigOptionBean> getTransportDistanceList() {
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_TRANSPORT_DISTANCE);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultTransportDistanceOptions();
        }
    }

    /**
     * Read from the general config. The default codes 100, 200 and 300 match the loading time
     * filter built in getTruckLength.
     */
    public List<ConfigOptionBean> getLoadingTimeList() {
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_LOADING_TIME);
        if (configBeanByType != null && configBeanByType.getOptions() != null && configBeanByType.getOptions().size() != 0) {
            return configBeanByType.getOptions();
        } else {
            return getDefaultLoadingTimeOptions();
        }
    }

    /**
     * Unlike the other getters, an empty server option list is returned as is, and only a missing
     * list falls back. The fallback is a fixed-size list of three "0" entries and cannot be added
     * to.
     */
    public List<ConfigOptionBean> getRequiredSettings() {
        ConfigBean configBeanByType = getConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_REQUIRED_SETTING);
        if (configBeanByType != null && configBeanByType.getOptions() != null) {
            return configBeanByType.getOptions();
        } else {
            return Arrays.asList(new ConfigOptionBean("0", "cargoName"),
                    new ConfigOptionBean("0", "loadingMethod"),
                    new ConfigOptionBean("0", "loadDateTime"));
        }
    }

    /**
     * True only when the group exists and "voiceSearch" is exactly "1".
     */
    public boolean getVoiceSwitch() {
        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_VOICE_SWITCH);
        if (cargoConfigBeanByType != null && cargoConfigBeanByType.getOptions() != null && cargoConfigBeanByType.getOptions().size() != 0) {
            Map<String, String> map = optiaonListToMap(cargoConfigBeanByType.getOptions());
            String voiceSearch = map.get("voiceSearch");
            if (TextUtils.isEmpty(voiceSearch)) {
                return false;
            }
            return "1".equals(voiceSearch);
        }
        return false;
    }

    /**
     * When the server group exists, a key missing from it returns null rather than the default.
     * When the group is absent, the default map is used. For example, "regFailOverTime" gives
     * "15".
     */
    public String getVoiceOption(String optionName) {
        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_VOICE);
        if (cargoConfigBeanByType != null && cargoConfigBeanByType.getOptions() != null && cargoConfigBeanByType.getOptions().size() != 0) {
            Map<String, String> map = optiaonListToMap(cargoConfigBeanByType.getOptions());
            return map.get(optionName);
        }
        return optiaonListToMap(getDefaultVoiceOption()).get(optionName);
    }

    /**
     * A later option with the same name overwrites an earlier one. The list must not contain null
     * entries.
     */
    private Map<String, String> optiaonListToMap(List<ConfigOptionBean> list) {
        Map<String, String> map = new HashMap<>();
        for (ConfigOptionBean bean : list) {
            map.put(bean.getOptionName(), bean.getOptionValue());
        }
        return map;
    }

    /**
     * With no tab-name group or no "driverType" option, the default "" makes this false.
     */
    public boolean isSmallTruck() {
        return "smallDriver".equals(getServiceTypeTabName("", "driverType"));
    }

    /**
     * True only when "smallDriverGray" equals "1" in the tab-name group.
     */
    public boolean isSmallTruckGray() {
        return "1".equals(getServiceTypeTabName("", "smallDriverGray"));
    }

    /**
     * Passes "3" as the default string when the option is absent, then converts it with
     * NumberUtil.getInteger.
     */
    public int smallTruckRemindTime() {
        return NumberUtil.getInteger(getServiceTypeTabName("3", "smallDriverRemindNum"));
    }

    //小面包车灰度司机货源卡位数
    public int getSmallDriverRemindCargoIndex() {
        // Passes "20" as the default string when the option is absent.
        return NumberUtil.getInteger(getServiceTypeTabName("20", "smallDriverRemindCargoIndex"));
    }

    /**
     * Falls back to "周边" when no "tabName" option is found.
     */
    public String getTabName() {
        return getServiceTypeTabName("周边", "tabName");
    }

    /**
     * The loop never breaks, so the last option with the key wins. Example: tabName=A then
     * tabName=B returns "B". A matching option with a null value returns null, not the default.
     */
    public String getServiceTypeTabName(String defaultContent, String key) {
        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_TAB_NAME);
        if (cargoConfigBeanByType != null && cargoConfigBeanByType.getOptions() != null && cargoConfigBeanByType.getOptions().size() != 0) {
            for (ConfigOptionBean configOptionBean : cargoConfigBeanByType.getOptions()) {
                if (configOptionBean != null && key.equals(configOptionBean.getOptionName())) {
                    defaultContent = configOptionBean.getOptionValue();
                }
            }
        }
        return defaultContent;
    }

    /**
     * 抢单后货主超时未确认的提示文案，$ 替换为格式化占位符
     */
    public String getAuctionAuthEndNotice() {
        // Takes the first non-empty "LimitGrabOrderEnd" value, or the built-in text.
        String content = "很抱歉，货主可能开小差了，满满这就去召唤他，最迟$内就会确认，请耐心等待。";

        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_AUCTION_AUTH);
        if (cargoConfigBeanByType != null && CollectionUtil.isNotEmpty(cargoConfigBeanByType.getOptions())) {
            for (ConfigOptionBean configOptionBean : cargoConfigBeanByType.getOptions()) {
                if (configOptionBean != null) {
                    if (TextUtils.equals(configOptionBean.getOptionName(), "LimitGrabOrderEnd")) {
                        if (!TextUtils.isEmpty(configOptionBean.getOptionValue())) {
                            content = configOptionBean.getOptionValue();
                            break;
                        }
                    }
                }
            }
        }
        // Every "$" becomes "%1$s", so all placeholders take the first argument of a later
        // String.format call. For example, "最迟$内" becomes "最迟%1$s内".
        return content.replace("$", "%1$s");
    }

    /**
     * 抢单后等待货主确认的提示文案，$ 替换为格式化占位符
     */
    public String getAuctionAuthMiddleNotice() {
        // Takes the first non-empty "LimitGrabOrderMiddle" value. Its "$" is turned into a
        // placeholder in the same way as in getAuctionAuthEndNotice.
        String content = "您已抢单，预计货主$内确认，确认时间内您暂时不可抢其他货源。";

        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_AUCTION_AUTH);
        if (cargoConfigBeanByType != null && CollectionUtil.isNotEmpty(cargoConfigBeanByType.getOptions())) {
            for (ConfigOptionBean configOptionBean : cargoConfigBeanByType.getOptions()) {
                if (configOptionBean != null) {
                    if (TextUtils.equals(configOptionBean.getOptionName(), "LimitGrabOrderMiddle")) {
                        if (!TextUtils.isEmpty(configOptionBean.getOptionValue())) {
                            content = configOptionBean.getOptionValue();
                            break;
                        }
                    }
                }
            }
        }
        return content.replace("$", "%1$s");
    }

    /**
     * 抢单锁定期间的横幅文案
     */
    public String getAuctionLockingBanner() {
        // Has no break and no placeholder replacement, so the last non-empty
        // "AuctionLockingBanner" value wins and is returned verbatim.
        String content = "温馨提示：您已抢单，暂时不能联系其他货源，剩余时间";

        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_AUCTION_AUTH);
        if (cargoConfigBeanByType != null && cargoConfigBeanByType.getOptions() != null) {
            int size = cargoConfigBeanByType.getOptions().size();
            for (int i = 0; i < size; i++) {
                if (cargoConfigBeanByType.getOptions().get(i) != null
                        && "AuctionLockingBanner".equals(cargoConfigBeanByType.getOptions().get(i).getOptionName())) {
                    if (!StringUtil.isEmpty(cargoConfigBeanByType.getOptions().get(i).getOptionValue())) {
                        content = cargoConfigBeanByType.getOptions().get(i).getOptionValue();
                    }
                }
            }
        }
        return content;
    }

    /**
     * 冷链货源是否以弹窗形式提示
     */
    public boolean getColdCargoRemindConfig() {
        // Has no break, so the last "isColdCargoPopWindow" option decides the result. Only "1"
        // gives true.
        boolean isColdCargoPopWindow = false;
        ConfigBean cargoConfigBeanByType = getCargoConfigBeanByType(ServiceType.OPTION_SERVICE_TYPE_COLD_CARGO_REMIND);
        if (cargoConfigBeanByType != null && cargoConfigBeanByType.getOptions() != null) {
            int size = cargoConfigBeanByType.getOptions().size();
            for (int i = 0; i < size; i++) {
                if (cargoConfigBeanByType.getOptions().get(i) != null
                        && "isColdCargoPopWindow".equals(cargoConfigBeanByType.getOptions().get(i).getOptionName())) {
                    isColdCargoPopWindow = "1".equals(cargoConfigBeanByType.getOptions().get(i).getOptionValue());
                }
            }
        }
        return isColdCargoPopWindow;
    }

    /**
     * Moves the shared preference store to file storage only when the file for the general key
     * does not exist yet and the preference store does. It runs before any request so that later
     * cache reads and writes use the file.
     */
    private void transferConfig() {
        if (!SharedprefToFileHelper.isCacheFileExist(SharedprefToFileHelper.getCacheFileName(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF,
                DYNAMIC_CONFIG_OPTIONS_KEY))
                && SharedprefToFileHelper.isSharedPrefExist(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF)) {
            SharedprefToFileHelper.transferSharedprefToFile(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF);
        }
    }

    /**
     * Loads the cache first if data is missing, so that the merge has a base.
     */
    private void updateCargoDynamicConfigResponse(DynamicConfigResponse data) {
        if (this.data == null) {
            this.data = getDynamicConfig();
        }

        // The merged result becomes the new data. Its update time is saved, it is cached under the
        // general key, and it is pushed to the host DynamicConfigDataSource.
        this.data = this.data.merge(data);

        CargoStorageUtil.saveCargoConfigUpdateTime(this.data.getMaxUpdateTime());
        saveDynamicConfig(this.data, false);
        DynamicConfigDataSource.getInstance().updateDynamicConfig(this.data);
        updateDynamicConfig(this.data);
        // An empty response still updates the stored time and cache, but listeners are notified
        // only when it carried at least one bean.
        boolean needRefresh = data != null && data.getList() != null && data.getList().size() > 0;
        if (needRefresh) {
            dispatchListeners();
        }
    }

    /**
     * Loads the cache first if cargoData is missing. With no cache at all, the response itself
     * becomes cargoData; otherwise it is merged into the existing data.
     */
    private void updateSearchDynamicConfigResponse(CargoDynamicConfigResponse data) {
        if (cargoData == null) {
            cargoData = getCargoDynamicConfig();
        }
        if (cargoData == null) {
            cargoData = data;
        } else {
            cargoData = cargoData.merge(data);
        }
        CargoStorageUtil.saveCargoSearchConfigUpdateTime(cargoData.getMaxUpdateTime());
        saveDynamicConfig(cargoData, true);
        updateCargoDynamicConfig(cargoData);
        boolean needRefreshDate = data != null && data.getList() != null && data.getList().size() > 0;
        //匹配类型不为空或者本地货源类型变化场景下刷新
        boolean needRefres = needRefreshDate || isEnableNewCargoType != (data != null && data.searchCargoChannel == 1);
        // The flag follows the response channel and is persisted, so a later getNewCargoTypeList
        // reads group 7000 or group 1000 to match.
        if (isEnableNewCargoType != (data != null && data.searchCargoChannel == 1)) {
            isEnableNewCargoType = !isEnableNewCargoType;
            saveCargoTypeFlag(isEnableNewCargoType);
        }
        if (needRefres) {
            dispatchListeners();
        }
    }


    /**
     * Does nothing without an account service or when logged out. Otherwise it migrates the cache,
     * sends the general request, then asks the pre-net service for the cargo matching result; both
     * complete asynchronously.
     */
    public void doRequestDynamicConfig() {
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService == null) {
            return;
        }
        if (!accountService.isLogin(PluginCargoContextUtil.get())) {
            return;
        }
        // Must run before the requests, whose callbacks save to the file cache.
        transferConfig();
        performRequestCargoConfig();

        PreNetService preNetService = ApiManager.getImpl(PreNetService.class);
        //调用货源搜索配置接口
        preNetService.getPreNetResult("/ymm-cargo-search-app/optionsConfig/listOptionsCanConfig",
                CargoDynamicConfigResponse.class,
                new PreNetCallback<CargoDynamicConfigResponse>() {
                    @Override
                    public void onSuccess(CargoDynamicConfigResponse result) {
                        updateSearchDynamicConfigResponse(result);
                    }

                    // The error type is ignored. A failed pre-net fetch falls back to a direct
                    // cargo matching request.
                    public void onFailed(int errorType) {
                        performRequestMatchConfig();
                    }
                });
    }

    /**
     * 登录状态变化后重新请求配置
     */
    public void doRequestWhileLoginStateChange() {
        AccountService accountService = ApiManager.getImpl(AccountService.class);
        if (accountService == null || !accountService.isLogin(PluginCargoContextUtil.get())) {
            return;
        }
        transferConfig();
        performRequestCargoConfig();
        performRequestMatchConfig();
    }

    //通用配置接口调用
    private void performRequestCargoConfig() {
        // Sends the newest update time already held, or "0" when there is none. Only onBizSuccess
        // is overridden, so nothing here reacts to a failure.
        ServiceManager.getService(DynamicConfigService.class)
                .getDynamicConfig(new DynamicConfigRequest(getMaxUpdateTime(data)))
                .enqueue(new YmmBizCallback<DynamicConfigResponse>() {
                    @Override
                    public void onBizSuccess(DynamicConfigResponse dynamicConfigResponse) {
                        updateCargoDynamicConfigResponse(dynamicConfigResponse);
                    }
                });
    }

    //货源匹配配置接口调用
    private void performRequestMatchConfig() {
        // Built the same way as the general request, but it sends the update time of cargoData and
        // its success goes to updateSearchDynamicConfigResponse.
        ServiceManager.getService(CargoDynamicConfigService.class)
                .getDynamicConfig(new DynamicConfigRequest(getMaxUpdateTime(cargoData)))
                .enqueue(new YmmBizCallback<CargoDynamicConfigResponse>() {
                    @Override
                    public void onBizSuccess(CargoDynamicConfigResponse cargoDynamicConfigResponse) {
                        updateSearchDynamicConfigResponse(cargoDynamicConfigResponse);
                    }
                });
    }

    /**
     * Has no duplicate check, so a listener registered twice is notified twice per update.
     */
    public void registerFetchCallBack(IDynamicConfigFetchListener listener) {
        listeners.add(listener);
    }

    /**
     * Notifies listeners synchronously, on the thread that delivered the response.
     */
    private void dispatchListeners() {
        if (listeners != null && listeners.size() > 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onConfigOptionsUpdated();
            }
        }
    }

    //获取通用配置接口的通用配置
    private ConfigBean getConfigBeanByType(ServiceType type) {
        // A missing or empty list is reloaded from the cache or the offline config, so data is
        // never null below. Before any server data, only the six offline groups can match. For
        // example, ORDER_METHOD returns null, and callers use their defaults.
        if (data == null || data.getList() == null || data.getList().size() == 0) {
            data = getDynamicConfig();
        }

        for (int i = 0; i < data.getList().size(); i++) {
            ConfigBean bean = data.getList().get(i);
            // Returns the first bean with the code, so a duplicate group later in the list is
            // never seen.
            if (type.getType() == bean.getOptionsServiceType()) {
                return bean;
            }
        }
        return null;
    }

    //获取货源匹配接口的通用配置
    private static ConfigBean getCargoConfigBeanByType(ServiceType type) {
        // Reloads from the cache when cargoData is empty. cargoData can still be null afterwards,
        // which makes this return null.
        if (cargoData == null || cargoData.getList() == null || cargoData.getList().size() == 0) {
            cargoData = getCargoDynamicConfig();
        }
        if (cargoData == null) {
            return null;
        }
        for (int i = 0; i < cargoData.getList().size(); i++) {
            ConfigBean bean = cargoData.getList().get(i);
            if (type.getType() == bean.getOptionsServiceType()) {
                return bean;
            }
        }
        return null;
    }

    private void updateDynamicConfig(DynamicConfigResponse data) {
        this.data = data;
    }

    private void updateCargoDynamicConfig(DynamicConfigResponse data) {
        cargoData = data;
    }

    /**
     * Returns "0" when there is no data or its update time is empty. That value is sent with the
     * first request.
     */
    private String getMaxUpdateTime(DynamicConfigResponse data) {
        if (data != null && !StringUtil.isEmpty(data.getMaxUpdateTime())) {
            return data.getMaxUpdateTime();
        }
        return "0";
    }

    /**
     * 把动态配置接口的数据缓存到本地
     *
     * @param data       请求配置接口得到的数据
     * @param isNewCargo true 为货源匹配接口，false 为通用配置接口
     */
    private void saveDynamicConfig(DynamicConfigResponse data, boolean isNewCargo) {
        // Serializes the whole merged response. isNewCargo picks which of the two keys it is
        // stored under.
        SharedprefToFileHelper.saveCache(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF,
                isNewCargo ? DYNAMIC_CONFIG_OPTIONS_KEY_NEW : DYNAMIC_CONFIG_OPTIONS_KEY,
                JsonUtil.toJson(data));
    }

    /**
     * 取出通用配置接口动态配置的本地缓存，没有缓存或解析失败时使用离线配置
     */
    private DynamicConfigResponse getDynamicConfig() {
        // Never returns null: an empty cache, or JSON that parses to null, gives the offline
        // config.
        String option = SharedprefToFileHelper.getCache(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF, DYNAMIC_CONFIG_OPTIONS_KEY);
        if (TextUtils.isEmpty(option)) {
            return initOffLineConfig();
        } else {
            DynamicConfigResponse result = JsonUtil.fromJson(option, DynamicConfigResponse.class);
            if (result == null) {
                result = initOffLineConfig();
            }
            return result;
        }
    }


    /**
     * 取出货源匹配接口配置的缓存
     */
    private static DynamicConfigResponse getCargoDynamicConfig() {
        // Unlike getDynamicConfig, this has no offline fallback, so it returns null when nothing
        // is cached.
        String option = SharedprefToFileHelper.getCache(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF, DYNAMIC_CONFIG_OPTIONS_KEY_NEW);
        return TextUtils.isEmpty(option) ? null : JsonUtil.fromJson(option, DynamicConfigResponse.class);
    }

    private void saveCargoTypeFlag(boolean isEnable) {
        // Prefixing "" turns the boolean into "true" or "false", the only forms getCargoTypeFlag
        // reads back.
        SharedprefToFileHelper.saveCache(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF, DYNAMIC_CONFIG_OPTIONS_ENABLE_NEW_CARGO_TYPE, "" + isEnable);
    }

    private boolean getCargoTypeFlag() {
        String option = SharedprefToFileHelper.getCache(DYNAMIC_CONFIG_OPTIONS_SHARE_PREF, DYNAMIC_CONFIG_OPTIONS_ENABLE_NEW_CARGO_TYPE);
        // Only the exact string "true" enables the flag. A missing or unexpected value reads as
        // false.
        return !TextUtils.isEmpty(option) && "true".equals(option);
    }

    /**
     * Builds six groups with update time 0: cargo type, delete reason, car type, car length, memo
     * and auto refresh. It marks the response as offline data. Every other general-config getter
     * falls back to its own defaults while this is in use.
     */
    private DynamicConfigResponse initOffLineConfig() {
        DynamicConfigResponse response = new DynamicConfigResponse();
        List<ConfigBean> list = new ArrayList<>();

        ConfigBean bean1 = new ConfigBean();
        bean1.setOptions(getDefaultCargoTypeOptions());
        bean1.setOptionsServiceType(ServiceType.OPTION_SERVICE_TYPE_CARGO_TYPE.getType());
        bean1.setUpdateTime(0L);
        list.add(bean1);

        ConfigBean bean2 = new ConfigBean();
        bean2.setOptions(getDefaultCargoDelOptions());
        bean2.setOptionsServiceType(ServiceType.OPTION_SERVICE_TYPE_CARGO_DEL_REASON_TYPE.getType());
        bean2.setUpdateTime(0L);
        list.add(bean2);

        ConfigBean bean3 = new ConfigBean();
        bean3.setOptions(getDefaultCarTypeOptions());
        bean3.setOptionsServiceType(ServiceType.OPTION_SERVICE_TYPE_CAR_TYPE.getType());
        bean3.setUpdateTime(0L);
        list.add(bean3);

        ConfigBean bean4 = new ConfigBean();
        bean4.setOptions(getDefaultCarLengthOptions());
        bean4.setOptionsServiceType(ServiceType.OPTION_SERVICE_TYPE_CAR_LENGTH_TYPE.getType());
        bean4.setUpdateTime(0L);
        list.add(bean4);

        ConfigBean bean5 = new ConfigBean();
        bean5.setOptions(getDefaultMemoOptions());
        bean5.setOptionsServiceType(ServiceType.OPTION_SERVICE_TYPE_MEMO_TYPE.getType());
        bean5.setUpdateTime(0L);
        list.add(bean5);

        ConfigBean bean6 = new ConfigBean();
        bean6.setOptions(getDefaultCargoAutoRefreshOptions());
        bean6.setOptionsServiceType(ServiceType.OPTION_SERVICE_TYPE_CARGO_AUTO_REFRESH_HINT_TYPE.getType());
        bean6.setUpdateTime(0L);
        list.add(bean6);

        response.setOfflineData(true);
        response.setList(list);
        return response;
    }

    /**
     * ConfigOptionBean takes the value first and the name second. Here the values are "1" to "22".
     */
    private List<ConfigOptionBean> getDefaultCargoTypeOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(1), "普货"));
        options.add(new ConfigOptionBean(String.valueOf(2), "重货"));
        options.add(new ConfigOptionBean(String.valueOf(3), "泡货"));
        options.add(new ConfigOptionBean(String.valueOf(4), "设备"));
        options.add(new ConfigOptionBean(String.valueOf(5), "配件"));
        options.add(new ConfigOptionBean(String.valueOf(6), "百货"));
        options.add(new ConfigOptionBean(String.valueOf(7), "建材"));
        options.add(new ConfigOptionBean(String.valueOf(8), "食品"));
        options.add(new ConfigOptionBean(String.valueOf(9), "饮料"));
        options.add(new ConfigOptionBean(String.valueOf(10), "化工"));
        options.add(new ConfigOptionBean(String.valueOf(11), "水果"));
        options.add(new ConfigOptionBean(String.valueOf(12), "蔬菜"));
        options.add(new ConfigOptionBean(String.valueOf(13), "木材"));
        options.add(new ConfigOptionBean(String.valueOf(14), "煤炭"));
        options.add(new ConfigOptionBean(String.valueOf(15), "石材"));
        options.add(new ConfigOptionBean(String.valueOf(16), "家具"));
        options.add(new ConfigOptionBean(String.valueOf(17), "树苗"));
        options.add(new ConfigOptionBean(String.valueOf(18), "化肥"));
        options.add(new ConfigOptionBean(String.valueOf(19), "粮食"));
        options.add(new ConfigOptionBean(String.valueOf(20), "钢材"));
        options.add(new ConfigOptionBean(String.valueOf(21), "快递"));
        options.add(new ConfigOptionBean(String.valueOf(22), "饲料"));
        return options;
    }


    /**
     * Values run from 1 to 20, but the list is in display order, so 4, 3 and 2 appear out of
     * sequence.
     */
    private List<ConfigOptionBean> getDefaultNewCargoTypeOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(1), "农产品"));
        options.add(new ConfigOptionBean(String.valueOf(4), "机械设备"));
        options.add(new ConfigOptionBean(String.valueOf(3), "服饰纺织"));
        options.add(new ConfigOptionBean(String.valueOf(2), "建材"));
        options.add(new ConfigOptionBean(String.valueOf(5), "金属钢材"));
        options.add(new ConfigOptionBean(String.valueOf(6), "矿产"));
        options.add(new ConfigOptionBean(String.valueOf(7), "空包装"));
        options.add(new ConfigOptionBean(String.valueOf(8), "树苗木材"));
        options.add(new ConfigOptionBean(String.valueOf(9), "快消医药"));
        options.add(new ConfigOptionBean(String.valueOf(10), "食品饮料"));
        options.add(new ConfigOptionBean(String.valueOf(11), "配件"));
        options.add(new ConfigOptionBean(String.valueOf(12), "肉禽活鲜"));
        options.add(new ConfigOptionBean(String.valueOf(13), "农用物资"));
        options.add(new ConfigOptionBean(String.valueOf(14), "化工危品"));
        options.add(new ConfigOptionBean(String.valueOf(15), "废品废料"));
        options.add(new ConfigOptionBean(String.valueOf(16), "家具家居"));
        options.add(new ConfigOptionBean(String.valueOf(17), "零担快递"));
        options.add(new ConfigOptionBean(String.valueOf(18), "车辆"));
        options.add(new ConfigOptionBean(String.valueOf(19), "数码家电"));
        options.add(new ConfigOptionBean(String.valueOf(20), "办公文教"));
        return options;
    }

    /**
     * "三不超" is the entry that getMemoWellChosenList removes.
     */
    private List<ConfigOptionBean> getDefaultMemoOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(1), "三不超"));
        options.add(new ConfigOptionBean(String.valueOf(2), "需雨布"));
        options.add(new ConfigOptionBean(String.valueOf(3), "有禁区"));
        options.add(new ConfigOptionBean(String.valueOf(4), "需回单"));
        options.add(new ConfigOptionBean(String.valueOf(5), "需压车"));
        options.add(new ConfigOptionBean(String.valueOf(6), "禁止配货"));
        options.add(new ConfigOptionBean(String.valueOf(7), "全程高速"));
        options.add(new ConfigOptionBean(String.valueOf(8), "派人跟车"));
        options.add(new ConfigOptionBean(String.valueOf(9), "随时装"));
        options.add(new ConfigOptionBean(String.valueOf(10), "高价急走"));
        options.add(new ConfigOptionBean(String.valueOf(11), "绿通"));
        return options;
    }

    /**
     * The values start at 101, unlike the 1-based codes of the other default lists.
     */
    private List<ConfigOptionBean> getDefaultPackingType() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(101), "编织亚麻袋"));
        options.add(new ConfigOptionBean(String.valueOf(102), "集装箱"));
        options.add(new ConfigOptionBean(String.valueOf(103), "泡沫箱"));
        return options;
    }

    /**
     * "Other reason" uses value 99 rather than the next number after 4.
     */
    private List<ConfigOptionBean> getDefaultCargoDelOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(1), "已找到司机"));
        options.add(new ConfigOptionBean(String.valueOf(2), "货不走了"));
        options.add(new ConfigOptionBean(String.valueOf(3), "没找到车"));
        options.add(new ConfigOptionBean(String.valueOf(4), "指派失败删除"));
        options.add(new ConfigOptionBean(String.valueOf(99), "其他原因"));
        return options;
    }

    /**
     * Value and name are both the same label string.
     */
    private List<ConfigOptionBean> getDefaultCargoAutoRefreshOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean("智能刷新", "智能刷新"));
        return options;
    }

    /**
     * Whole lengths are built from ints, so String.valueOf(5) gives "5" while String.valueOf(1.8d)
     * gives "1.8". Each value therefore has no trailing ".0", and the name shows the same string
     * as the value.
     */
    private List<ConfigOptionBean> getDefaultCarLengthOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(1.8d), String.valueOf(1.8d)));
        options.add(new ConfigOptionBean(String.valueOf(2.7d), String.valueOf(2.7d)));
        options.add(new ConfigOptionBean(String.valueOf(3.8d), String.valueOf(3.8d)));
        options.add(new ConfigOptionBean(String.valueOf(4.2d), String.valueOf(4.2d)));
        options.add(new ConfigOptionBean(String.valueOf(5), String.valueOf(5)));
        options.add(new ConfigOptionBean(String.valueOf(6.2d), String.valueOf(6.2d)));
        options.add(new ConfigOptionBean(String.valueOf(6.8d), String.valueOf(6.8d)));
        options.add(new ConfigOptionBean(String.valueOf(7.7d), String.valueOf(7.7d)));
        options.add(new ConfigOptionBean(String.valueOf(8.2d), String.valueOf(8.2d)));
        options.add(new ConfigOptionBean(String.valueOf(8.7d), String.valueOf(8.7d)));
        options.add(new ConfigOptionBean(String.valueOf(9.6d), String.valueOf(9.6d)));
        options.add(new ConfigOptionBean(String.valueOf(11.7d), String.valueOf(11.7d)));
        options.add(new ConfigOptionBean(String.valueOf(12.5d), String.valueOf(12.5d)));
        options.add(new ConfigOptionBean(String.valueOf(13), String.valueOf(13)));
        options.add(new ConfigOptionBean(String.valueOf(13.7d), String.valueOf(13.7d)));
        options.add(new ConfigOptionBean(String.valueOf(15), String.valueOf(15)));
        options.add(new ConfigOptionBean(String.valueOf(16), String.valueOf(16)));
        options.add(new ConfigOptionBean(String.valueOf(17.5d), String.valueOf(17.5d)));
        return options;
    }

    /**
     * The last range has 1000 as its upper bound and is labelled "40以上" for display.
     */
    private List<ConfigOptionBean> getDefaultWeightOptions() {
        List<ConfigOptionBean> listFilterVOS = new ArrayList<>();
        listFilterVOS.add(new ConfigOptionBean("[0-5]", "0-5"));
        listFilterVOS.add(new ConfigOptionBean("[5-10]", "5-10"));
        listFilterVOS.add(new ConfigOptionBean("[10-20]", "10-20"));
        listFilterVOS.add(new ConfigOptionBean("[20-30]", "20-30"));
        listFilterVOS.add(new ConfigOptionBean("[30-40]", "30-40"));
        listFilterVOS.add(new ConfigOptionBean("[40-1000]", "40以上"));
        return listFilterVOS;
    }

    /**
     * Same format as the weight ranges, but the last range starts at 60.
     */
    private List<ConfigOptionBean> getDefaultVolumeOptions() {
        List<ConfigOptionBean> listFilterVOS = new ArrayList<>();
        listFilterVOS.add(new ConfigOptionBean("[0-5]", "0-5"));
        listFilterVOS.add(new ConfigOptionBean("[5-10]", "5-10"));
        listFilterVOS.add(new ConfigOptionBean("[10-20]", "10-20"));
        listFilterVOS.add(new ConfigOptionBean("[20-30]", "20-30"));
        listFilterVOS.add(new ConfigOptionBean("[30-60]", "30-60"));
        listFilterVOS.add(new ConfigOptionBean("[60-1000]", "60以上"));
        return listFilterVOS;
    }

    /**
     * Builds one of four filter groups by id. defaultIndex "0" selects the first entry, which is
     * the "-1" unlimited option in three of the groups. An unknown id gets only groupId and
     * defaultIndex, and its groups stay null.
     */
    public TruckLengthInfo getTruckLength(String id) {
        TruckLengthInfo truckLengthInfo = new TruckLengthInfo();
        truckLengthInfo.defaultIndex = "0";
        truckLengthInfo.groupId = id;
        List<ShortFilterModel> list = new ArrayList<>();
        if (FilterDynamicHelper.CARGO_CATEGORY.equals(id)) {
            truckLengthInfo.groupKey = "cargoCategory";
            truckLengthInfo.groupName = "货源类型";
            truckLengthInfo.layoutType = 1;
            truckLengthInfo.multiple = false;
            list.add(getModel("-1", "不限类型"));
            list.add(getModel("1", "满运宝"));
            truckLengthInfo.groups = list;
        } else if (FilterDynamicHelper.LOADINGTIME_LIST.equals(id)) {
            truckLengthInfo.groupKey = "loadingTimeList";
            truckLengthInfo.groupName = "装货时间";
            truckLengthInfo.layoutType = 1;
            truckLengthInfo.multiple = true;
            list.add(getModel("-1", "不限"));
            list.add(getModel("100", "今天"));
            list.add(getModel("200", "明天"));
            list.add(getModel("300", "明天以后"));
            truckLengthInfo.groups = list;
        } else if (FilterDynamicHelper.RANGE_TRUCKWEIGHTLIST.equals(id)) {
            truckLengthInfo.groupKey = "rangeTruckWeightList";
            truckLengthInfo.groupName = "重量范围";
            truckLengthInfo.layoutType = 2;
            truckLengthInfo.multiple = true;
            list.add(getModel("[0-5]", "0-5"));
            list.add(getModel("[5-10]", "5-10"));
            list.add(getModel("[10-20]", "10-20"));
            list.add(getModel("[20-30]", "20-30"));
            list.add(getModel("[30-40]", "30-40"));
            list.add(getModel("[40-1000]", "40以上"));
            truckLengthInfo.groups = list;
        } else if (FilterDynamicHelper.CARGOTYPE_LIST.equals(id)) {
            truckLengthInfo.groupKey = "cargoTypeList";
            truckLengthInfo.groupName = "货物类型";
            truckLengthInfo.layoutType = 1;
            truckLengthInfo.multiple = true;
            list.add(getModel("-1", "不限"));
            list.add(getModel("10005", "农产品"));
            list.add(getModel("2", "建材"));
            list.add(getModel("3", "服饰纺织"));
            list.add(getModel("22", "快递"));
            list.add(getModel("4", "机械设备"));
            list.add(getModel("5", "金属钢材"));
            list.add(getModel("6", "煤炭矿产"));
            list.add(getModel("7", "空包装"));
            list.add(getModel("8", "木材苗圃"));
            list.add(getModel("9", "快消医药"));
            list.add(getModel("10", "食品饮料"));
            list.add(getModel("11", "配件零件"));
            list.add(getModel("12", "肉禽活鲜"));
            list.add(getModel("13", "农用物资"));
            list.add(getModel("14", "化工危品"));
            list.add(getModel("15", "废品废料"));
            list.add(getModel("16", "家具家居"));
            list.add(getModel("17", "零担快递"));
            list.add(getModel("18", "车辆"));
            list.add(getModel("19", "数码家电"));
            list.add(getModel("20", "办公文教"));
            list.add(getModel("21", "其他"));
            list.add(getModel("203", "纸类"));
            list.add(getModel("209", "鲜活水产"));
            list.add(getModel("223", "设施用具"));
            list.add(getModel("10000", "水果"));
            list.add(getModel("10001", "蔬菜"));
            list.add(getModel("10002", "玉米"));
            list.add(getModel("10003", "粮食谷物"));
            list.add(getModel("10004", "经济作物"));
            truckLengthInfo.groups = list;
        }
        return truckLengthInfo;
    }

    /**
     * Value first, display name second, matching the ConfigOptionBean order used elsewhere.
     */
    private static ShortFilterModel getModel(String code, String name) {
        ShortFilterModel model1 = new ShortFilterModel();
        model1.setFilterId(code);
        model1.setFilterName(name);
        return model1;
    }


    /**
     * Smart ordering is offered only to the driver client. This changes the index of DEFAULT in
     * getDefaultGoodsDynamicFilterData.
     */
    private List<ConfigOptionBean> getDefaultCargoOrderMethodOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        if (ClientUtil.isDriverClient()) {
            options.add(new ConfigOptionBean("COMPREHENSIVE", "智能排序"));
        }
        options.add(new ConfigOptionBean("DEFAULT", "时间排序"));
        options.add(new ConfigOptionBean("DISTANCE", "距离排序"));
        return options;
    }

    /**
     * The "options" value is the JSON array that getNearByDistanceConfig wraps and parses.
     */
    private List<ConfigOptionBean> getDefaultNearbyCargoOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(0), "showTab"));
        options.add(new ConfigOptionBean("附近装货", "title"));
        options.add(new ConfigOptionBean("[{\"name\":\"20km\",\"value\":\"20\"},{\"name\":\"50km\",\"value\":\"50\"},{\"name\":\"100km\",\"value\":\"100\"},{\"name\":\"200km\",\"value\":\"200\"}]",
                "options"));
        return options;
    }

    /**
     * The only default key is "isNewcomer", so getIsNewDriver returns "0" for every key when no
     * server group exists.
     */
    private List<ConfigOptionBean> getDefaultNewDirverOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(0), "isNewcomer"));
        return options;
    }

    /**
     * Both switches default to "0", the same string as UI_CLOSE.
     */
    private List<ConfigOptionBean> getDefaultIntegrateChange() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean("0", "selectPlace"));
        options.add(new ConfigOptionBean("0", "selectTruck"));
        return options;
    }

    /**
     * The codes are not contiguous (there is a gap between 4 and 8 and a jump to 21). They are
     * passed through as plain strings.
     */
    private List<ConfigOptionBean> getDefaultCarTypeOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean(String.valueOf(1), "平板"));
        options.add(new ConfigOptionBean(String.valueOf(2), "高栏"));
        options.add(new ConfigOptionBean(String.valueOf(3), "厢式"));
        options.add(new ConfigOptionBean(String.valueOf(4), "集装箱"));
        options.add(new ConfigOptionBean(String.valueOf(8), "自卸"));
        options.add(new ConfigOptionBean(String.valueOf(9), "冷藏"));
        options.add(new ConfigOptionBean(String.valueOf(10), "保温"));
        options.add(new ConfigOptionBean(String.valueOf(12), "高低板"));
        options.add(new ConfigOptionBean(String.valueOf(13), "面包车"));
        options.add(new ConfigOptionBean(String.valueOf(14), "棉被车"));
        options.add(new ConfigOptionBean(String.valueOf(15), "爬梯车"));
        options.add(new ConfigOptionBean(String.valueOf(16), "飞翼车"));
        options.add(new ConfigOptionBean(String.valueOf(21), "小面包"));
        options.add(new ConfigOptionBean(String.valueOf(22), "中面包"));
        options.add(new ConfigOptionBean(String.valueOf(23), "小型平板"));
        return options;
    }

    /**
     * Values are plain kilometre numbers. The name adds the "km" label.
     */
    private List<ConfigOptionBean> getDefaultLoadingDistanceOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean("20", "20km"));
        options.add(new ConfigOptionBean("50", "50km"));
        options.add(new ConfigOptionBean("100", "100km"));
        options.add(new ConfigOptionBean("200", "200km"));
        return options;
    }

    /**
     * "2000-" has no upper bound and stands for the top range.
     */
    private List<ConfigOptionBean> getDefaultTransportDistanceOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean("0-200", "200km以内"));
        options.add(new ConfigOptionBean("200-500", "200-500km"));
        options.add(new ConfigOptionBean("500-1000", "500-1000km"));
        options.add(new ConfigOptionBean("1000-2000", "1000-2000km"));
        options.add(new ConfigOptionBean("2000-", "2000km以上"));
        return options;
    }

    /**
     * Same codes as the loading time filter in getTruckLength, without its "-1" unlimited entry.
     */
    private List<ConfigOptionBean> getDefaultLoadingTimeOptions() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean("100", "今天"));
        options.add(new ConfigOptionBean("200", "明天"));
        options.add(new ConfigOptionBean("300", "明天以后"));
        return options;
    }

    /**
     * Used only when the voice group is absent. getVoiceOption then looks the requested name up in
     * this map.
     */
    private List<ConfigOptionBean> getDefaultVoiceOption() {
        List<ConfigOptionBean> options = new ArrayList<>();
        options.add(new ConfigOptionBean("试试这么说：\n南京到上海，平板，13米", "clickVoiceButton"));
        options.add(new ConfigOptionBean("1", "stopTimeTry"));
        options.add(new ConfigOptionBean("未匹配到搜索条件", "regFailTitle"));
        options.add(new ConfigOptionBean("请靠近说话，尽量使用普通话", "regFailMsg"));
        options.add(new ConfigOptionBean("15", "regFailOverTime"));
        return options;
    }

    /**
     * Each code is compared with a bean's options service type. The getter decides whether the
     * general config or the matching config is searched, so a code only works in the source its
     * getter reads.
     */
    private enum ServiceType {

        /**
         * 货物类型接口类型
         */
        OPTION_SERVICE_TYPE_CARGO_TYPE(1000),

        /**
         * 报价单货物类型接口
         **/
        OPTION_SERVICE_TYPE_QUOTE_CARGO_TYPE(1001),

        /**
         * 货源删除原因接口
         **/
        OPTION_SERVICE_TYPE_CARGO_DEL_REASON_TYPE(1100),

        /**
         * 货源自动刷新提示接口
         **/
        OPTION_SERVICE_TYPE_CARGO_AUTO_REFRESH_HINT_TYPE(1101),

        /**
         * 备注类型接口
         **/
        OPTION_SERVICE_TYPE_MEMO_TYPE(1200),

        /**
         * 车长类型接口
         **/
        OPTION_SERVICE_TYPE_CAR_LENGTH_TYPE(2000),

        /**
         * 车型类型接口
         **/
        OPTION_SERVICE_TYPE_CAR_TYPE(2001),

        /**
         * 司机使用车型
         **/
        OPTION_SERVICE_TYPE_USE_TRUCK_TYPE(2002),

        /**
         * 司机货源必选项
         **/
        OPTION_SERVICE_TYPE_REQUIRED_SETTING(3000),

        /**
         * 货源搜索排序方式
         **/
        OPTION_SERVICE_TYPE_ORDER_METHOD(4000),

        /**
         * 装货日期类型接口
         **/
        OPTION_SERVICE_TYPE_LOADING_TIME(5000),

        /**
         * 包装类型接口
         **/
        OPTION_SERVICE_TYPE_PACKING_TYPE(5100),

        /**
         * 附近装货距离配置接口
         **/
        OPTION_SERVICE_TYPE_LOADING_DISTANCE(6000),

        /**
         * 运输距离配置接口
         **/
        OPTION_SERVICE_TYPE_TRANSPORT_DISTANCE(6100),

        /**
         * 新货物类型接口
         **/
        OPTION_SERVICE_TYPE_CARGO_TYPE_NEW(7000),

        /**
         * cargo 重量
         */
        OPTION_SERVICE_TYPE_CARGO_WEIGHT(8000),

        /**
         * 语音查询描述文案等配置
         */
        OPTION_SERVICE_TYPE_VOICE(9000),

        /**
         * 是否展示语音入口
         */
        OPTION_SERVICE_TYPE_VOICE_SWITCH(10000),

        /**
         * 货源页 tabName 等配置
         */
        OPTION_SERVICE_TYPE_TAB_NAME(11000),

        /**
         * 推送型货源配置
         **/
        OPTION_SERVICE_TYPE_SUBSCRIBE_CONFIG(12000),
        /**
         * 动态模板配置
         **/
        OPTION_SERVICE_TYPE_DYNAMIC_TEMPLATE_CONFIG(13000),
        /**
         * 新列表与搜索框一体化灰度接口
         **/
        OPTION_SERVICE_TYPE_INTEGRATE_GRAY(14000),
        /**
         * 附近装货
         **/
        OPTION_SERVICE_TYPE_NEARBY_CARGO(15000),
        /**
         * 新司机配置
         **/
        OPTION_SERVICE_TYPE_NEW_DRIVER(16000),
        /**
         * 列表页冷链货源筛选
         **/
        OPTION_SERVICE_TYPE_COLD_CHAIN_FILTER(17000),
        /**
         * 新人活动弹窗配置
         **/
        OPTION_SERVICE_TYPE_NEW_USER_ACTIVITY_PROMOTION(18000),
        /**
         * 抢单相关提示文案
         **/
        OPTION_SERVICE_TYPE_AUCTION_AUTH(19000),

        /**
         * 司机货源列表滑动删除 和 货源详情弹窗删除配置
         **/
        OPTION_SERVICE_TYPE_SWIPE_REMOVE_CARGO(20000),

        /**
         * 冷链货源提醒开关
         **/
        OPTION_SERVICE_TYPE_COLD_CARGO_REMIND(21000),

        /**
         * 快递三轮车认证和限制开关
         **/
        OPTION_SERVICE_TYPE_TRICYCLE_AUTH(22000),

        /**
         * 列表页拨打电话后的弹窗
         **/
        OPTION_SERVICE_CALL_POP_WINDOW(23000),

        /**
         * 朋友推荐菜单配置
         **/
        OPTION_SERVICE_LINDAN_MEBU(24000),

        /**
         * cargo 体积
         */
        OPTION_SERVICE_TYPE_CARGO_VOLUME(25000);

        /**
         * The int code compared by the lookup methods.
         */
        private int type;

        /**
         * Every constant passes its code here. Two constants must not share a code, because the
         * lookups return the first bean with that code.
         */
        ServiceType(int type) {
            this.type = type;
        }

        /**
         * Read by getConfigBeanByType, getCargoConfigBeanByType and initOffLineConfig.
         */
        public int getType() {
            return type;
        }

    }
}
