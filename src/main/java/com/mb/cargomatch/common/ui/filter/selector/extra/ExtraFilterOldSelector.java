/*
 * A one-line text button that, when tapped, opens a truck length and type picker and remembers the
 * last pick for each page. It is usable only after init(InitParams, CargoShortcutPicker, String)
 * runs: that call builds the TruckLengthAndTypePickerHelper, sets which filters it shows, attaches
 * the pick callback and restores the previous selection from MMKV. On each non-null pick the
 * result is cached and passed to the shortcut picker. It is then written back to MMKV under keys
 * prefixed with the page name, and the outer listener is told with type 4. pickFilterSelectedData
 * lets callers push truck types and lengths into the helper from outside.
 */
package com.mb.cargomatch.common.ui.filter.selector.extra;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.list.list.filter.CargoShortcutPicker;
import com.mb.cargomatch.common.list.list.filter.FilterAttrBean;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLength;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypePickerHelper;
import com.mb.cargomatch.common.list.list.filter.TruckLengthOptValue;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterSelectedData;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class ExtraFilterOldSelector extends DrawableCenterTextView implements View.OnClickListener {

    /**
     * Built in init; onClick, initLastMsg, pickFilterSelectedData and getHelper all dereference
     * it, so init must run before any of them.
     */
    private TruckLengthAndTypePickerHelper mTruckPickerHelper;

    private OnPickSelectListener mPickSelectListener; //回调给外层

    /**
     * Each of these keys is used only as a suffix after the page name, so every page keeps its own
     * last selection, e.g. page "cargolist" reads and writes "cargolistKEY_LAST_TRUCK_TYPES".
     */
    private String KEY_LAST_TRUCK_TYPES = "KEY_LAST_TRUCK_TYPES";

    private String KEY_LAST_TRUCK_LENGTHS = "KEY_LAST_TRUCK_LENGTHS";

    private String KEY_LAST_TRUCK_LOAD_STYLE = "KEY_LAST_TRUCK_LOAD_STYLE";

    private String KEY_LAST_CARGO_TAGS = "KEY_LAST_CARGO_TAGS";

    private String KEY_LAST_LOADING_TIME = "KEY_LAST_LOADING_TIME";

    private String KEY_LAST_CARGO_TYPES = "KEY_LAST_CARGO_TYPES";

    private String KEY_LAST_CARGO_WEIGHT = "KEY_LAST_CARGO_WEIGHT";

    private String KEY_LAST_CARGO_VOLUME = "KEY_LAST_CARGO_VOLUME";

    /**
     * The one- and two-argument constructors delegate here, so the styling in init(Context) runs
     * once per instance.
     */
    public ExtraFilterOldSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setPickSelectListener(OnPickSelectListener pickSelectListener) {
        mPickSelectListener = pickSelectListener;
    }

    public ExtraFilterOldSelector(Context context) {
        this(context, null);
    }

    public ExtraFilterOldSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context) {
        // Uses a colour state list rather than a single colour, chosen by whether
        // AppClientUtil.isYMMApp is true for the plugin context, so the text colour can follow
        // view state such as the selected flag set by the picker callbacks.
        setTextColor(AppClientUtil.isYMMApp(PluginCargoContextUtil.get()) ? ContextCompat.getColorStateList(context, R.color.selector_place_text_color) : ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        setMaxLines(1);
        setOnClickListener(this);
    }

    private String pageName;

    @Override
    public void onClick(View v) {
        // pageName is still null if a tap arrives before init.
        YmmLogger.commonLog().page(pageName).elementId("select").tap().enqueue();
        mTruckPickerHelper.toggle(this);
    }

    private PickResult mPickResult;

    /**
     * Throws IllegalArgumentException for a null or empty pagename. A null initParams turns off
     * both the LCL and the volume filter, the same as default InitParams. Saved values are
     * restored only after the listener is attached.
     */
    public void init(InitParams initParams, CargoShortcutPicker cargoShortcutPicker, String pagename) {
        if (TextUtils.isEmpty(pagename)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        pageName = pagename;
        mTruckPickerHelper = new TruckLengthAndTypePickerHelper(getContext(), pageName, true, pageName);
        mTruckPickerHelper.setShortcutPicker(cargoShortcutPicker);
        mTruckPickerHelper.setTruckLengthChoiceMode(2);
        mTruckPickerHelper.setTruckTypeChoiceMode(2);
        mTruckPickerHelper.setTruckLengthSupportRangeFilter(true);
        mTruckPickerHelper.setFilterCargoTag(true);
        mTruckPickerHelper.setFilterLcl(initParams == null ? false : initParams.showUseCarType);
        mTruckPickerHelper.setFilterLoadingTime(true);
        mTruckPickerHelper.setFilterCargoType(true);
        mTruckPickerHelper.setFilterCargoWeight(true);
        mTruckPickerHelper.setFilterCargoVolume(initParams != null ? initParams.showVolume : false);

        mTruckPickerHelper.setOnPickListener(new TruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                // A null pick is ignored, so the cached result and the stored values stay as they
                // were.
                if (result == null) {
                    return;
                }
                mPickResult = result;
                if (cargoShortcutPicker != null) {
                    cargoShortcutPicker.pickResultChanged(result);
                }
                // Stored before the outer listener is told, so a listener that re-creates this
                // view and calls init again reads the new values.
                saveLastMsg(pagename, result);
                if (mPickSelectListener != null) {
                    // Signals with type 4 and no map; callers read details through getPickResult.
                    mPickSelectListener.onSelected(4, null);
                }
            }

            @Override
            public void onShow() {
                // The selected flag mirrors picker visibility: set on show, cleared on finish.
                setSelected(true);
            }

            @Override
            public void onFinish() {
                setSelected(false);
            }
        });
        initLastMsg(pagename);
    }

    private void initLastMsg(String pagename) {
        List<Integer> types = null;
        // Truck types are stored as a JSON integer array. A missing key leaves types null and the
        // helper untouched.
        String json = MMKV.defaultMMKV().getString(pagename + KEY_LAST_TRUCK_TYPES, null);
        if (json != null) {
            types = JsonUtil.fromJson(json, new TypeToken<List<Integer>>() {
            }.getType());
        }
        // An empty saved list is not applied, so the helper keeps whatever default it had.
        if (types != null && !types.isEmpty()) {
            mTruckPickerHelper.setTruckType(types);
        }
        TruckLength lengths = null;
        json = MMKV.defaultMMKV().getString(pagename + KEY_LAST_TRUCK_LENGTHS, null);
        if (json != null) {
            lengths = JsonUtil.fromJson(json, TruckLength.class);
        }
        if (lengths != null && !lengths.isEmpty()) {
            mTruckPickerHelper.setTruckLength(lengths.asList());
        }
        // A missing key falls back to the no-limit key rendered as a string. The Object cast makes
        // String.valueOf(Object) the chosen overload.
        String loadTime = MMKV.defaultMMKV().getString(pagename + KEY_LAST_LOADING_TIME, String.valueOf((Object) PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key));
        mTruckPickerHelper.setLoadingTime(loadTime);

        String cargoTypes = MMKV.defaultMMKV().getString(pagename + KEY_LAST_CARGO_TYPES, String.valueOf((Object) PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key));
        mTruckPickerHelper.setCargoTypes(cargoTypes);

        String cargoWeight = MMKV.defaultMMKV().getString(pagename + KEY_LAST_CARGO_WEIGHT, String.valueOf((Object) PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key));
        mTruckPickerHelper.setCargoWeight(cargoWeight);

        String cargoVolume = MMKV.defaultMMKV().getString(pagename + KEY_LAST_CARGO_VOLUME, String.valueOf((Object) PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key));
        mTruckPickerHelper.setCargoVolume(cargoVolume);

        String load_style = MMKV.defaultMMKV().getString(pagename + KEY_LAST_TRUCK_LOAD_STYLE, null);
        // The style was saved with String.valueOf(getLcl()), e.g. "2" gives 2. A missing or empty
        // value maps to -1, and a non-numeric value would throw NumberFormatException.
        mTruckPickerHelper.setLcl(TextUtils.isEmpty(load_style) ? -1 : Integer.valueOf(load_style));
    }

    /**
     * Clears the helper first, then applies only truck types and lengths; null data does nothing.
     * A non-null result with an empty list still sets an empty list, so that filter stays cleared.
     */
    public void pickFilterSelectedData(FilterSelectedData data) {
        if (data == null) {
            return;
        }
        mTruckPickerHelper.clearSelected(null, true);
        if (data.truckTypeResult != null) {
            List<Integer> truckTypes = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(data.truckTypeResult.truckTypeList)) {
                for (String id : data.truckTypeResult.truckTypeList) {
                    // Integer.valueOf throws NumberFormatException for an id that is not a whole
                    // number.
                    truckTypes.add(Integer.valueOf(id));
                }
            }
            mTruckPickerHelper.setTruckType(truckTypes);
        }

        if (data.truckLengthResult != null) {
            List<TruckLengthOpt> truckLengths = new ArrayList<>();
            if (CollectionUtil.isNotEmpty(data.truckLengthResult.truckLengthList)) {
                for (String id : data.truckLengthResult.truckLengthList) {
                    // Each length id is parsed as a float, e.g. "9.6" becomes a
                    // TruckLengthOptValue of 9.6f.
                    truckLengths.add(new TruckLengthOptValue(Numbers.parseFloatSafely(id)));
                }
            }
            mTruckPickerHelper.setTruckLength(truckLengths);
        }
    }

    /**
     * Null until the first non-null pick in this instance; restored MMKV values do not set it.
     */
    public PickResult getPickResult() {
        return mPickResult;
    }

    public TruckLengthAndTypePickerHelper getHelper() {
        return mTruckPickerHelper;
    }

    /**
     * Flattens the pick for storage: lengths go through TruckLength.Builder from each pair's first
     * element, and types become an Integer array of each pair's first element. The array
     * serialises to the same JSON shape that initLastMsg reads back as List<Integer>.
     */
    private void saveLastMsg(String pagename, PickResult result) {
        TruckLength.Builder builder = new TruckLength.Builder();
        for (Pair<TruckLengthOpt, String> p : result.getTruckLengths()) {
            builder.add(p.first);
        }
        TruckLength lengths = builder.build();
        Integer[] types = new Integer[result.getTruckTypes().size()];
        for (int i = 0; i < result.getTruckTypes().size(); i++) {
            types[i] = result.getTruckTypes().get(i).first;
        }
        MMKV.defaultMMKV().putString(pagename + KEY_LAST_TRUCK_TYPES, JsonUtil.toJson(types))
                .putString(pagename + KEY_LAST_TRUCK_LENGTHS, JsonUtil.toJson(lengths))
                .putString(pagename + KEY_LAST_CARGO_TAGS, result.getCargoTags())
                .putString(pagename + KEY_LAST_LOADING_TIME, result.getLoadingTime())
                .putString(pagename + KEY_LAST_CARGO_TYPES, result.getCargoTypes())
                .putString(pagename + KEY_LAST_CARGO_WEIGHT, result.getCargoWeight())
                .putString(pagename + KEY_LAST_CARGO_VOLUME, result.getCargoVolume())
                .putString(pagename + KEY_LAST_TRUCK_LOAD_STYLE, String.valueOf(result.getLcl()));
    }

    /**
     * Turns the loading-time attributes into filter beans in their original order, leaving out the
     * no-limit entry and the one whose value is "今天". Keys must be Integer and values String or
     * the casts throw ClassCastException.
     */
    private List<FilterAttrBean<Integer>> getLoadingTimeData() {
        List<AttributeBean> list = PluginCargoConfiguration.loadingTimeApi().attributeBeans();
        List<FilterAttrBean<Integer>> attrBeanList = new ArrayList<>();

        //初始化筛选框所需Field
        for (int i = 0; i < list.size(); i++) {
            AttributeBean attributeBean = list.get(i);
            FilterAttrBean<Integer> bean = new FilterAttrBean();
            bean.setAttr((Integer) attributeBean.key);
            bean.setDisplayText((String) attributeBean.val);
            if (PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(attributeBean.key)) {
                bean.setType(2);
            }

            //新筛选中去掉提货时间'今天'
            if (PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(attributeBean.key) || "今天".equals(attributeBean.val)) {
                continue;
            }
            attrBeanList.add(bean);
        }

        return attrBeanList;
    }

    public interface OnPickSelectListener {

        /**
         * type is an integer code; this class only ever sends 4 with a null map.
         */
        void onSelected(int type, HashMap<String, String> hashMap);
    }


    /**
     * Both flags default to false, which matches passing null to init.
     */
    public static class InitParams {

        public boolean showUseCarType = false;

        public boolean showVolume = false;
    }

}
