/*
 * Builds a row of filter tabs for a cargo list page from the subscribe filter config, with one
 * view per config entry: text tabs for start place, end place, sort order and truck filter, and an
 * image slot for transfer. Each built view, and any picker helper made for it, goes to a
 * FilterTypeListener, which then gets setFilterFinish. In dynamic mode, picks on the sort and
 * truck helpers update the selection lists, send the merged list to the CargoFilter.Observer and
 * save the choice so the next rebuild restores it. Sort choices are saved through
 * OrderByMethodUtil and truck choices through SharedPreferences. The config is read once in the
 * constructor, and the observer must be set before picks for them to be reported.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.list.search.PopWindowIntevalUtil;
import com.lorvonix.biz.cargomatch.common.list.list.CargoFilter;
import com.lorvonix.biz.cargomatch.common.list.list.ViewGoodsContract;
import com.lorvonix.biz.cargomatch.common.list.list.model.CarpoolModel;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicHelperInfo;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFilterResultInfo;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderByMethodUtil;
import com.lorvonix.biz.cargomatch.common.list.menu.OrderMethodDynamicPickerHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.BizDynamicFilterConfig;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilterDynamicHelper {
    /**
     * Values compared against each config entry's dynamicType to pick the view and the listener
     * call; FILTER_TRANSFER gets an ImageView, and the others get a text tab.
     */
    public static final String FILTER_START = "startPlace";
    public static final String FILTER_END = "endPlace";
    public static final String FILTER_TRUCK = "filter";
    public static final String FILTER_ORDER = "sort";
    public static final String FILTER_TRANSFER = "transfer";
    protected CargoShortcutPicker mShortcutPicker;
    /**
     * Truck choices are stored in this app-level file under KEY_LAST_DYNAMIC_TRUCK followed by the
     * entry's dynamicId, so each truck tab keeps its own saved value.
     */
    public static final String SHARED_PREF_FILE_NAME = "search_cargo_list_sharedpref";
    public static final String KEY_LAST_DYNAMIC_TRUCK = "key_last_dynamic_truck";
    private SharedPreferences mPreferences;
    /**
     * Snapshot of the subscribe filter config taken at construction; when it is null or has no
     * dynamics, no tabs are added but setFilterFinish is still called.
     */
    private BizDynamicFilterConfig mTruckLengthResp;
    private Activity mActivity;
    private Context mContext;
    private String mPageName;
    private boolean isSatisfyPop;
    private WeakReference<ViewGoodsContract.Presenter> mCurrentPresenterRef;
    private static FilterDynamicHelper INSTANCE;
    /**
     * Current sort and truck selections. They stay null until restored from storage, changed by a
     * pick or filled with defaults by getDefaultFilter.
     */
    private List<CarpoolModel> mSelectSortInfos;
    private List<CarpoolModel> mSelectTruckInfos;
    private CargoFilter.Observer mFilterObserver;
    /**
     * One entry for each sort or truck helper built in dynamic mode. It is cleared on every
     * rebuild so that isFilterPopShow only checks helpers whose tabs are on screen.
     */
    private List<DynamicHelperInfo> mHelperInfos;
    /**
     * When true, truck picks still update the selection and notify the observer, but are not
     * written to preferences.
     */
    private boolean isGoodsActiviy;

    /**
     * The filter config is fetched here and only here, so config changes after construction need a
     * new instance.
     */
    public FilterDynamicHelper(Context context, Activity activity, String pageName, CargoShortcutPicker shortCutPicker, boolean isSatisfyPop, boolean isGoodsActiviy) {
        this.mContext = context;
        this.mActivity = activity;
        this.mPageName = pageName;
        this.mShortcutPicker = shortCutPicker;
        this.isSatisfyPop = isSatisfyPop;
        mHelperInfos = new ArrayList<>();
        this.isGoodsActiviy = isGoodsActiviy;
        mTruckLengthResp = BizDynamicFilterConfig.getConfig().getSubscribeFilterData();
    }

    /**
     * Reads the shared static flag, which defaults to true and affects every instance.
     */
    public static boolean isDynamic() {
        return isDynamic;
    }

    /**
     * The flag is read on each call, so changing isDynamic between calls switches the next rebuild
     * between helper-backed tabs and plain tabs.
     */
    public void getDynamicView(LinearLayout layout, FilterTypeListener filterTypeListener) {
        if (isDynamic) {
            getDynamicFilterView(layout, filterTypeListener);
        } else {
            getFilterView(layout, filterTypeListener);
        }
    }

    /**
     * Returns without calling the listener when layout is null; otherwise it always ends with
     * setFilterFinish, even when the config adds no tabs.
     */
    private void getDynamicFilterView(LinearLayout layout, FilterTypeListener filterTypeListener) {
        if (layout == null) {
            return;
        }

        // Clearing the old views and the helper list first keeps mHelperInfos matched to the tabs
        // on screen; repeated calls would otherwise stack views and leave stale helpers.
        layout.removeAllViews();
        if (mHelperInfos != null) {
            mHelperInfos.clear();
        }

        if (mTruckLengthResp != null && CollectionUtil.isNotEmpty(mTruckLengthResp.dynamics)) {
            for (TruckLengthModelInfo info : mTruckLengthResp.dynamics) {
                // Entries with a null or empty type are skipped outright, and no view is added for
                // them.
                if (info == null || TextUtils.isEmpty(info.dynamicType)) {
                    continue;
                }
                // Both views are made for every entry, but only one is added. A type outside the
                // five constants still adds a text tab with no label and gets no listener call.
                DrawableCenterTextView textView = generateView(mContext, info.dynamicType);
                ImageView imageView = getTransferView(mContext);
                if (FilterDynamicHelper.FILTER_TRANSFER.equals(info.dynamicType)) {
                    layout.addView(imageView);
                } else {
                    layout.addView(textView);
                }

                if (FilterDynamicHelper.FILTER_START.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(true, FILTER_START, textView, null, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_TRANSFER.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(true, FILTER_TRANSFER, null, imageView, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_END.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(true, FILTER_END, textView, null, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_ORDER.equals(info.dynamicType)) {
                    // Only the first valueMap item is passed to the order menu; with an empty map
                    // the helper gets null.
                    TruckLengthInfo orderInfo = null;
                    if (CollectionUtil.isNotEmpty(info.valueMap)) {
                        orderInfo = info.valueMap.get(0);
                    }
                    // initOrderMethodMenu also registers the helper in mHelperInfos and sets the
                    // tab's first label.
                    OrderMethodDynamicPickerHelper helper = initOrderMethodMenu(info.dynamicId, orderInfo, textView);
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(true, FILTER_ORDER, textView, null, helper, null);
                    }

                } else if (FilterDynamicHelper.FILTER_TRUCK.equals(info.dynamicType)) {
                    // initTruckLengthAndTypeMenu restores the saved truck choice and registers the
                    // helper in mHelperInfos.
                    DynamicTruckLengthAndTypePickerHelper helper = initTruckLengthAndTypeMenu(info.dynamicId, info, textView);
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(true, FILTER_TRUCK, textView, null, null, helper);
                    }
                }
            }
        }

        if (filterTypeListener != null) {
            filterTypeListener.setFilterFinish();
        }

    }

    /**
     * Builds the same row as the dynamic path but passes false and no helpers, so sort and truck
     * tabs get no picker; mHelperInfos stays empty and isFilterPopShow returns false.
     */
    public void getFilterView(LinearLayout layout, FilterTypeListener filterTypeListener) {
        if (layout == null) {
            return;
        }

        layout.removeAllViews();
        if (mHelperInfos != null) {
            mHelperInfos.clear();
        }

        if (mTruckLengthResp != null && CollectionUtil.isNotEmpty(mTruckLengthResp.dynamics)) {
            for (TruckLengthModelInfo info : mTruckLengthResp.dynamics) {
                if (info == null || TextUtils.isEmpty(info.dynamicType)) {
                    continue;
                }
                DrawableCenterTextView textView = generateView(mContext, info.dynamicType);
                ImageView imageView = getTransferView(mContext);
                if (FilterDynamicHelper.FILTER_TRANSFER.equals(info.dynamicType)) {
                    layout.addView(imageView);
                } else {
                    layout.addView(textView);
                }

                if (FilterDynamicHelper.FILTER_START.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(false, FILTER_START, textView, null, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_TRANSFER.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(false, FILTER_TRANSFER, null, imageView, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_END.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(false, FILTER_END, textView, null, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_ORDER.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(false, FILTER_ORDER, textView, null, null, null);
                    }
                } else if (FilterDynamicHelper.FILTER_TRUCK.equals(info.dynamicType)) {
                    if (filterTypeListener != null) {
                        filterTypeListener.setFilterView(false, FILTER_TRUCK, textView, null, null, null);
                    }
                }
            }
        }

        if (filterTypeListener != null) {
            filterTypeListener.setFilterFinish();
        }
    }

    /**
     * Stores the sort helper if one is given and otherwise the truck helper; callers in this class
     * always pass exactly one non-null helper.
     */
    private void addHelper(String dynamicId, TextView textView, OrderMethodDynamicPickerHelper baseHelper, DynamicTruckLengthAndTypePickerHelper helper) {
        DynamicHelperInfo info = new DynamicHelperInfo();
        info.dynamicId = dynamicId;
        info.dynamicView = textView;
        if (baseHelper != null) {
            info.baseHelper = baseHelper;
        } else if (helper != null) {
            info.truckHelper = helper;
        }
        mHelperInfos.add(info);
    }

    /**
     * Text color and arrow icon depend on AppClientUtil.isYMMApp. Width 0 with weight 7 shares the
     * row with transfer slots of weight 4; for example, start, transfer and end split it 7:4:7, so
     * each text tab gets 7/18 of the width.
     */
    private DrawableCenterTextView generateView(Context context, String dynamicType) {
        DrawableCenterTextView mPlace;
        mPlace = new DrawableCenterTextView(context);

        Drawable mIcon = null;
        ColorStateList csl = null;
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            csl = ContextCompat.getColorStateList(context, R.color.selector_place_text_color);
            mIcon = ContextCompat.getDrawable(context, R.drawable.btn_top_tab_arrow);
        } else {
            csl = ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb);
            mIcon = ContextCompat.getDrawable(context, R.drawable.btn_top_tab_arrow_hcb);
        }

        mPlace.setTextColor(csl);
        mPlace.setTextSize(14);
        mPlace.setClickable(true);
        mPlace.setGravity(Gravity.CENTER);

        Resources res = context.getResources();
        // The default label is set only when resources are available; types outside the four
        // handled by setFilterText keep empty text.
        if (res != null) {
            setFilterText(context, dynamicType, mPlace);
        }

        if (mIcon != null) {
            // setCompoundDrawables uses the drawable's current bounds, so without this call the
            // arrow would be drawn at zero size.
            mIcon.setBounds(0, 0, mIcon.getMinimumWidth(), mIcon.getMinimumHeight());
            mPlace.setCompoundDrawables(null, null, mIcon, null);
        }

        mPlace.setCompoundDrawablePadding(ConvertUtil.dp2px(5));
        mPlace.setSingleLine(true);
        mPlace.setPadding(ConvertUtil.dp2px(5), 0, ConvertUtil.dp2px(5), 0);
        // Full height with zero width lets the weight alone decide how much of the row this tab
        // takes.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 7;
        mPlace.setLayoutParams(layoutParams);
        return mPlace;
    }

    /**
     * No image is set here; the listener receives the view through setFilterView and decides its
     * content.
     */
    private ImageView getTransferView(Context context) {
        ImageView imageView = new ImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.weight = 4;
        layoutParams.gravity = Gravity.CENTER;
        imageView.setLayoutParams(layoutParams);
        return imageView;
    }

    /**
     * Sets the placeholder label shown before any saved or picked value; transfer and unknown
     * types get none.
     */
    private void setFilterText(Context context, String dynamicType, DrawableCenterTextView textView) {
        if (FILTER_START.equals(dynamicType)) {
            textView.setText(context.getResources().getString(R.string.default_filter_start));
        } else if (FILTER_END.equals(dynamicType)) {
            textView.setText(context.getResources().getString(R.string.default_filter_end));
        } else if (FILTER_ORDER.equals(dynamicType)) {
            textView.setText(context.getResources().getString(R.string.default_filter_order));
        } else if (FILTER_TRUCK.equals(dynamicType)) {
            textView.setText(context.getResources().getString(R.string.default_filter_menu));
        }
    }

    /**
     * Restores the last sort saved under ORDER_BY_PAGE_FIND_GOODS plus dynamicId. If that parses,
     * it replaces mSelectSortInfos with that one entry, so a rebuild resets the sort selection to
     * the stored value.
     */
    private OrderMethodDynamicPickerHelper initOrderMethodMenu(String dynamicId, TruckLengthInfo item, TextView textView) {
        String data = OrderByMethodUtil.getLastOrder(OrderByMethodUtil.ORDER_BY_PAGE_FIND_GOODS + dynamicId);
        ShortFilterResultInfo oldInfo = JsonUtil.fromJson(data, ShortFilterResultInfo.class);
        if (oldInfo != null) {
            mSelectSortInfos = new ArrayList<>();
            mSelectSortInfos.add(new CarpoolModel(oldInfo.groupKey, oldInfo.groupStringList));
        }
        OrderMethodDynamicPickerHelper orderMethodPickerHelper = new OrderMethodDynamicPickerHelper(mContext, oldInfo, item, mActivity, mPageName);
        orderMethodPickerHelper.setFocusable(false);
        // onPick first updates the label, then replaces the selection, then notifies the observer,
        // and only then saves. A null newInfo is ignored.
        orderMethodPickerHelper.setOnPickListener(new OrderMethodDynamicPickerHelper.OnPickListener() {
            @Override
            public void onPick(ShortFilterResultInfo newInfo) {
                if (newInfo != null) {
                    textView.setText(OrderByMethodUtil.getSortOrderTitile(newInfo.groupStringName));
                    if (mSelectSortInfos == null) {
                        mSelectSortInfos = new ArrayList<>();
                    }
                    // Only one sort entry is kept at a time, so a new pick replaces the old one
                    // instead of adding to it.
                    mSelectSortInfos.clear();
                    mSelectSortInfos.add(new CarpoolModel(newInfo.groupKey, newInfo.groupStringList));
                    if (mFilterObserver != null) {
                        // getSelectResult may fill defaults first. For example, after a sort pick
                        // with no truck choice, four "-1" truck entries are added, sent with the
                        // sort entry and kept in mSelectTruckInfos.
                        mFilterObserver.onConditionDynamicSetChange(getSelectResult());
                    }
                    OrderByMethodUtil.saveLastOrderMethodDynamic(OrderByMethodUtil.ORDER_BY_PAGE_FIND_GOODS + dynamicId, JsonUtil.toJson(newInfo));

                }
            }

            @Override
            public void onShow() {
                // The tab's selected state follows the popup while it is open; the truck tab
                // instead uses it to show whether a filter is active.
                textView.setSelected(true);
            }

            @Override
            public void onDismiss() {
                textView.setSelected(false);
            }
        });
        // The first label comes from the helper's getNeedShow, which covers both a restored sort
        // and none at all.
        textView.setText(OrderByMethodUtil.getSortOrderTitile(orderMethodPickerHelper.getNeedShow()));
        addHelper(dynamicId, textView, orderMethodPickerHelper, null);
        return orderMethodPickerHelper;
    }

    /**
     * Keeps only a weak reference, so this helper does not hold the presenter alive.
     */
    public void setPref(WeakReference<ViewGoodsContract.Presenter> ref) {
        mCurrentPresenterRef = ref;
    }

    public void setFilterObserver(CargoFilter.Observer filterObserver) {
        this.mFilterObserver = filterObserver;
    }

    /**
     * Calling getPreferences here also runs the one-time move of activity preferences to the app
     * file before the saved truck choice is read.
     */
    private DynamicTruckLengthAndTypePickerHelper initTruckLengthAndTypeMenu(String dynamicId, TruckLengthModelInfo info, TextView textView) {
        final DynamicTruckLengthAndTypePickerHelper pickerHelper = new DynamicTruckLengthAndTypePickerHelper(mContext, mPageName, info);
        pickerHelper.setShortcutPicker(mShortcutPicker);

        String dynamicJson = getPreferences().getString(KEY_LAST_DYNAMIC_TRUCK + dynamicId, null);
        if (!TextUtils.isEmpty(dynamicJson)) {
            TruckDynamichInfos infos = JsonUtil.fromJson(dynamicJson, TruckDynamichInfos.class);
            // A saved choice is applied only when it parses to a non-empty list; it then seeds
            // both the picker and mSelectTruckInfos, and null items are skipped.
            if (infos != null && CollectionUtil.isNotEmpty(infos.dynamicList)) {
                pickerHelper.setDynamicData(infos.dynamicList);
                mSelectTruckInfos = new ArrayList<>();
                for (ShortFilterResultInfo value : infos.dynamicList) {
                    if (value != null) {
                        mSelectTruckInfos.add(new CarpoolModel(value.groupKey, value.groupStringList));
                    }
                }
            }
        }

        pickerHelper.setOnPickListener(new DynamicTruckLengthAndTypePickerHelper.OnPickListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onPick(PickResult result) {
                // Results that are null or have no dynamic infos are dropped entirely: no
                // selection change, no notification, no save and no tab state change.
                if (result != null && CollectionUtil.isNotEmpty(result.getDynamicInfos())) {
                    if (mSelectTruckInfos == null) {
                        mSelectTruckInfos = new ArrayList<>();
                    }
                    // The selection is rebuilt from scratch on each pick, which also drops any
                    // default "-1" entries added earlier by getDefaultFilter.
                    mSelectTruckInfos.clear();
                    for (ShortFilterResultInfo value : result.getDynamicInfos()) {
                        if (value != null) {
                            mSelectTruckInfos.add(new CarpoolModel(value.groupKey, value.groupStringList));
                        }
                    }
                    if (mFilterObserver != null) {
                        mFilterObserver.onConditionDynamicSetChange(getSelectResult());
                    }
                    //切换筛选按钮状态
                    if (result.isHaveFitlerDynamic()) {
                        // Here the selected state marks whether any truck filter is active rather
                        // than whether the popup is open, since onShow does nothing.
                        textView.setSelected(true);
                    } else {
                        textView.setSelected(false);
                    }

                    // Saving, and the satisfy-pop usage flag, happen only outside the goods
                    // activity; the flag is recorded only when isSatisfyPop is also true.
                    if (!isGoodsActiviy) {
                        getPreferences().edit().putString(
                                KEY_LAST_DYNAMIC_TRUCK + dynamicId,
                                JsonUtil.toJson(new TruckDynamichInfos(result.getDynamicInfos()))).apply();
                        if (isSatisfyPop) {
                            PopWindowIntevalUtil.saveSatisfyPopIsUsedFilter();
                        }
                    }


                }
            }

            @Override
            public void onFinish() {

            }
        });
        addHelper(dynamicId, textView, null, pickerHelper);
        return pickerHelper;
    }

    /**
     * On first use this copies every entry of the activity's private preferences into the
     * app-level file, clears the activity file and then uses the app file from then on. The first
     * call needs a non-null mActivity.
     */
    protected SharedPreferences getPreferences() {
        if (mPreferences == null) {
            mPreferences = mActivity.getPreferences(Context.MODE_PRIVATE);

            //将以 activity 为单位的数据迁移到应用级共享文件，并清空原 activity 数据
            SharedPreferences appSharedPreferences = ContextUtil.get().getSharedPreferences(SHARED_PREF_FILE_NAME, Context.MODE_PRIVATE);
            Map<String, ?> keys = mPreferences.getAll();
            SharedPreferences.Editor appEditor = appSharedPreferences.edit();
            for (Map.Entry<String, ?> entry : keys.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                // Only String, Integer, Boolean, Float and Long values are copied; other stored
                // types are not carried over, while the clear below still removes them.
                if (value instanceof String) {
                    appEditor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    appEditor.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    appEditor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Float) {
                    appEditor.putFloat(key, (Float) value);
                } else if (value instanceof Long) {
                    appEditor.putLong(key, (Long) value);
                }
            }
            // apply updates the in-memory copy at once, so reads right after this see the moved
            // values even before the disk write ends.
            appEditor.apply();

            mPreferences.edit().clear().apply();
            mPreferences = appSharedPreferences;
        }
        return mPreferences;
    }

    /**
     * Logs a tap on the "filter" element of this page, with the condition name and dynamicId as
     * parameters.
     */
    private void reportClickSelect(String name, String value) {
        final Map<String, String> params = new ArrayMap<>();
        params.put("condition", name);
        params.put("dynamicId", value);
        YmmLogger.commonLog()
                .page(mPageName)
                .elementId("filter")
                .tap().param(params).enqueue();
    }

    /**
     * Fills any missing default first, then joins the lists with sort entries before truck
     * entries; the defaults it adds stay in the lists after the call.
     */
    private List<CarpoolModel> getSelectResult() {
        getDefaultFilter();
        HashMap<String, Object> dataMap = new HashMap<>();
        List<CarpoolModel> list = new ArrayList<>();
        list.addAll(mSelectSortInfos);
        list.addAll(mSelectTruckInfos);
        return list;
    }

    /**
     * Fills at most one list per call: when the sort list is empty it gets only DEFAULT, and the
     * truck defaults are added only when sort is set and truck is empty. For example, with both
     * empty, only the sort default is added.
     */
    private void getDefaultFilter() {
        if (CollectionUtil.isEmpty(mSelectSortInfos)) {
            if (mSelectSortInfos == null) {
                mSelectSortInfos = new ArrayList<>();
            }
            mSelectSortInfos.add(new CarpoolModel("sortType", "DEFAULT"));
        } else if (CollectionUtil.isEmpty(mSelectTruckInfos)) {
            if (mSelectTruckInfos == null) {
                mSelectTruckInfos = new ArrayList<>();
            }
            mSelectTruckInfos.add(new CarpoolModel("cargoCategory", "-1"));
            mSelectTruckInfos.add(new CarpoolModel("loadingTimeList", "-1"));
            mSelectTruckInfos.add(new CarpoolModel("rangeTruckWeightList", "-1"));
            mSelectTruckInfos.add(new CarpoolModel("cargoTypeList", "-1"));
        }
    }

    /**
     * Returns a new list with all five defaults together, using the same keys and values as
     * getDefaultFilter, without reading or changing any instance state.
     */
    public static List<CarpoolModel> getDefaultSelect() {
        List<CarpoolModel> list = new ArrayList<>();
        list.add(new CarpoolModel("sortType", "DEFAULT"));
        list.add(new CarpoolModel("cargoCategory", "-1"));
        list.add(new CarpoolModel("loadingTimeList", "-1"));
        list.add(new CarpoolModel("rangeTruckWeightList", "-1"));
        list.add(new CarpoolModel("cargoTypeList", "-1"));
        return list;
    }

    /**
     * True when any registered sort or truck popup is showing; with no registered helpers, as in
     * non-dynamic mode, it is false.
     */
    public boolean isFilterPopShow() {
        if (CollectionUtil.isNotEmpty(mHelperInfos)) {
            for (DynamicHelperInfo info : mHelperInfos) {
                if (info != null) {
                    if (info.baseHelper != null) {
                        if (info.baseHelper.isShowing()) {
                            return true;
                        }
                    }

                    if (info.truckHelper != null) {
                        if (info.truckHelper.isShowing()) {
                            return true;
                        }
                    }

                }
            }
        }
        return false;
    }

    /**
     * setFilterView is called once per recognized entry, in config order. The text view is null
     * for transfer and the image view is null for the rest, and each helper is non-null only for
     * its own tab in dynamic mode.
     */
    public interface FilterTypeListener {
        void setFilterView(boolean isDynamic, String filterType, DrawableCenterTextView drawableCenterTextView, ImageView imageView, OrderMethodDynamicPickerHelper orderMethodDynamicPickerHelper, BaseTruckPickerHelper truckPickerHelper);

        void setFilterFinish();
    }

    public static final String SORT_KEY = "sortType";

    /**
     * Public, mutable and static, so setting it changes the mode for every instance on its next
     * getDynamicView call.
     */
    public static boolean isDynamic = true;

    /**
     * The key constants here match the keys used in the default selection lists above.
     */
    public static String CARGO_CATEGORY = "999";
    public static final String CARGO_CATEGORY_KEY = "cargoCategory";

    public static String LOADINGTIME_LIST = "5000";
    public static final String LOADINGTIME_LIST_KEY = "loadingTimeList";

    public static String RANGE_TRUCKWEIGHTLIST = "8000";
    public static final String RANGE_TRUCKWEIGHT_LIST_KEY = "rangeTruckWeightList";

    public static String CARGOTYPE_LIST = "1000";
    public static final String CARGOTYPE_LIST_KEY = "cargoTypeList";
}
