package com.lorvonix.biz.cargomatch.common.serverconfig.config;

import com.google.gson.JsonObject;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.CMConfigConstants;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterServerData;
import com.mb.cargomatch.common.serverconfig.CCConfigManager;

/**
 * 列表自动筛选
 */
public class ListFilterConfig extends Config {
    /**
     * Kept as a raw string; null when absent.
     */
    public String filterData;

    /**
     * The filter data of the cold-chain app component, already parsed.
     */
    public FilterServerData filterServerData;

    /**
     * The filters that a new day clears, by the filter's field in cargoDto and truckDto.
     */
    public DefaultEmptyOption defaultEmptyOption;

    public static class DefaultEmptyOption {
        public JsonObject cargoDto;

        public JsonObject truckDto;
    }

    /**
     * The config of the cold-chain app component; an empty one when there is none.
     */
    public static ListFilterConfig getConfig() {
        ListFilterConfig config = CCConfigManager.getInstance().getConfig(CMConfigConstants.LIST_FILTER);
        return config == null ? new ListFilterConfig() : config;
    }

    /**
     * The platform's config, or null.
     */
    public static ListFilterConfig getPlatformConfig() {
        return CMModuleHelper.getConfigHelper().getConfig(CMConfigConstants.LIST_FILTER);
    }
}
