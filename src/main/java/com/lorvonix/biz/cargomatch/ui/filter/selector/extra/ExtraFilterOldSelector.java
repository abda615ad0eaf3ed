/*
 * A clickable single-line text view that opens a truck length, truck type and cargo filter picker
 * through TruckLengthAndTypePickerHelper, and remembers the last pick for each page. The public
 * init(InitParams, CargoShortcutPicker, String) must run before any click, because it creates the
 * helper that every other method uses. After init sets up the helper's modules for the page, it
 * restores earlier choices from the default MMKV instance, under keys made of the page name plus a
 * fixed suffix. Each later pick stores the result, forwards it to the shortcut picker, writes it
 * back to MMKV and notifies the listener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.extra;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.lorvonix.biz.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class ExtraFilterOldSelector extends DrawableCenterTextView implements View.OnClickListener {
    /**
     * The helper and the page name are null until the public init runs, and mPickResult stays null
     * until the first non-null pick.
     */
    private TruckLengthAndTypePickerHelper mTruckPickerHelper;
    private PickResult mPickResult;
    private String pageName;

    /**
     * These are suffixes appended to pageName, so each page keeps its own saved choices in the
     * shared default MMKV store.
     */
    private String KEY_LAST_TRUCK_TYPES = "KEY_LAST_TRUCK_TYPES";
    private String KEY_LAST_TRUCK_LENGTHS = "KEY_LAST_TRUCK_LENGTHS";
    private String KEY_LAST_TRUCK_LOAD_STYLE = "KEY_LAST_TRUCK_LOAD_STYLE";
    private String KEY_LAST_CARGO_TAGS = "KEY_LAST_CARGO_TAGS";
    private String KEY_LAST_LOADING_TIME = "KEY_LAST_LOADING_TIME";
    private String KEY_LAST_CARGO_TYPES = "KEY_LAST_CARGO_TYPES";
    private String KEY_LAST_CARGO_WEIGHT = "KEY_LAST_CARGO_WEIGHT";
    private String KEY_LAST_CARGO_VOLUME = "KEY_LAST_CARGO_VOLUME";
    private OnPickSelectListener mPickSelectListener;

    public void setPickSelectListener(OnPickSelectListener pickSelectListener) {
        mPickSelectListener = pickSelectListener;
    }

    public ExtraFilterOldSelector(Context context) {
        this(context, null);
    }

    public ExtraFilterOldSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The init(context) called here is the private styling overload, so the picker helper still
     * does not exist after construction.
     */
    public ExtraFilterOldSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Picks one of two color state lists depending on AppClientUtil.isYMMApp for the plugin
        // context; the selected and unselected look then follows setSelected calls made by the
        // picker callbacks.
        setTextColor(AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? ContextCompat.getColorStateList(context, R.color.selector_place_text_color) : ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        setMaxLines(1);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        YmmLogger.commonLog().page(this.pageName).elementId("select").tap().enqueue();
        // mTruckPickerHelper is assigned only in the public init, so a click before that call
        // throws NullPointerException.
        mTruckPickerHelper.toggle(this);
    }

    /**
     * Throws IllegalArgumentException for a null or empty pageName. A null params turns off both
     * the use-car-type and volume modules. The listener is registered before initLastMsg, so all
     * later picks are saved under the same page keys.
     */
    public void init(InitParams params, CargoShortcutPicker cargoShortcutPicker, String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.pageName = pageName;
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(getContext(), pageName, true, pageName);
        mTruckPickerHelper.setShortcutPicker(cargoShortcutPicker);
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);
        mTruckPickerHelper.setTruckLengthSupportRangeFilter(true);
        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterLcl(params == null ? false : params.showUseCarType);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);
        mTruckPickerHelper.setFilterCargoVolume(params != null ? params.showVolume : false);

        // Only the "order_cargo_list" page replaces the helper's loading-time options, using the
        // list filtered by getLoadingTimeData.
        if (pageName.equals("order_cargo_list")) {
            mTruckPickerHelper.setCustomLoadingTimeData(getLoadingTimeData());
        }

        // 该页面不展示冷藏车型
        if (pageName.equals("ltl_share_goods_list")) {
            List<String> list = new ArrayList<>();
            list.add("冷藏");
            mTruckPickerHelper.setTruckTypeExcludeList(list);
        }

        // A null result is dropped without touching saved state. Otherwise the result is kept for
        // getPickResult, pushed to the shortcut picker, persisted, and then reported to the
        // listener with type 4 and a null map.
        mTruckPickerHelper.setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onPick(PickResult pickResult) {
                if (null == pickResult) {
                    return;
                }

                mPickResult = pickResult;
                if (null != cargoShortcutPicker) {
                    cargoShortcutPicker.pickResultChanged(pickResult);
                }
                saveLastMsg(pageName, pickResult);
                if (mPickSelectListener != null) {
                    mPickSelectListener.onSelected(4, null);
                }
            }

            @Override
            public void onShow() {
                setSelected(true);
            }

            @Override
            public void onFinish() {
                setSelected(false);
            }
        });

        // 初始化上次的选择
        initLastMsg(pageName);
    }

    /**
     * 恢复选择上次的筛选缓存的结果,如果没有缓存结果筛选全部
     */
    private void initLastMsg(String pageName) {
        // Truck types are saved as a JSON integer array and read back as List<Integer>. A missing,
        // unparsable-to-null or empty list leaves the helper's own default in place.
        List<Integer> truckTypes = null;
        String truckTypeStr = MMKV.defaultMMKV().getString(pageName + KEY_LAST_TRUCK_TYPES, null);
        if (truckTypeStr != null) {
            Type type = new TypeToken<List<Integer>>() {
            }.getType();
            truckTypes = JsonUtil.fromJson(truckTypeStr, type);
        }
        if (truckTypes != null && !truckTypes.isEmpty()) {
            mTruckPickerHelper.setTruckType(truckTypes);
        }

        // Truck lengths round-trip as a TruckLength object, matching how saveLastMsg builds them.
        // They are applied only when the restored object is non-empty.
        TruckLength truckLength = null;
        String truckLengthsStr = MMKV.defaultMMKV().getString(pageName + KEY_LAST_TRUCK_LENGTHS, null);
        if (truckLengthsStr != null) {
            truckLength = JsonUtil.fromJson(truckLengthsStr, TruckLength.class);
        }
        if (truckLength != null && !truckLength.isEmpty()) {
            mTruckPickerHelper.setTruckLength(truckLength.asList());
        }

        // The (Object) cast selects String.valueOf(Object), so the key becomes its toString text.
        // That text is the fallback when nothing was saved for this page.
        String loadingTimeValue = String.valueOf((Object) PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key);
        loadingTimeValue = MMKV.defaultMMKV().getString(pageName + KEY_LAST_LOADING_TIME, loadingTimeValue);
        mTruckPickerHelper.setLoadingTime(loadingTimeValue);

        String cargoTypeValue = String.valueOf((Object) PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key);
        cargoTypeValue = MMKV.defaultMMKV().getString(pageName + KEY_LAST_CARGO_TYPES, cargoTypeValue);
        mTruckPickerHelper.setCargoTypes(cargoTypeValue);

        String cargoWeightValue = String.valueOf((Object) PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        cargoWeightValue = MMKV.defaultMMKV().getString(pageName + KEY_LAST_CARGO_WEIGHT, cargoWeightValue);
        mTruckPickerHelper.setCargoWeight(cargoWeightValue);

        String cargoVolumeValue = String.valueOf((Object) PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key);
        cargoVolumeValue = MMKV.defaultMMKV().getString(pageName + KEY_LAST_CARGO_VOLUME, cargoVolumeValue);
        mTruckPickerHelper.setCargoVolume(cargoVolumeValue);

        // saveLastMsg stores this as String.valueOf(getLcl()), so it parses back to the same int.
        // A missing or empty entry becomes -1.
        String loadUseCar = MMKV.defaultMMKV().getString(pageName + KEY_LAST_TRUCK_LOAD_STYLE, null);
        mTruckPickerHelper.setLcl(TextUtils.isEmpty(loadUseCar) ? -1 : Integer.valueOf(loadUseCar));
    }

    /**
     * A null argument is ignored. Otherwise the selection is cleared first, so a type or length
     * result that is null stays cleared, while a non-null result with an empty list sets an empty
     * list. Truck type strings go through Integer.valueOf, which throws NumberFormatException on
     * non-numeric text.
     */
    public void pickFilterSelectedData(FilterSelectedData filterSelectedData) {
        if (filterSelectedData == null) {
            return;
        }
        mTruckPickerHelper.clearSelected(null, true);

        if (filterSelectedData.truckTypeResult != null) {
            List<Integer> list = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(filterSelectedData.truckTypeResult.truckTypeList)) {
                for (String truclTypeStr : filterSelectedData.truckTypeResult.truckTypeList) {
                    list.add(Integer.valueOf(truclTypeStr));
                }
            }
            mTruckPickerHelper.setTruckType(list);
        }

        if (filterSelectedData.truckLengthResult != null) {
            List<TruckLengthOpt> list = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(filterSelectedData.truckLengthResult.truckLengthList)) {
                for (String truclTypeStr : filterSelectedData.truckLengthResult.truckLengthList) {
                    list.add(new TruckLengthOptValue(Numbers.parseFloatSafely(truclTypeStr)));
                }
            }
            mTruckPickerHelper.setTruckLength(list);
        }
    }

    /**
     * Returns null until the picker has delivered its first non-null result.
     */
    public PickResult getPickResult() {
        return mPickResult;
    }

    public TruckLengthAndTypePickerHelper getHelper() {
        return mTruckPickerHelper;
    }

    /**
     * Truck lengths are rebuilt into a TruckLength so initLastMsg can read them with
     * TruckLength.class. Truck types keep only the integer half of each pair, for example
     * [(3,"x"),(7,"y")] is stored as the JSON [3,7].
     */
    private void saveLastMsg(String pageName, PickResult pickResult) {
        TruckLength.Builder builder = new TruckLength.Builder();
        for (Pair<TruckLengthOpt, String> pair : pickResult.getTruckLengths()) {
            builder.add(pair.first);
        }
        TruckLength truckLength = builder.build();

        Integer[] truckTypeInts = new Integer[pickResult.getTruckTypes().size()];
        for (int i = 0; i < pickResult.getTruckTypes().size(); i++) {
            truckTypeInts[i] = pickResult.getTruckTypes().get(i).first;
        }

        MMKV.defaultMMKV()
                .putString(pageName + KEY_LAST_TRUCK_TYPES, JsonUtil.toJson(truckTypeInts))
                .putString(pageName + KEY_LAST_TRUCK_LENGTHS, JsonUtil.toJson(truckLength))
                .putString(pageName + KEY_LAST_CARGO_TAGS, pickResult.getCargoTags())
                .putString(pageName + KEY_LAST_LOADING_TIME, pickResult.getLoadingTime())
                .putString(pageName + KEY_LAST_CARGO_TYPES, pickResult.getCargoTypes())
                .putString(pageName + KEY_LAST_CARGO_WEIGHT, pickResult.getCargoWeight())
                .putString(pageName + KEY_LAST_CARGO_VOLUME, pickResult.getCargoVolume())
                .putString(pageName + KEY_LAST_TRUCK_LOAD_STYLE,
                        String.valueOf(pickResult.getLcl()));
    }

    /**
     * Converts each loading-time attribute into a FilterAttrBean keyed by its key and labelled by
     * its value. Only entries that are neither the no-limit key nor labelled "今天" are returned, so
     * for [no-limit, 今天, A, B] the result is [A, B].
     */
    private List<FilterAttrBean<Integer>> getLoadingTimeData() {
        List<AttributeBean<Integer, String>> attributeBeans = PluginCargoConfiguration.loadingTimeApi().attributeBeans();
        List<FilterAttrBean<Integer>> result = new ArrayList<>();
        for (int i = 0; i < attributeBeans.size(); i++) {
            AttributeBean<Integer, String> bean = attributeBeans.get(i);
            FilterAttrBean<Integer> data = new FilterAttrBean<>();
            data.setAttr(bean.key);
            data.setDisplayText(bean.val);
            if (PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(bean.key)) {
                data.setType(2);
            }
            // 过滤掉“不限”和“今天”两项
            if (!PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(bean.key) && !"今天".equals(bean.val)) {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Read once in init. Both flags default to false, which is also what a null InitParams gives.
     */
    public static class InitParams {
        public boolean showUseCarType;
        public boolean showVolume;
    }

    /**
     * In this class it is called only after a pick, always with type 4 and a null map.
     */
    public interface OnPickSelectListener {
        void onSelected(int type, HashMap<String, String> stringPickResultHashMap);
    }
}
