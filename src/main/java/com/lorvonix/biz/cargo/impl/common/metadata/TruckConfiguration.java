/*
 * Keeps lookup tables from truck length and truck type codes to display labels, and hands out
 * AttributeApi views over them. Six static maps are filled by the single instance's constructor.
 * Four come from the dynamic config's length and type option lists (plain and Expand variants),
 * and two from NewConfigUtil's helper lists (Retract). The same refresh runs again whenever the
 * dynamic config reports updated options. The static API methods wrap these maps, some with a
 * Filter that hides placeholder keys or renames labels. Four of them cache their API in the
 * instance on first call.
 */
package com.lorvonix.biz.cargo.impl.common.metadata;

import android.text.TextUtils;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.common.list.list.model.TruckLengthBean;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.biz.host.api.cargo.metadata.StringAttributeApi;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class TruckConfiguration {

    /**
     * Length key "-3" with the "other" label, the same pair refreshTruckLengths appends as the
     * last length entry.
     */
    public static final AttributeBean<String, String> TRUCK_LENGTH_OTHERS = new AttributeBean<>("-3", PluginCargoContextUtil.get().getString(R.string.other));
    public static final AttributeBean<Integer, String> TRUCK_TYPE_NO_LIMIT = new AttributeBean<>(-1, PluginCargoContextUtil.get().getString(R.string.unlimited));
    /**
     * Cached APIs, created lazily on the first call of the matching static method and then
     * returned as-is. There is no locking around the null check.
     */
    private AttributeApi<Integer, String> truckTypeApiForShow;
    private AttributeApi<Integer, String> truckTypeApiForPublish;
    private AttributeApi<Integer, String> truckTypeApiForAddTruck;
    private AttributeApi<String, String> truckLengthApiForPublish;
    /**
     * Map objects are created once in the constructor and afterwards only cleared and refilled in
     * place, never reassigned.
     */
    private static LinkedHashMap<String, String> sTruckLengthMap;
    private static LinkedHashMap<Integer, String> sTruckTypeMap;
    private static LinkedHashMap<String, String> sTruckLengthExpandMap;
    private static LinkedHashMap<Integer, String> sTruckTypeExpandMap;
    private static LinkedHashMap<String, String> sTruckLengthRetractMap;
    private static LinkedHashMap<Integer, String> sTruckTypeRetractMap;

    /**
     * Built during class initialization, after the two constants above, so the first use of any
     * static member fills every map and registers the update callback.
     */
    private static TruckConfiguration sInstance = new TruckConfiguration();

    /**
     * 展示用货车类型，不做过滤
     */
    public static AttributeApi<Integer, String> truckTypeApiForShow() {
        if (sInstance.truckTypeApiForShow == null) {
            sInstance.truckTypeApiForShow = truckTypeApi(null);
        }
        return sInstance.truckTypeApiForShow;
    }

    /**
     * 发货界面货车类型：忽略 0；未开启“不限车型”时同时忽略 -1
     */
    public static AttributeApi<Integer, String> truckTypeApiForPublish() {
        if (sInstance.truckTypeApiForPublish == null) {
            // Keys 0 and -1 are hidden here. Key -1 is the entry that refreshTruckTypes adds
            // first.
            sInstance.truckTypeApiForPublish = truckTypeApi(new Filter<Integer, String>() {
                @Override
                public List<Integer> ignoreKeys() {
                    // The flag is read inside ignoreKeys, not when the filter is built, so the
                    // result follows the config at the moment ignoreKeys is called.
                    boolean showPublishCarTypeUnLimit = CargoDynamicConfigDataSource.getInstance().showPublishCarTypeUnLimit();
                    if (showPublishCarTypeUnLimit) {
                        return Collections.singletonList(0);
                    } else {
                        return Arrays.asList(0, -1);
                    }
                }

                @Override
                public String modifyValue(Integer key, String value) {
                    // Relabels -1 with the plain "unlimited" string instead of the
                    // truck_type_unlimited label stored in sTruckTypeMap.
                    if (key.intValue() == -1) {
                        return PluginCargoContextUtil.get().getString(R.string.unlimited);
                    } else {
                        return value;
                    }
                }
            });
        }
        return sInstance.truckTypeApiForPublish;
    }

    /**
     * 加车界面货车类型：忽略 -1 和 0
     */
    public static AttributeApi<Integer, String> truckTypeApiForAddTruck() {
        if (sInstance.truckTypeApiForAddTruck == null) {
            sInstance.truckTypeApiForAddTruck = truckTypeApi(new Filter<Integer, String>() {
                @Override
                public List<Integer> ignoreKeys() {
                    return Arrays.asList(-1, 0);
                }

                @Override
                public String modifyValue(Integer key, String value) {
                    return value;
                }
            });
        }
        return sInstance.truckTypeApiForAddTruck;
    }

    /**
     * 发货界面货车长度：忽略 -1 和 -2
     */
    public static AttributeApi<String, String> truckLengthApiForPublish() {
        if (sInstance.truckLengthApiForPublish == null) {
            sInstance.truckLengthApiForPublish = truckLengthApi(new Filter<String, String>() {
                @Override
                public List<String> ignoreKeys() {
                    // "-1" is the placeholder pair that refreshTruckLengths puts first. "-2" is
                    // also excluded whenever the config supplies that key.
                    return Arrays.asList("-1", "-2");
                }

                @Override
                public String modifyValue(String key, String value) {
                    return value;
                }
            });
        }
        return sInstance.truckLengthApiForPublish;
    }

    /**
     * 按车型值返回展示文本，未匹配时返回“其他”
     */
    public static AttributeApi<Integer, String> truckTypeApi(Filter<Integer, String> filter) {
        // Each call builds a new API over sTruckTypeMap. Only the fixed methods above cache one.
        return new StringAttributeApi<Integer>(sTruckTypeMap, filter) {
            @Override
            public String get(Integer key) {
                // Unmatched keys return the localized "other" text rather than the parent's
                // default. The length APIs below pass no such default.
                return super.get(key, PluginCargoContextUtil.get().getString(R.string.other));
            }
        };
    }

    /**
     * 按车型值从 Expand 配置返回展示文本，未匹配时返回“其他”
     */
    public static AttributeApi<Integer, String> truckTypeExpandApi(Filter<Integer, String> filter) {
        return new StringAttributeApi<Integer>(sTruckTypeExpandMap, filter) {
            @Override
            public String get(Integer key) {
                return super.get(key, PluginCargoContextUtil.get().getString(R.string.other));
            }
        };
    }

    /**
     * 按车型值从 Retract 配置返回展示文本，未匹配时返回“其他”
     */
    public static AttributeApi<Integer, String> truckTypeRetractApi(Filter<Integer, String> filter) {
        return new StringAttributeApi<Integer>(sTruckTypeRetractMap, filter) {
            @Override
            public String get(Integer key) {
                return super.get(key, PluginCargoContextUtil.get().getString(R.string.other));
            }
        };
    }

    /**
     * 传String 返回汽车长度的展示文本
     */
    public static AttributeApi<String, String> truckLengthApi(Filter<String, String> filter) {
        return new StringAttributeApi<String>(sTruckLengthMap, filter);
    }

    /**
     * 传String 从 Expand 配置返回汽车长度的展示文本
     */
    public static AttributeApi<String, String> truckLengthExpandApi(Filter<String, String> filter) {
        return new StringAttributeApi<String>(sTruckLengthExpandMap, filter);
    }

    /**
     * 传String 从 Retract 配置返回汽车长度的展示文本
     */
    public static AttributeApi<String, String> truckLengthRetractApi(Filter<String, String> filter) {
        return new StringAttributeApi<String>(sTruckLengthRetractMap, filter);
    }

    /**
     * Private and called only for sInstance, so the callback below is registered exactly once.
     */
    private TruckConfiguration() {
        sTruckLengthMap = new LinkedHashMap<>();
        sTruckTypeMap = new LinkedHashMap<>();
        sTruckLengthExpandMap = new LinkedHashMap<>();
        sTruckTypeExpandMap = new LinkedHashMap<>();
        sTruckLengthRetractMap = new LinkedHashMap<>();
        sTruckTypeRetractMap = new LinkedHashMap<>();
        // Fills the maps from the current config before the listener exists, so they are usable
        // right after class initialization.
        refreshData();
        CargoDynamicConfigDataSource.getInstance().registerFetchCallBack(new CargoDynamicConfigDataSource.IDynamicConfigFetchListener() {
            @Override
            public void onConfigOptionsUpdated() {
                refreshData();
            }
        });
    }

    /**
     * Length and type lists from the dynamic config feed both the plain and Expand maps, while the
     * NewConfigUtil helper lists feed only the Retract maps.
     */
    private void refreshData() {
        List<ConfigOptionBean> lengthSource = CargoDynamicConfigDataSource.getInstance().getCarLengthList();
        List<ConfigOptionBean> typeSource = CargoDynamicConfigDataSource.getInstance().getCarTypeList();
        List<TruckLengthBean> sTruckLengthHelperJson = NewConfigUtil.getTruckLengthHelper();
        List<TruckLengthBean> sTruckTypeHelperJson = NewConfigUtil.getTruckTypeHelper();
        refreshTruckLengths(lengthSource);
        refreshTruckLengthsExpand(lengthSource);
        refreshTruckTypes(typeSource);
        refreshTruckTypesExpand(typeSource);
        refreshTruckLengthsRetract(sTruckLengthHelperJson);
        refreshTruckTypesRetract(sTruckTypeHelperJson);
    }

    private void refreshTruckLengths(List<ConfigOptionBean> beans) {
        // The empty check comes before clear, so an empty or missing source keeps the previous
        // entries instead of wiping them.
        if (CollectionUtil.isEmpty(beans)) {
            return;
        }
        sTruckLengthMap.clear();
        // LinkedHashMap keeps insertion order: "-1" first, config items in list order, "-3" last.
        // If the config itself has "-3", the pair stays in its original slot but its label becomes
        // "other".
        sTruckLengthMap.put("-1", "-1");
        for (int i = 0; i < beans.size(); i++) {
            // Items that are null or have an empty value or name are skipped. A repeated value
            // keeps its first position and takes the later name.
            if (beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).getOptionValue()) && !TextUtils.isEmpty(beans.get(i).getOptionName())) {
                sTruckLengthMap.put(beans.get(i).getOptionValue(), beans.get(i).getOptionName());
            }
        }
        // 最后一项是 其它
        sTruckLengthMap.put("-3", PluginCargoContextUtil.get().getString(R.string.other));
    }

    private void refreshTruckLengthsExpand(List<ConfigOptionBean> beans) {
        // Unlike refreshTruckLengths, this clears first, so an empty source leaves the Expand map
        // empty. No "-1" placeholder is added.
        sTruckLengthExpandMap.clear();
        if (CollectionUtil.isEmpty(beans)) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).getOptionValue()) && !TextUtils.isEmpty(beans.get(i).getOptionName())) {
                sTruckLengthExpandMap.put(beans.get(i).getOptionValue(), beans.get(i).getOptionName());
            }
        }
        // 最后一项是 其它
        sTruckLengthExpandMap.put("-3", PluginCargoContextUtil.get().getString(R.string.other));
    }

    /**
     * Filled from NewConfigUtil's helper list with no "-1" or "-3" entries, and cleared even when
     * that list is empty.
     */
    private void refreshTruckLengthsRetract(List<TruckLengthBean> beans) {
        sTruckLengthRetractMap.clear();
        if (CollectionUtil.isEmpty(beans)) {
            return;
        }
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).value) && !TextUtils.isEmpty(beans.get(i).displayName)) {
                sTruckLengthRetractMap.put(beans.get(i).value, beans.get(i).displayName);
            }
        }
    }

    private void refreshTruckTypes(List<ConfigOptionBean> beans) {
        if (CollectionUtil.isEmpty(beans)) {
            return;
        }
        // Skipped for an empty source like the length map, so the old type entries survive an
        // empty update.
        sTruckTypeMap.clear();
        // -1 goes in first with the "truck type unlimited" label. Publish filters hide or relabel
        // it, and the add-truck filter hides it.
        sTruckTypeMap.put(-1, PluginCargoContextUtil.get().getString(R.string.truck_type_unlimited));
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).getOptionValue()) && !TextUtils.isEmpty(beans.get(i).getOptionName())) {
                // A non-numeric option value is skipped.
                try {
                    sTruckTypeMap.put(Integer.parseInt(beans.get(i).getOptionValue()), beans.get(i).getOptionName());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // Called only after a non-empty rebuild. An empty source returns early and does not call
        // it.
        TruckLengthAndTypeUtils.initTruckTypeApi();
    }

    private void refreshTruckTypesExpand(List<ConfigOptionBean> beans) {
        if (CollectionUtil.isEmpty(beans)) {
            return;
        }
        // Keys come from NumberUtil.getInteger with -2 as the second argument, rather than the
        // parseInt-and-skip used in refreshTruckTypes.
        sTruckTypeExpandMap.clear();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).getOptionValue()) && !TextUtils.isEmpty(beans.get(i).getOptionName())) {
                sTruckTypeExpandMap.put(NumberUtil.getInteger(beans.get(i).getOptionValue(), -2), beans.get(i).getOptionName());
            }
        }
        // Called after the Expand map is rebuilt as well, so one refreshData with a non-empty type
        // list calls initTruckTypeApi twice.
        TruckLengthAndTypeUtils.initTruckTypeApi();
    }

    private void refreshTruckTypesRetract(List<TruckLengthBean> beans) {
        if (CollectionUtil.isEmpty(beans)) {
            return;
        }
        // Cleared only for a non-empty helper list, unlike refreshTruckLengthsRetract, which
        // clears before its empty check.
        sTruckTypeRetractMap.clear();
        for (int i = 0; i < beans.size(); i++) {
            if (beans.get(i) != null && !TextUtils.isEmpty(beans.get(i).value) && !TextUtils.isEmpty(beans.get(i).displayName)) {
                sTruckTypeRetractMap.put(NumberUtil.getInteger(beans.get(i).value, -2), beans.get(i).displayName);
            }
        }
    }
}
