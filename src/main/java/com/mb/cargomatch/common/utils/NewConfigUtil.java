/*
 * Static accessors that read server-delivered configs and turn them into values for the cargo list
 * and filter screens: gray-release flags, agreement alert limits, refresh texts, frequently used
 * truck lengths and types, filter-assistant lists and authorization tip texts. Several accessors
 * fall back to a default such as false, 0 or an empty list when their config is missing, while
 * getUsuallyUseTruckType returns null instead. Each call fetches its config through the config's
 * getter.
 */
package com.mb.cargomatch.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.mb.cargomatch.common.serverconfig.CMConfigManager;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.AgreementGuideConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.CapacityAssistantConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.LineGuideConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.UserAuthorizedConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.UserFilterAssistantConfig;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.UserFilterOftenConfig;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ptr.RefreshTextConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewConfigUtil {

    /**
     * Returns true only when a config exists, its page list is non-empty, and the given non-empty
     * page name is in that list. For example, page "a" with pageList [a, b] gives true, and a null
     * or empty page gives false.
     */
    public static boolean isCapacityAssistantGray(String page) {
        CapacityAssistantConfig config = CapacityAssistantConfig.getConfig();
        if (config != null
                && !CollectionUtil.isEmpty(config.pageList)
                && !TextUtils.isEmpty(page)
                && config.pageList.contains(page)) {
            return true;
        }
        return false;
    }

    public static int getAlertIntervalTime() {
        // The config stored under id 24000 is cast to AgreementGuideConfig. Without that config,
        // both alert values read as 0.
        AgreementGuideConfig config = (AgreementGuideConfig) CMConfigManager.getInstance().getConfig(24000);
        return config == null ? 0 : config.alertIntervalTime;
    }

    public static int getAlertNumber() {
        AgreementGuideConfig config = (AgreementGuideConfig) CMConfigManager.getInstance().getConfig(24000);
        return config == null ? 0 : config.alertNumber;
    }

    public static RefreshTextConfig getRefreshTextConfig() {
        // Only the begin text is set; every other refresh text keeps the builder's defaults.
        return new RefreshTextConfig.Builder()
                .setRefreshBeginText("更新中，本次找货服务由示例平台提供")
                .build();
    }

    /**
     * The list pages pass their page name; every page shows the same refresh texts.
     */
    public static RefreshTextConfig getRefreshTextConfig(String pageName) {
        return getRefreshTextConfig();
    }

    /**
     * The context is not used; the call goes through the page-name overload to the same config.
     */
    public static RefreshTextConfig getRefreshTextConfig(Context context, String pageName) {
        return getRefreshTextConfig(pageName);
    }

    /**
     * Merges the often-used lengths and then the often-used types into one new list. For example,
     * 2 lengths and 1 type give 3 entries, with the lengths first. The needHide flag is not
     * consulted here.
     */
    public static List<TruckLengthBean> getTruckLengthOften() {
        List<TruckLengthBean> needHideDataList = new ArrayList<>();
        UserFilterOftenConfig filterOftenConfig = UserFilterOftenConfig.getConfig();
        if (CollectionUtil.isNotEmpty(filterOftenConfig.truckLengthList)) {
            needHideDataList.addAll(filterOftenConfig.truckLengthList);
        }
        if (CollectionUtil.isNotEmpty(filterOftenConfig.truckTypeList)) {
            needHideDataList.addAll(filterOftenConfig.truckTypeList);
        }
        return needHideDataList;
    }

    /**
     * Returns an empty list, never null, when needHide is set or no lengths are configured. Each
     * bean maps its value and displayName into a FilterItemData.
     */
    public static List<FilterItemData> getUsuallyUseTruckLength() {
        UserFilterOftenConfig filterOftenConfig = UserFilterOftenConfig.getConfig();
        List<FilterItemData> filterItemDataList = new ArrayList<>();
        if (!NewConfigUtil.isNeedHide()) {
            if (filterOftenConfig != null && !CollectionUtil.isEmpty(filterOftenConfig.truckLengthList)) {
                for (TruckLengthBean truckLengthBean : filterOftenConfig.truckLengthList) {
                    filterItemDataList.add(new FilterItemData(truckLengthBean.value, truckLengthBean.displayName));
                }
                return filterItemDataList;
            }
        }
        return filterItemDataList;
    }

    public static List<FilterItemData> getUsuallyUseTruckType() {
        UserFilterOftenConfig filterOftenConfig = UserFilterOftenConfig.getConfig();
        if (isNeedHide() || filterOftenConfig == null || CollectionUtil.isEmpty(filterOftenConfig.truckTypeList)) {
            // Unlike the length variant, this returns null in the hidden or empty case, so callers
            // must check for null.
            return null;
        }
        List<FilterItemData> filterItemDataList = new ArrayList<>();
        for (TruckLengthBean truckLengthBean : filterOftenConfig.truckTypeList) {
            filterItemDataList.add(new FilterItemData(truckLengthBean.value, truckLengthBean.displayName));
        }
        return filterItemDataList;
    }

    public static boolean isNeedHide() {
        UserFilterOftenConfig filterOftenConfig = UserFilterOftenConfig.getConfig();
        // A missing config means nothing is hidden.
        if (filterOftenConfig != null) {
            return filterOftenConfig.needHide;
        }
        return false;
    }

    public static List<TruckLengthBean> getTruckLengthHelper() {
        UserFilterAssistantConfig config = UserFilterAssistantConfig.getConfig();
        if (config != null && CollectionUtil.isNotEmpty(config.truckLengthList)) {
            // The config's own list is returned rather than a copy, so changes a caller makes
            // reach the config. Otherwise a fresh empty list is returned.
            return config.truckLengthList;
        }
        return new ArrayList<>();
    }

    public static List<TruckLengthBean> getTruckTypeHelper() {
        UserFilterAssistantConfig config = UserFilterAssistantConfig.getConfig();
        if (config != null && CollectionUtil.isNotEmpty(config.truckTypeList)) {
            return config.truckTypeList;
        }
        return new ArrayList<>();
    }

    public static HashMap<String, String> getCallAuthTip() {
        HashMap<String, String> authTip = new HashMap<>();
        // Both tip maps use the same key and differ only in which UserAuthorizedConfig field
        // supplies the text.
        authTip.put("kUserAuditCheckAuthStatusAlertSubTitleKey", UserAuthorizedConfig.getConfig().callCargoThroughCargoListText);
        return authTip;
    }

    public static HashMap<String, String> getCargoAuthTip() {
        HashMap<String, String> authTip = new HashMap<>();
        authTip.put("kUserAuditCheckAuthStatusAlertSubTitleKey", UserAuthorizedConfig.getConfig().enterDetailThroughCargoListText);
        return authTip;
    }

    public static boolean isHitLineGuideGray() {
        return LineGuideConfig.getConfig().hitGray;
    }

    /**
     * Both accuracy-precision accessors return fixed values, false and -1, whatever any config
     * holds.
     */
    public static boolean accuracyPrecisionAccessible() {
        return false;
    }

    public static int accuracyPrecisionGrayValue() {
        return -1;
    }
}
