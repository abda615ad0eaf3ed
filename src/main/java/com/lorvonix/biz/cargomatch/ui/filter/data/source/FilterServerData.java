/*
 * Holds filter option lists delivered by the server, split into per-page sections plus a common
 * section. Each public getter maps a page name to its section through getCustomDataByPagename. It
 * returns that section's field when it is non-null, and otherwise the same field of common. A null
 * result therefore means neither the page section nor common supplies that filter.
 * Page-independent extras are exposed separately as an ExtraInfo through getExtra.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.source;

import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.extra.ExtraInfo;

/**
 * 服务端下发的 data 数据封装类
 */
public class FilterServerData {

    /**
     * Page sections; which one is used depends on the exact page name matched in
     * getCustomDataByPagename, and a null section sends every lookup for that page to common.
     */
    private SourceItem cargoList; // 货源列表
    private SourceItem orderCargoList; // 订单货源列表
    private SourceItem ltlShareGoodsList; // 路线货源
    private SourceItem wholeGoodsList; // 整车货源
    private SourceItem cashbackCargoList; // 返现货源列表
    private SourceItem coldStorageCargoList; // 冷链货源
    /**
     * Fallback for every getter, field by field; if common is null, any filter the page section
     * lacks comes back as null.
     */
    private SourceItem common; // 通用配置

    /**
     * Returned unchanged by getExtra, with no default substituted here.
     */
    private ExtraInfo extra; // 额外的信息

    /**
     * Example: for "cargolist" with cargoList.sortType null, the first branch is skipped and
     * common.sortType is returned; an unknown page name goes straight to common.
     */
    public FilterSourceData getSortTypeData(String pagename) {
        AppMethodBeat.i(237145);
        FilterSourceData sortType = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.sortType != null) {
            sortType = customData.sortType;
            // Every return path calls AppMethodBeat.o with the same id passed to AppMethodBeat.i
            // at entry, which keeps the trace enter and exit paired; any new early return must do
            // the same.
            AppMethodBeat.o(237145);
            return sortType;
        }
        sortType = (common == null) ? null : common.sortType;
        AppMethodBeat.o(237145);
        return sortType;
    }

    /**
     * Same page-then-common lookup as getSortTypeData, applied to cargoType.
     */
    public FilterSourceData getCargoTypeData(String pagename) {
        AppMethodBeat.i(237146);
        FilterSourceData cargoType = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.cargoType != null) {
            cargoType = customData.cargoType;
            AppMethodBeat.o(237146);
            return cargoType;
        }
        cargoType = (common == null) ? null : common.cargoType;
        AppMethodBeat.o(237146);
        return cargoType;
    }

    public FilterSourceData getTruckLengthData(String pagename) {
        AppMethodBeat.i(237147);
        FilterSourceData truckLength = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.truckLength != null) {
            truckLength = customData.truckLength;
            AppMethodBeat.o(237147);
            return truckLength;
        }
        truckLength = (common == null) ? null : common.truckLength;
        AppMethodBeat.o(237147);
        return truckLength;
    }

    public FilterSourceData getTruckTypeData(String pagename) {
        AppMethodBeat.i(237148);
        FilterSourceData truckType = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.truckType != null) {
            truckType = customData.truckType;
            AppMethodBeat.o(237148);
            return truckType;
        }
        truckType = (common == null) ? null : common.truckType;
        AppMethodBeat.o(237148);
        return truckType;
    }

    public FilterSourceData getLoadingTimeData(String pagename) {
        AppMethodBeat.i(237149);
        FilterSourceData loadingTime = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.loadingTime != null) {
            loadingTime = customData.loadingTime;
            AppMethodBeat.o(237149);
            return loadingTime;
        }
        loadingTime = (common == null) ? null : common.loadingTime;
        AppMethodBeat.o(237149);
        return loadingTime;
    }


    /**
     * A page section that has cargoWeight shadows common entirely; the two lists are never merged.
     */
    public FilterSourceData getCargoWeightData(String pagename) {
        AppMethodBeat.i(237150);
        FilterSourceData cargoWeight = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.cargoWeight != null) {
            cargoWeight = customData.cargoWeight;
            AppMethodBeat.o(237150);
            return cargoWeight;
        }
        cargoWeight = (common == null) ? null : common.cargoWeight;
        AppMethodBeat.o(237150);
        return cargoWeight;
    }

    public FilterSourceData getUseCarTypeData(String pagename) {
        AppMethodBeat.i(237151);
        FilterSourceData useCarType = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.useCarType != null) {
            useCarType = customData.useCarType;
            AppMethodBeat.o(237151);
            return useCarType;
        }
        useCarType = (common == null) ? null : common.useCarType;
        AppMethodBeat.o(237151);
        return useCarType;
    }

    public FilterSourceData getCargoAttributionData(String pagename) {
        AppMethodBeat.i(237152);
        FilterSourceData cargoAttribution = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.cargoAttribution != null) {
            cargoAttribution = customData.cargoAttribution;
            AppMethodBeat.o(237152);
            return cargoAttribution;
        }
        cargoAttribution = (common == null) ? null : common.cargoAttribution;
        AppMethodBeat.o(237152);
        return cargoAttribution;
    }

    /**
     * Reads the searchOnlyList field of each section, whose name differs from the getter's.
     */
    public FilterSourceData getSearchOnlyData(String pagename) {
        AppMethodBeat.i(237153);
        FilterSourceData searchOnly = null;

        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.searchOnlyList != null) {
            searchOnly = customData.searchOnlyList;
            AppMethodBeat.o(237153);
            return searchOnly;
        }
        searchOnly = (common == null) ? null : common.searchOnlyList;
        AppMethodBeat.o(237153);
        return searchOnly;
    }

    /**
     * Same lookup as the other getters, but without the AppMethodBeat trace calls.
     */
    public FilterSourceData getCargoCapacityData(String pagename) {
        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.cargoCapacity != null) {
            return customData.cargoCapacity;
        }
        return (common == null) ? null : common.cargoCapacity;
    }

    public FilterSourceData getLoadDistanceData(String pagename) {
        SourceItem customData = getCustomDataByPagename(pagename);
        if (customData != null && customData.loadDistance != null) {
            return customData.loadDistance;
        }
        return (common == null) ? null : common.loadDistance;
    }

    /**
     * Returns the section for a page name, or null when the name is empty or matches no case.
     */
    private SourceItem getCustomDataByPagename(String pagename) {
        AppMethodBeat.i(237154);
        // This guard also catches a null name, which would otherwise make the String switch below
        // throw a NullPointerException.
        if (TextUtils.isEmpty(pagename)) {
            AppMethodBeat.o(237154);
            return null;
        }
        SourceItem customData = null;
        // Matching is exact and case-sensitive; the cashback case is "cashback_cargolist", with no
        // underscore before "list", so other spellings fall to default.
        switch (pagename) {
            case "order_cargo_list":
                customData = orderCargoList;
                break;
            case "ltl_share_goods_list":
                customData = ltlShareGoodsList;
                break;
            case "whole_goods_list":
                customData = wholeGoodsList;
                break;
            case "cashback_cargolist":
                customData = cashbackCargoList;
                break;
            case "cold_storage_cargo_list":
                customData = coldStorageCargoList;
                break;
            case "cargolist":
                customData = cargoList;
                break;
            // Unmatched names leave customData null, so callers fall back to common.
            default:
                break;
        }
        AppMethodBeat.o(237154);
        return customData;
    }

    /**
     * One field per filter module; a null field means that module is taken from common instead.
     */
    public static class SourceItem {
        public FilterSourceData cargoType;
        public FilterSourceData truckType; // 车型
        public FilterSourceData truckLength; // 车长
        public FilterSourceData loadingTime; // 装车时间
        public FilterSourceData cargoWeight; // 货重
        public FilterSourceData searchOnlyList;
        public FilterSourceData sortType; // 排序
        public FilterSourceData useCarType; // 用车类型
        public FilterSourceData cargoAttribution; // 货源归属
        public FilterSourceData cargoCapacity;
        public FilterSourceData loadDistance;
    }


    /**
     * Returns null when extra was never set; no default is applied here.
     */
    public ExtraInfo getExtra() {
        return extra;
    }
}
