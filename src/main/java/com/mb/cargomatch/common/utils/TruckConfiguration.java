/*
 * Keeps six lookup tables that map truck length or type codes to display names. The plain and
 * expand tables are filled from the dynamic config data source's option lists, and the retract
 * tables from NewConfigUtil helper lists. The static initializer builds one instance whose
 * constructor creates the maps, fills them once, and registers a callback that refills them
 * whenever the data source reports updated options. Each factory method wraps one map in a
 * StringAttributeApi with the caller's filter. The maps are refilled in place and never reassigned
 * after class loading.
 */
package com.mb.cargomatch.common.utils;

import android.text.TextUtils;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.biz.host.api.cargo.metadata.StringAttributeApi;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.LinkedHashMap;
import java.util.List;

public class TruckConfiguration {

    /**
     * 不限车型的定义
     * */
    public final static AttributeBean<Integer, String> TRUCK_TYPE_NO_LIMIT = new AttributeBean<Integer, String>(-1, PluginCargoContextUtil.get().getString(R.string.unlimited));

    /**
     * Length tables are keyed by the option value string as given; type tables are keyed by an
     * Integer derived from it.
     */
    private static LinkedHashMap<String, String> sTruckLengthMap;
    private static LinkedHashMap<Integer, String> sTruckTypeMap;

    private static LinkedHashMap<String, String> sTruckLengthExpandMap;
    private static LinkedHashMap<Integer, String> sTruckTypeExpandMap;

    private static LinkedHashMap<String, String> sTruckLengthRetractMap;
    private static LinkedHashMap<Integer, String> sTruckTypeRetractMap;

    // 构造时初始化各映射并注册配置更新回调
    static {
        // Static initializers run in textual order, so TRUCK_TYPE_NO_LIMIT is already set when
        // this runs; the new instance itself is not stored.
        new TruckConfiguration();
    }

    public static AttributeApi<Integer, String> truckTypeApi(Filter<Integer, String> filter) {
        return new StringAttributeApi<Integer>(sTruckTypeMap, filter) {
            @Override
            public String get(Integer key) {
                // Delegates to the base get with the localized "other" string as its second
                // argument; the expand and retract type variants below do the same.
                return super.get(key, PluginCargoContextUtil.get().getString(R.string.other));
            }
        };
    }

    public static AttributeApi<Integer, String> truckTypeExpandApi(Filter<Integer, String> filter) {
        return new StringAttributeApi<Integer>(sTruckTypeExpandMap, filter) {
            @Override
            public String get(Integer key) {
                return super.get(key, PluginCargoContextUtil.get().getString(R.string.other));
            }
        };
    }

    public static AttributeApi<Integer, String> truckTypeRetractApi(Filter<Integer, String> filter) {
        return new StringAttributeApi<Integer>(sTruckTypeRetractMap, filter) {
            @Override
            public String get(Integer key) {
                return super.get(key, PluginCargoContextUtil.get().getString(R.string.other));
            }
        };
    }

    public static AttributeApi<String, String> truckLengthApi(Filter<String, String> filter) {
        // Length lookups use the base get unchanged, with no "other" value supplied here.
        return new StringAttributeApi<>(sTruckLengthMap, filter);
    }

    public static AttributeApi<String, String> truckLengthExpandApi(Filter<String, String> filter) {
        return new StringAttributeApi<>(sTruckLengthExpandMap, filter);
    }

    public static AttributeApi<String, String> truckLengthRetractApi(Filter<String, String> filter) {
        return new StringAttributeApi<>(sTruckLengthRetractMap, filter);
    }

    private TruckConfiguration() {
        sTruckLengthMap = new LinkedHashMap<>();
        sTruckTypeMap = new LinkedHashMap<>();
        sTruckLengthExpandMap = new LinkedHashMap<>();
        sTruckTypeExpandMap = new LinkedHashMap<>();
        sTruckLengthRetractMap = new LinkedHashMap<>();
        sTruckTypeRetractMap = new LinkedHashMap<>();
        // The maps are filled before the callback is registered, so they hold data even if no
        // update ever arrives; the callback keeps this instance reachable and reruns the same
        // refresh.
        refreshData();
        CargoDynamicConfigDataSource.getInstance().registerFetchCallBack(new CargoDynamicConfigDataSource.IDynamicConfigFetchListener() {
            @Override
            public void onConfigOptionsUpdated() {
                refreshData();
            }
        });
    }

    private void refreshData() {
        List<ConfigOptionBean> carLengthLists = CargoDynamicConfigDataSource.getInstance().getCarLengthList();
        List<ConfigOptionBean> carTypeLists = CargoDynamicConfigDataSource.getInstance().getCarTypeList();

        // The retract tables use these helper lists, not the data-source lists fetched above.
        List<TruckLengthBean> lengthLists = NewConfigUtil.getTruckLengthHelper();
        List<TruckLengthBean> typeLists = NewConfigUtil.getTruckTypeHelper();

        refreshTruckLengths(carLengthLists);
        refreshTruckLengthsExpand(carLengthLists);

        refreshTruckTypes(carTypeLists);
        refreshTruckTypesExpand(carTypeLists);

        refreshTruckLengthsRetract(lengthLists);
        refreshTruckTypesRetract(typeLists);

    }

    private void refreshTruckLengths(List<ConfigOptionBean> optionDTOs) {
        // An empty list returns before clearing, so the previous entries stay; the expand variant
        // clears first and is left empty instead.
        if (CollectionUtil.isEmpty(optionDTOs)) return;
        sTruckLengthMap.clear();
        // Each rebuild puts "-1" first and "-3" mapped to "other" last, with the valid options in
        // their given order between them; a repeated value overwrites the name but keeps its first
        // position in the LinkedHashMap.
        sTruckLengthMap.put("-1", "-1");
        for (int i = 0; i < optionDTOs.size(); i++) {
            // Entries with a null bean or an empty value or name are dropped.
            if (optionDTOs.get(i) == null || TextUtils.isEmpty(optionDTOs.get(i).getOptionValue()) || TextUtils.isEmpty(optionDTOs.get(i).getOptionName())) continue;
            sTruckLengthMap.put(optionDTOs.get(i).getOptionValue(), optionDTOs.get(i).getOptionName());
        }
        sTruckLengthMap.put("-3", PluginCargoContextUtil.get().getString(R.string.other));

    }

    private void refreshTruckLengthsExpand(List<ConfigOptionBean> optionDTOs) {
        sTruckLengthExpandMap.clear();
        if (CollectionUtil.isEmpty(optionDTOs)) return;
        for (int i = 0; i < optionDTOs.size(); i++) {
            if (optionDTOs.get(i) == null || TextUtils.isEmpty(optionDTOs.get(i).getOptionValue()) || TextUtils.isEmpty(optionDTOs.get(i).getOptionName())) continue;
            sTruckLengthExpandMap.put(optionDTOs.get(i).getOptionValue(), optionDTOs.get(i).getOptionName());
        }
        // Unlike the plain table there is no "-1" entry, only the options followed by "-3".
        sTruckLengthExpandMap.put("-3", PluginCargoContextUtil.get().getString(R.string.other));
    }

    private void refreshTruckLengthsRetract(List<TruckLengthBean> optionDTOs) {
        // Clears before the empty check, so an empty helper list leaves this table empty; no extra
        // entries are added.
        sTruckLengthRetractMap.clear();
        if (CollectionUtil.isEmpty(optionDTOs)) return;
        for (int i = 0; i < optionDTOs.size(); i++) {
            if (optionDTOs.get(i) == null || TextUtils.isEmpty(optionDTOs.get(i).value) || TextUtils.isEmpty(optionDTOs.get(i).displayName)) continue;
            sTruckLengthRetractMap.put(optionDTOs.get(i).value, optionDTOs.get(i).displayName);
        }
    }

    private void refreshTruckTypes(List<ConfigOptionBean> optionDTOs) {
        if (CollectionUtil.isEmpty(optionDTOs)) return;
        sTruckTypeMap.clear();
        // Example: option values "5" and "12" with names A and B give {-1: unlimited text, 5: A,
        // 12: B}, in that order.
        sTruckTypeMap.put(-1, PluginCargoContextUtil.get().getString(R.string.truck_type_unlimited));
        for (int i = 0; i < optionDTOs.size(); i++) {
            if (optionDTOs.get(i) == null || TextUtils.isEmpty(optionDTOs.get(i).getOptionValue()) || TextUtils.isEmpty(optionDTOs.get(i).getOptionName())) continue;
            // A non-numeric option value is skipped.
            try {
                sTruckTypeMap.put(Integer.parseInt(optionDTOs.get(i).getOptionValue()), optionDTOs.get(i).getOptionName());
            } catch (NumberFormatException ignored) {
            }
        }
        // Runs only after a non-empty rebuild; refreshTruckTypesExpand calls it again, so each
        // refreshData triggers it twice when the type list is non-empty.
        TruckLengthAndTypeUtils.initTruckTypeApi();
    }

    private void refreshTruckTypesExpand(List<ConfigOptionBean> optionDTOs) {
        if (CollectionUtil.isEmpty(optionDTOs)) {
            return;
        }
        sTruckTypeExpandMap.clear();
        for (int i = 0; i < optionDTOs.size(); i++) {
            if (optionDTOs.get(i) == null || TextUtils.isEmpty(optionDTOs.get(i).getOptionValue()) || TextUtils.isEmpty(optionDTOs.get(i).getOptionName())) {
                continue;
            }

            // Keys go through NumberUtil.getInteger with -2 as its second argument rather than
            // Integer.parseInt, so an entry is put for every valid option instead of non-numeric
            // values being skipped as in the plain table.
            sTruckTypeExpandMap.put(NumberUtil.getInteger(optionDTOs.get(i).getOptionValue(), -2), optionDTOs.get(i).getOptionName());
        }
        TruckLengthAndTypeUtils.initTruckTypeApi();
    }

    private void refreshTruckTypesRetract(List<TruckLengthBean> optionDTOs) {
        // Keeps the old entries when the helper list is empty, unlike the retract length table,
        // which is cleared.
        if (CollectionUtil.isEmpty(optionDTOs)) return;
        sTruckTypeRetractMap.clear();
        for (int i = 0; i < optionDTOs.size(); i++) {
            if (optionDTOs.get(i) == null || TextUtils.isEmpty(optionDTOs.get(i).value) || TextUtils.isEmpty(optionDTOs.get(i).displayName)) continue;
            sTruckTypeRetractMap.put(NumberUtil.getInteger(optionDTOs.get(i).value, -2), optionDTOs.get(i).displayName);
        }
    }
}
