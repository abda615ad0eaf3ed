/*
 * Supplies the option lists for a cargo-list filter panel, keyed by a source string: sort order,
 * truck length and type, loading time, cargo weight, volume and type, use-car type, attribution,
 * distances and "search only" tags. Most getters call getSourceData, which parses the platform
 * ListFilterConfig JSON anew. The getter then asks the parsed FilterServerData for that category's
 * block for the source, and falls back to a hard-coded FilterSourceData when the config or block
 * is absent. Full lists are rebuilt item by item. Closed lists and the rights, quality, category,
 * property and more lists come straight from their source objects. The only state kept is a cached
 * sort list for "cargolist".
 */
package com.mb.cargomatch.common.ui.filter.data;

import android.text.TextUtils;

import com.mb.cargomatch.cold.cold.CCExperiment;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ListFilterConfig;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterServerData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterSourceData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.extra.ExtraInfo;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.AllNewFilterForSubscribeUtils;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Single-constant enum, so INSTANCE is the one shared helper, and its sort-list cache is shared by
 * every caller.
 */
public enum FilterDataHelper {
    INSTANCE;

    /**
     * Predefined "search only" items. getSearchOnlyData copies their key and value into new
     * objects rather than adding these shared instances to its fallback list.
     */
    public static final FilterItemData MYB_UNIQ = new FilterItemData("1", "满运宝");
    public static final FilterItemData COLD_UNIQ = new FilterItemData("1001", "冷运专享");
    public static final FilterItemData COLD_COMMISSION = new FilterItemData("1002", "悬赏货源");
    public static final FilterItemData COLD_VALUABLE = new FilterItemData("1003", "有价货源");
    public static final FilterItemData COLD_READ_SECONDS = new FilterItemData("1004", "读秒好货");

    /**
     * Storage key under which saveSourceDataFromNet writes the parsed server data.
     */
    private String LIST_FILTER_SOURCE_DATA = "LIST_FILTER_SOURCE_DATA";

    /**
     * 保存server端下发的过滤信息
     */
    public void saveSourceDataFromNet(String data) {
        // A null or empty payload returns early and leaves whatever is already stored untouched.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        // Parsed before storing, so the storage entry holds a FilterServerData object rather than
        // the raw JSON text.
        FilterServerData sourceData = JsonUtil.fromJson(data, FilterServerData.class);
        CMModuleHelper.getStorage().put(LIST_FILTER_SOURCE_DATA, sourceData);
    }

    public FilterServerData getSourceData() {
        // Reads the platform config, not the storage entry written by saveSourceDataFromNet. A
        // null config yields null, which every caller here treats as "use local defaults".
        ListFilterConfig config = ListFilterConfig.getPlatformConfig();
        // Parsed on every call and not kept, so each category getter runs its own JSON parse of
        // config.filterData.
        return config == null ? null : JsonUtil.fromJson(config.filterData, FilterServerData.class);
    }

    /**
     * Cache used only for source "cargolist". It is filled on the first request and never cleared,
     * so later config changes do not reach it.
     */
    private List<FilterItemData> mSortListForCargoList;

    public List<FilterItemData> getSortList(String source) {
        // A null source, and any source other than "cargolist", goes to the uncached branch.
        if (source != null && source.equals("cargolist")) {
            if (mSortListForCargoList == null) {
                // Built once from getSortData, which may itself be the local fallback if no config
                // was available at that moment.
                mSortListForCargoList = getDataFromFilterSourceData(getSortData(source));
            }
            // The same list instance is returned on every call, so a caller that modifies it
            // changes what later callers see.
            return mSortListForCargoList;
        } else {
            // Other sources get a freshly copied list on each call.
            return getDataFromFilterSourceData(getSortData(source));
        }
    }

    public List<String> getSortDefaultSeletedList(String source) {
        // May return null when the sort block has no default selection. The local fallback always
        // defines one, COMPREHENSIVE.
        return getDefaultSeletedData(getSortData(source));
    }

    public Long getResetDefaultTime(String source) {
        // Taken from the sort block. For the local fallback this is whatever a new
        // FilterSourceData holds by default.
        return getSortData(source).resetDefaultTime;
    }

    public Long getResetTimeDescribeCargo(String source) {
        FilterSourceData sourceData = getSortData(source);
        // A missing value maps to -1, so callers get a number even when the server omits the
        // field.
        return sourceData.resetTimeDescribeCargo == null ? -1L : sourceData.resetTimeDescribeCargo;
    }

    public boolean getIsHitSortTypeLine(String source) {
        return getSortData(source).isHitSortTypeLine;
    }

    public FilterSourceData getSortData(String source) {
        FilterServerData data = getSourceData();
        // Falls back when there is no parsed config at all, or when it has no sort block for this
        // source. getSortTypeData is called again below, so it must give the same answer both
        // times.
        if (data == null || data.getSortTypeData(source) == null) {
            FilterSourceData sortSourceData = new FilterSourceData();

            // The default selection is a separate FilterItemData from the list's first entry; the
            // two match only by key "COMPREHENSIVE".
            sortSourceData.defaultSelectedList = new ArrayList<>(Arrays.asList(new FilterItemData("COMPREHENSIVE", "智能排序")));

            sortSourceData.list = new ArrayList<>();
            // Fallback options in display order: smart sort, time sort, distance sort.
            sortSourceData.list.add(new FilterItemData("COMPREHENSIVE", "智能排序"));
            sortSourceData.list.add(new FilterItemData("DEFAULT", "时间排序"));
            sortSourceData.list.add(new FilterItemData("DISTANCE", "距离排序"));

            return sortSourceData;
        }
        // The server block is returned as is, so its defaultSelectedList and list drive the panel
        // directly.
        return data.getSortTypeData(source);
    }

    public List<FilterItemData> getTruckLengthList(String source) {
        return getDataFromFilterSourceData(getTruckLengthData(source));
    }

    public List<FilterItemData> getTruckLengthClosedList(String source) {
        FilterSourceData data = getTruckLengthData(source);
        // A non-empty server closed list wins and is returned as the same list object, not a copy.
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        List<FilterItemData> list = getTruckLengthList(source);
        // Otherwise the closed view shows the first four of the full list; with the 18 local
        // lengths that is 1.8, 2.7, 3.8 and 4.2. subList is a view over the freshly built copy, so
        // no shared data is touched.
        return list.size() > 4 ? list.subList(0, 4) : list;
    }

    public List<String> getTruckLengthDefaultSeletedList(String source) {
        return getDefaultSeletedData(getTruckLengthData(source));
    }

    /**
     * The fallback has no defaultSelectedList, so getTruckLengthDefaultSeletedList returns null in
     * that case.
     */
    private FilterSourceData getTruckLengthData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getTruckLengthData(source) == null) {
            FilterSourceData lengthSourceData = new FilterSourceData();

            lengthSourceData.list = new ArrayList<>();
            // String.valueOf on a double gives its decimal text, so 1.8 becomes "1.8", while
            // String.valueOf(5) on an int gives "5". Each key therefore equals its label.
            lengthSourceData.list.add(new FilterItemData(String.valueOf(1.8), "1.8"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(2.7), "2.7"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(3.8), "3.8"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(4.2), "4.2"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(5), "5"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(6.2), "6.2"));

            lengthSourceData.list.add(new FilterItemData(String.valueOf(6.8), "6.8"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(7.7), "7.7"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(8.2), "8.2"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(8.7), "8.7"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(9.6), "9.6"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(11.7), "11.7"));

            lengthSourceData.list.add(new FilterItemData(String.valueOf(12.5), "12.5"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(13), "13"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(13.7), "13.7"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(15), "15"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(16), "16"));
            lengthSourceData.list.add(new FilterItemData(String.valueOf(17.5), "17.5"));
            return lengthSourceData;
        }
        return data.getTruckLengthData(source);
    }

    public List<FilterItemData> getTruckTypeList(String source) {
        return getDataFromFilterSourceData(getTruckTypeData(source));
    }

    /**
     * Same rule as the truck length closed list: a non-empty server closed list, else the first
     * four items. Locally those are 平板, 高栏, 厢式 and 集装箱.
     */
    public List<FilterItemData> getTruckTypeClosedList(String source) {
        FilterSourceData data = getTruckTypeData(source);
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        List<FilterItemData> list = getTruckTypeList(source);
        return list.size() > 4 ? list.subList(0, 4) : list;
    }

    public List<String> getTruckTypeDefaultSeletedList(String source) {
        return getDefaultSeletedData(getTruckTypeData(source));
    }

    private FilterSourceData getTruckTypeData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getTruckTypeData(source) == null) {
            FilterSourceData filterSourceData = new FilterSourceData();
            filterSourceData.list = new ArrayList<>();
            // Keys are not contiguous (1 to 4, 8 to 10, 12 to 16, 21 to 23). Keep each key with
            // its label when editing, since the gaps are part of the data.
            filterSourceData.list.add(new FilterItemData(String.valueOf(1), "平板"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(2), "高栏"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(3), "厢式"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(4), "集装箱"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(8), "自卸"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(9), "冷藏"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(10), "保温"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(12), "高低板"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(13), "面包车"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(14), "棉被车"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(15), "爬梯车"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(16), "飞翼车"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(21), "小面包"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(22), "中面包"));
            filterSourceData.list.add(new FilterItemData(String.valueOf(23), "小型平板"));
            return filterSourceData;
        }
        return data.getTruckTypeData(source);
    }

    public List<FilterItemData> getLoadingTimeList(String source) {
        // The full list is copied and then passed through removeLoadTimeData, which returns it
        // unchanged.
        return removeLoadTimeData(source, getDataFromFilterSourceData(getLoadingTimeData(source)));
    }

    public List<FilterItemData> getLoadingTimeClosedList(String source) {
        FilterSourceData data = getLoadingTimeData(source);
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            // Unlike the other closed lists, every path here goes through removeLoadTimeData.
            return removeLoadTimeData(source, data.closedList);
        }
        List<FilterItemData> list = getLoadingTimeList(source);
        // The fallback list has already been through removeLoadTimeData inside getLoadingTimeList,
        // so it passes through a second time. With the three local entries (今天, 明天, 明天以后), the
        // four-item cut leaves all three.
        return removeLoadTimeData(source, list.size() > 4 ? list.subList(0, 4) : list);
    }

    public List<String> getLoadingTimeDefaultSeletedList(String source) {
        return getDefaultSeletedData(getLoadingTimeData(source));
    }

    private FilterSourceData getLoadingTimeData(String source) {
        FilterServerData data = getSourceData();
        // Same fallback rule as the other categories: no config, or no loading-time block for this
        // source.
        if (data == null || data.getLoadingTimeData(source) == null) {
            FilterSourceData localSourceData = new FilterSourceData();

            localSourceData.list = new ArrayList<>();
            localSourceData.list.add(new FilterItemData("100", "今天"));
            localSourceData.list.add(new FilterItemData("200", "明天"));
            localSourceData.list.add(new FilterItemData("300", "明天以后"));
            return localSourceData;
        }
        return data.getLoadingTimeData(source);
    }

    /**
     * Returns its input as is and does not use source. Any filtering added here applies to both
     * the full and closed loading-time lists.
     */
    private List<FilterItemData> removeLoadTimeData(String source, List<FilterItemData> list) {
        return list;
    }

    public List<FilterItemData> getCargoWeightList(String source) {
        return getDataFromFilterSourceData(getCargoWeightData(source));
    }

    public List<FilterItemData> getCargoWeightClosedList(String source) {
        FilterSourceData data = getCargoWeightData(source);
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        List<FilterItemData> list = getCargoWeightList(source);
        // The local weight data has six ranges, so the closed view shows 0-5 through 30-40.
        return list.size() > 4 ? list.subList(0, 4) : list;
    }

    public List<String> getCargoWeightDefaultSeletedList(String source) {
        return getDefaultSeletedData(getCargoWeightData(source));
    }

    public List<FilterItemData> getCargoCapacityList(String source) {
        return getDataFromFilterSourceData(getCargoCapacityData(source));
    }

    public List<FilterItemData> getCargoCapacityClosedList(String source) {
        FilterSourceData data = getCargoCapacityData(source);
        if (data != null && CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        List<FilterItemData> list = getCargoCapacityList(source);
        // The local capacity data has six ranges, so the closed view shows the first four, 0-25
        // through 60-80.
        return list.size() > 4 ? list.subList(0, 4) : list;
    }

    public List<String> getCargoCapacityDefaultSelectedList(String source) {
        return getDefaultSeletedData(getCargoCapacityData(source));
    }

    private FilterSourceData getCargoWeightData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getCargoWeightData(source) == null) {
            FilterSourceData weightSourceData = new FilterSourceData();

            weightSourceData.list = new ArrayList<>();
            // Keys carry a range in brackets, e.g. "[5-10]". The top bucket is written as the
            // bounded range "[40-1000]" while its label reads 40以上.
            weightSourceData.list.add(new FilterItemData("[0-5]", "0-5"));
            weightSourceData.list.add(new FilterItemData("[5-10]", "5-10"));
            weightSourceData.list.add(new FilterItemData("[10-20]", "10-20"));
            weightSourceData.list.add(new FilterItemData("[20-30]", "20-30"));
            weightSourceData.list.add(new FilterItemData("[30-40]", "30-40"));
            weightSourceData.list.add(new FilterItemData("[40-1000]", "40以上"));
            return weightSourceData;
        }
        return data.getCargoWeightData(source);
    }

    private FilterSourceData getCargoCapacityData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getCargoCapacityData(source) == null) {
            FilterSourceData weightSourceData = new FilterSourceData();
            weightSourceData.list = new ArrayList<>();
            // Same bracket format for volume, with "[150-99999]" as the top bucket labelled 150以上.
            weightSourceData.list.add(new FilterItemData("[0-25]", "0-25"));
            weightSourceData.list.add(new FilterItemData("[25-40]", "25-40"));
            weightSourceData.list.add(new FilterItemData("[40-60]", "40-60"));
            weightSourceData.list.add(new FilterItemData("[60-80]", "60-80"));
            weightSourceData.list.add(new FilterItemData("[80-150]", "80-150"));
            weightSourceData.list.add(new FilterItemData("[150-99999]", "150以上"));
            return weightSourceData;
        }
        return data.getCargoCapacityData(source);
    }

    public List<FilterItemData> getCargoTypeList(String source) {
        return getDataFromFilterSourceData(getCargoTypeData(source));
    }

    public List<FilterItemData> getCargoTypeClosedList(String source) {
        FilterSourceData data = getCargoTypeData(source);
        // Unlike truck length or weight, a missing server closed list gives an empty list here
        // rather than a truncated full list.
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        return new ArrayList<>();
    }

    public List<FilterItemData> getCargoGoodsCategoryClosedList(String source) {
        // Returns null for every source, so callers must handle null.
        return null;
    }

    public List<String> getCargoTypeDefaultSeletedList(String source) {
        return getDefaultSeletedData(getCargoTypeData(source));
    }

    private FilterSourceData getCargoTypeData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getCargoTypeData(source) == null) {
            FilterSourceData cargoTypeSourceData = new FilterSourceData();

            cargoTypeSourceData.list = new ArrayList<>();
            // Fallback entries are not in key order (1, 4, 3, 2, then 5 onward). The list order is
            // the display order, and getCargoTypeList keeps it.
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(1), "农产品"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(4), "机械设备"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(3), "服饰纺织"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(2), "建材"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(5), "金属钢材"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(6), "矿产"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(7), "空包装"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(8), "树苗木材"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(9), "快消医药"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(10), "食品饮料"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(11), "配件"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(12), "肉禽活鲜"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(13), "农用物资"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(14), "化工危品"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(15), "废品废料"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(16), "家具家居"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(17), "零担快递"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(18), "车辆"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(19), "数码家电"));
            cargoTypeSourceData.list.add(new FilterItemData(String.valueOf(20), "办公文教"));
            return cargoTypeSourceData;
        }
        return data.getCargoTypeData(source);
    }

    public List<FilterItemData> getUseCarTypeList(String source) {
        return getDataFromFilterSourceData(getUseCarTypeData(source));
    }

    public List<FilterItemData> getUseCarTypeClosedList(String source) {
        FilterSourceData data = getUseCarTypeData(source);
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        // A missing server closed list yields null here, not an empty list as in
        // getCargoTypeClosedList.
        return null;
    }

    public List<String> getUseCarTypeDefaultSeletedList(String source) {
        return getDefaultSeletedData(getUseCarTypeData(source));
    }

    private FilterSourceData getUseCarTypeData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getUseCarTypeData(source) == null) {
            FilterSourceData filterSourceData = new FilterSourceData();

            filterSourceData.list = new ArrayList<>();
            // Two local options, keyed "0" and "1".
            filterSourceData.list.add(new FilterItemData("0", "整车"));
            filterSourceData.list.add(new FilterItemData("1", "零担"));
            return filterSourceData;
        }
        return data.getUseCarTypeData(source);
    }

    public List<FilterItemData> getCargoAttributionList(String source) {
        return getDataFromFilterSourceData(getCargoAttributionData(source));
    }

    public List<FilterItemData> getCargoAttributionClosedList(String source) {
        FilterSourceData data = getCargoAttributionData(source);
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            return data.closedList;
        }
        // Same null-on-missing rule as the use-car type closed list.
        return null;
    }

    public List<String> getCargoAttributionDefaultSeletedList(String source) {
        return getDefaultSeletedData(getCargoAttributionData(source));
    }

    private FilterSourceData getCargoAttributionData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getCargoAttributionData(source) == null) {
            FilterSourceData sourceData = new FilterSourceData();

            sourceData.list = new ArrayList<>();
            // The local fallback has a single option.
            sourceData.list.add(new FilterItemData("1", "大件"));
            return sourceData;
        }
        return data.getCargoAttributionData(source);
    }

    public List<FilterItemData> getExclusiveRightsList(String source) {
        FilterSourceData data;
        // Only these two source names use the subscribe variant; null and every other source use
        // the general AllNewFilterUtils data.
        if (source != null && (source.equals("subscribe_cargolist") || source.equals("surround_subscribe"))) {
            data = AllNewFilterForSubscribeUtils.INSTANCE.getAllNewRightsList();
        } else {
            data = AllNewFilterUtils.INSTANCE.getAllNewRightsList();
        }
        // Returns the utility's own list object, not a copy, or null when it has no data. Unlike
        // the config-backed getters, there is no local fallback.
        return data != null ? data.list : null;
    }

    public List<FilterItemData> getExclusiveRightsClosedList(String source) {
        // Always null.
        return null;
    }

    public List<FilterItemData> getCargoGoodsQualityList(String source) {
        FilterSourceData data;
        // Same two-way source split as getExclusiveRightsList, again returning the utility's list
        // directly or null.
        if (source != null && (source.equals("subscribe_cargolist") || source.equals("surround_subscribe"))) {
            data = AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsQualityList();
        } else {
            data = AllNewFilterUtils.INSTANCE.getAllNewGoodsQualityList();
        }
        return data != null ? data.list : null;
    }

    public List<FilterItemData> getGoodsCategoryList(String source) {
        FilterSourceData data;
        // Same source split; a null result from the utility surfaces to the caller as null.
        if (source != null && (source.equals("subscribe_cargolist") || source.equals("surround_subscribe"))) {
            data = AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsCategoryList();
        } else {
            data = AllNewFilterUtils.INSTANCE.getAllNewGoodsCategoryList();
        }
        return data != null ? data.list : null;
    }

    public List<FilterItemData> getGoodsPropertyList(String source) {
        FilterSourceData data;
        // Same source split, with no local fallback list.
        if (source != null && (source.equals("subscribe_cargolist") || source.equals("surround_subscribe"))) {
            data = AllNewFilterForSubscribeUtils.INSTANCE.getAllNewGoodsPropertyList();
        } else {
            data = AllNewFilterUtils.INSTANCE.getAllNewGoodsPropertyList();
        }
        return data != null ? data.list : null;
    }

    public List<FilterItemData> getCargoGoodsQualityClosedList(String source) {
        // Always null, as is getCargoGoodsPropertyClosedList below.
        return null;
    }

    public List<FilterItemData> getCargoGoodsPropertyClosedList(String source) {
        return null;
    }

    public List<FilterItemData> getMoreList(String source) {
        // Ignores source and always uses the general utility, including for the subscribe sources.
        FilterSourceData data = AllNewFilterUtils.INSTANCE.getAllNewMoreFilterList();
        return data != null ? data.list : null;
    }

    /**
     * Built locally on every call; neither the source parameter nor the server config is
     * consulted, so these options cannot be changed remotely.
     */
    private FilterSourceData getEmptyDistanceData(String source) {
        FilterSourceData sourceData = new FilterSourceData();

        sourceData.list = new ArrayList<>();
        // 没有服务端给的筛选项，全部用客户端的
        sourceData.list.add(new FilterItemData(String.valueOf(30), "30公里内"));
        sourceData.list.add(new FilterItemData(String.valueOf(50), "50公里内"));
        sourceData.list.add(new FilterItemData(String.valueOf(75), "75公里内"));
        sourceData.list.add(new FilterItemData(String.valueOf(100), "100公里内"));
        sourceData.list.add(new FilterItemData(String.valueOf(150), "150公里内"));
        sourceData.list.add(new FilterItemData(String.valueOf(200), "200公里内"));
        return sourceData;
    }

    public List<FilterItemData> getLoadDistanceList(String source) {
        return getDataFromFilterSourceData(getLoadDistanceData(source));
    }

    public List<FilterItemData> getLoadDistanceClosedList(String source) {
        FilterSourceData data = getLoadDistanceData(source);
        if (CollectionUtil.isNotEmpty(data.closedList)) {
            // The server closed list is returned directly when non-empty, and null otherwise.
            return data.closedList;
        }
        return null;
    }

    private FilterSourceData getLoadDistanceData(String source) {
        FilterServerData data = getSourceData();
        if (data == null || data.getLoadDistanceData(source) == null) {
            FilterSourceData localLoadDistance = new FilterSourceData();

            localLoadDistance.list = new ArrayList<>();

            // Fallback keys are the kilometre figures shown in the labels: 20, 50, 100 and 101.
            localLoadDistance.list.add(new FilterItemData("20", "20km以内"));
            localLoadDistance.list.add(new FilterItemData("50", "50km以内"));
            localLoadDistance.list.add(new FilterItemData("100", "100km以内"));
            localLoadDistance.list.add(new FilterItemData("101", "101km以内"));

            return localLoadDistance;
        }
        return data.getLoadDistanceData(source);
    }

    public List<FilterItemData> getEmptyDistanceList(String source) {
        // Copies the locally built list, so the result is always the six options from 30 to 200
        // km.
        return getDataFromFilterSourceData(getEmptyDistanceData(source));
    }

    public List<FilterItemData> getSearchOnlyList(String source) {
        return getDataFromFilterSourceData(getSearchOnlyData(source));
    }

    private FilterSourceData getSearchOnlyData(String source) {
        FilterServerData data = getSourceData();
        // Falls back to the five predefined constants, in the order MYB_UNIQ followed by the four
        // COLD_ items.
        if (data == null || data.getSearchOnlyData(source) == null) {
            FilterSourceData onlyData = new FilterSourceData();

            onlyData.list = new ArrayList<>();

            // New items copy key and value, so edits to the fallback list cannot alter the shared
            // constants.
            onlyData.list.add(new FilterItemData(MYB_UNIQ.key, MYB_UNIQ.value));
            onlyData.list.add(new FilterItemData(COLD_UNIQ.key, COLD_UNIQ.value));
            onlyData.list.add(new FilterItemData(COLD_COMMISSION.key, COLD_COMMISSION.value));
            onlyData.list.add(new FilterItemData(COLD_VALUABLE.key, COLD_VALUABLE.value));
            onlyData.list.add(new FilterItemData(COLD_READ_SECONDS.key, COLD_READ_SECONDS.value));
            return onlyData;
        }
        return data.getSearchOnlyData(source);
    }

    public List<String> converFilterItemList2StringList(List<FilterItemData> list) {
        // Null or empty input gives a new empty list rather than null, so callers can iterate
        // without a null check.
        if (CollectionUtil.isEmpty(list)) {
            return new ArrayList<>();
        }

        List<String> strList = new ArrayList<>();
        for (FilterItemData data : list) {
            // Only keys are kept, in input order; e.g. items ("1", "满运宝") and ("1001", "冷运专享")
            // become ["1", "1001"]. Duplicate keys are kept as they appear.
            strList.add(data.key);
        }

        return strList;
    }

    /**
     * Shared by every full-list getter. It never returns null; a null source or an empty list
     * gives an empty result.
     */
    private List<FilterItemData> getDataFromFilterSourceData(FilterSourceData filterSourceData) {
        List<FilterItemData> result = new ArrayList<>();
        if (filterSourceData == null || CollectionUtil.isEmpty(filterSourceData.list)) {
            return result;
        }

        for (FilterItemData FilterItemData : filterSourceData.list) {
            // Each item is rebuilt from key and value only, so callers can change the returned
            // items without touching the server or fallback data.
            FilterItemData data = new FilterItemData();
            data.key = FilterItemData.key;
            data.value = FilterItemData.value;
            result.add(data);
        }
        return result;
    }

    private List<String> getDefaultSeletedData(FilterSourceData filterSourceData) {
        // Returns null, not an empty list, when there are no defaults. This differs from
        // getDataFromFilterSourceData, so default-selection callers must check for null.
        if (filterSourceData == null || CollectionUtil.isEmpty(filterSourceData.defaultSelectedList)) {
            return null;
        }

        List<String> result = new ArrayList<>();
        for (FilterItemData FilterItemData : filterSourceData.defaultSelectedList) {
            // Keys only, in the order the default selection lists them.
            result.add(FilterItemData.key);
        }
        return result;
    }

    public ExtraInfo getExtraInfo() {
        FilterServerData data = getSourceData();
        // A missing config or extra block yields a fresh ExtraInfo with its default field values,
        // so callers never receive null.
        if (data == null || data.getExtra() == null) {
            return new ExtraInfo();
        }
        return data.getExtra();
    }

    /**
     * 货车货源列表CC应用组件提供实验方案
     */
    public ExtraInfo getCCExtraInfo() {
        // Uses ListFilterConfig.getConfig, a different accessor from the getPlatformConfig that
        // getSourceData reads.
        ListFilterConfig config = ListFilterConfig.getConfig();

        // The experiment check runs first and short-circuits. Only when the GENERAL dispatch
        // experiment is on and this config carries filterServerData with an extra block is that
        // block used.
        if (CCExperiment.getDispatchExperiment(CCExperiment.Scene.GENERAL)
                && config.filterServerData != null
                && config.filterServerData.getExtra() != null) {
            return config.filterServerData.getExtra();
        }

        // Any other case falls back to the platform config's extra block, or to a new ExtraInfo.
        return getExtraInfo();
    }
}
