/*
 * Keeps the cargo filter selections (truck lengths and types, lcl, cargo tags, loading time, cargo
 * type, weight, volume and property) and shows the filter panel in a popup below an anchor view.
 * Every setter stores the value in a field, pushes it into the picker view, and when isChangeTab
 * is true also reports it to an optional shortcut picker. Getters prefer the picker's current
 * value and fall back to the stored field. When the user confirms, the picker's pick callback
 * stores the result, forwards it to the listener and the shortcut picker, and closes the popup. In
 * new-UI mode that stored result is replayed into the picker each time the popup is shown.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.common.utils.TruckConfiguration;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.fentadex.ymm.widget.dialog.BasePopupWindow;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;

/**
 * State is held twice: once in these fields and once in the picker view built by init. The
 * constructor always runs init, and no shown code nulls the picker afterwards, so the picker-side
 * branches of the getters and setters are the ones taken after construction.
 */
public class TruckLengthAndTypePickerHelper {
    /**
     * Owned copy of the lengths last passed to setTruckLength; setters clear it and add the new
     * elements, so the caller's list is never kept.
     */
    private List<TruckLengthOpt> truckLengths;
    /**
     * Owned copy of the truck types last set; empty means getTruckType's fallback path returns a
     * single -1 entry.
     */
    private List<Integer> truckTypes;

    /**
     * Comma-separated tag ids as one string; getCargoTagInfo splits it on ",". The default is the
     * no-limit key turned into text by concatenation with "".
     */
    private String cargoTags;
    /**
     * Lookup table for tag ids; when non-empty it replaces the trade-type attribute beans in
     * getCargoTagInfo. setCargoTagSourceData stores the caller's list itself, not a copy.
     */
    private List<AttributeBean<Integer, String>> mCargoTagList;

    private int mLcl;

    /**
     * Window soft-input mode saved by showView before it switches to ADJUST_PAN, and put back by
     * the popup's dismiss listener.
     */
    private int softInputMode;
    private String cargoProperty;//货物属性
    private String loadingTime;
    private String cargoTypes;
    private String cargoWeight;
    private String cargoVolume;

    private TruckLengthAndTypePicker mTruckLengthAndTypePicker;
    /**
     * Built lazily by the first initPopupWindow call and reused for every later show.
     */
    private BasePopupWindow mPopupWindow;
    private OnPickListener mOnPickListener;
    /**
     * Receives change notices only when a setter is called with isChangeTab true; several
     * single-argument overloads pass true.
     */
    private CargoShortcutPicker mShortcutPicker;

    /**
     * These four values use 0 to mean "not set"; init only forwards non-zero values, and each
     * setter forwards its value directly.
     */
    private int mTruckLengthChoiceMode;
    private int mTruckTypeChoiceMode;
    private int maxTruckLengthCount;
    private int maxTruckTypeCount;

    /**
     * Last confirmed result from the picker, or one built lazily by convertLastPickType or
     * convertLastPickLcl. showView replays it in new-UI mode and triggerCallback compares its lcl
     * against the picker's.
     */
    private PickResult mLastPickResult;

    private boolean truckLengthSupportRangeFilter;

    private Context mContext;

    /**
     * Read when the picker's clear button is clicked, not when init runs, so a listener set after
     * construction still receives clicks.
     */
    View.OnClickListener clearListener;

    private String pageName;
    /**
     * Chooses ExpandTruckLengthAndTypePicker in init and enables the replay of mLastPickResult in
     * showView and the lcl sync in triggerCallback.
     */
    private boolean mShowNewUI;
    private String mSourcePage;

    /**
     * Flags forwarded to the picker; truck length and truck type default to true in the
     * constructor, all others to false.
     */
    private boolean filterCargoTag;
    private boolean filterLcl;
    private boolean filterCargoProperty;
    private boolean filterTruckLength;
    private boolean filterTruckType;
    private boolean filterLoadingTime;
    private boolean filterCargoType;
    private boolean filterCargoWeight;
    private boolean filterCargoVolume;

    /**
     * Old-UI picker with an empty source page.
     */
    public TruckLengthAndTypePickerHelper(Context context, String pageName) {
        this(context, pageName, false, "");
    }

    public TruckLengthAndTypePickerHelper(Context context, String pageName, String sourcePage) {
        this(context, pageName, false, sourcePage);
    }

    /**
     * Defaults must be assigned before init runs, because init reads every field and copies it
     * into the newly built picker. The Handler is bound to the looper of the constructing thread,
     * so that thread needs a Looper.
     */
    public TruckLengthAndTypePickerHelper(Context context, String pageName, boolean isShowNewUI, String sourcePage) {
        mTruckLengthAndTypePicker = null;
        mPopupWindow = null;
        mOnPickListener = null;
        mShortcutPicker = null;
        mTruckLengthChoiceMode = 0;
        mTruckTypeChoiceMode = 0;
        maxTruckLengthCount = 0;
        maxTruckTypeCount = 0;
        mLastPickResult = null;
        mCargoTagList = new ArrayList<>();

        truckLengths = new ArrayList<>();
        truckTypes = new ArrayList<>();

        // Each default is the matching no-limit key in string form, so a fresh helper reports "no
        // limit" for every text filter.
        cargoTags = PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key + "";
        // The key is cast to Integer and unboxed, so it must hold an Integer value.
        mLcl = (Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
        loadingTime = PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key + "";
        cargoTypes = PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key + "";
        cargoWeight = PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key + "";
        cargoVolume = PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key + "";
        cargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key + "";
        filterCargoProperty = false;
        filterTruckLength = true;
        filterTruckType = true;

        // Used by showView to post the restore-selection work until after the popup has been
        // shown.
        mHandler = new Handler();
        mSourcePage = sourcePage;
        this.mContext = context;
        this.pageName = pageName;
        mShowNewUI = isShowNewUI;
        // Last step, so the picker starts in sync with every default above.
        init();
    }

    /**
     * Links both ways: the helper notifies the shortcut picker, and the shortcut picker gets this
     * helper through setPicker; the argument must be non-null since setPicker is called on it.
     */
    public void setShortcutPicker(CargoShortcutPicker mShortcutPicker) {
        this.mShortcutPicker = mShortcutPicker;
        this.mShortcutPicker.setPicker(this);
    }

    public String getCargoTagText(String cargoTag) {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoTagText(cargoTag);
        }
        // Only reached without a picker; callers then get an empty label.
        return "";
    }

    /**
     * The picker receives the same list reference; null is stored as given and then counts as
     * empty in getCargoTagInfo.
     */
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> dataList) {
        this.mCargoTagList = dataList;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoTagSourceData(dataList);
        }
    }

    /**
     * The picker's selection wins; the local copy is only consulted without a picker.
     */
    public List<Integer> getTruckType() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getTruckType();
        }

        if (CollectionUtil.isNotEmpty(truckTypes)) {
            return truckTypes;
        } else {
            // Immutable one-element list, so callers must not add to this fallback result.
            return Collections.singletonList(-1);
        }
    }

    /**
     * Wraps a single type and, through the list overload, notifies the shortcut picker.
     */
    public void setTruckType(int type) {
        List<Integer> types = new ArrayList<>();
        types.add(type);
        setTruckType(types);
    }

    public void setTruckType(int type, boolean isChangeTab) {
        List<Integer> types = new ArrayList<>();
        types.add(type);
        setTruckType(types, isChangeTab);
    }

    public void setTruckType(List<Integer> types) {
        setTruckType(types, true);
    }

    /**
     * The local list is cleared first, so null or empty input leaves no types selected. For
     * example setTruckType(Arrays.asList(3, 5), false) updates the picker and the stored last
     * result but sends nothing to the shortcut picker.
     */
    public void setTruckType(List<Integer> types, boolean isChangeTab) {
        truckTypes.clear();
        if (CollectionUtil.isNotEmpty(types)) {
            truckTypes.addAll(types);
        }

        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
            // Passes the caller's list, not the copy, so null input records an empty type list in
            // mLastPickResult.
            convertLastPickType(types);
        }
        if (mShortcutPicker != null && isChangeTab) {
            // Each type is paired with its display text from getTruckTypeText for the shortcut
            // picker.
            List<Pair<Integer, String>> pairs = new ArrayList<>();
            for (int i = 0; i < truckTypes.size(); i++) {
                pairs.add(new Pair<>(truckTypes.get(i), TruckLengthAndTypeUtils.getTruckTypeText(truckTypes.get(i))));
            }
            mShortcutPicker.truckTypeChanged(pairs);
        }
    }

    /**
     * Without a picker and with no stored lengths, returns a new mutable list holding one -1
     * length, the same value clearSelected sets.
     */
    public List<TruckLengthOpt> getTruckLength() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getTruckLength();
        }

        if (CollectionUtil.isNotEmpty(truckLengths)) {
            return truckLengths;
        } else {
            List<TruckLengthOpt> list = new ArrayList<>();
            list.add(new TruckLengthOptValue(-1));
            return list;
        }
    }

    /**
     * A float length is wrapped in TruckLengthOptValue so it can travel as a TruckLengthOpt.
     */
    public void setTruckLength(float length) {
        List<TruckLengthOpt> lengths = new ArrayList<>();
        lengths.add(new TruckLengthOptValue(length));
        setTruckLength(lengths);
    }

    public void setTruckLength(float length, boolean isChangeTab) {
        List<TruckLengthOpt> lengths = new ArrayList<>();
        lengths.add(new TruckLengthOptValue(length));
        setTruckLength(lengths, isChangeTab);
    }

    public void setTruckLength(List<TruckLengthOpt> lengths) {
        setTruckLength(lengths, true);
    }

    /**
     * Same flow as setTruckType: copy into the owned list, push to the picker, update the last
     * result, then optionally notify the shortcut picker with formatTruckLength labels.
     */
    public void setTruckLength(List<TruckLengthOpt> lengths, boolean isChangeTab) {
        truckLengths.clear();
        if (CollectionUtil.isNotEmpty(lengths)) {
            truckLengths.addAll(lengths);
        }

        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
            convertLastPick(lengths);
        }
        if (mShortcutPicker != null && isChangeTab) {
            List<Pair<TruckLengthOpt, String>> pairs = new ArrayList<>();
            for (int i = 0; i < truckLengths.size(); i++) {
                pairs.add(new Pair<>(truckLengths.get(i), TruckLengthAndTypeUtils.formatTruckLength(truckLengths.get(i))));
            }
            mShortcutPicker.truckLengthChanged(pairs);
        }
    }

    /**
     * Unlike the type and lcl versions, this leaves mLastPickResult null when no result exists
     * yet, so a length set before any pick is not recorded there.
     */
    private void convertLastPick(List<TruckLengthOpt> lengths) {
        if (mLastPickResult == null) {
            return;
        }
        List<Pair<TruckLengthOpt, String>> list = new ArrayList<>();
        // Tests the caller's list for emptiness but copies from the owned list, which
        // setTruckLength has just filled with the same elements. Labels are left empty.
        if (CollectionUtil.isNotEmpty(lengths)) {
            for (Iterator<TruckLengthOpt> i = truckLengths.iterator(); i.hasNext(); ) {
                list.add(new Pair<>(i.next(), ""));
            }
        }
        mLastPickResult.setTruckLengths(list);
    }

    /**
     * Creates an empty PickResult on first use so the type can be recorded before any pick.
     */
    private void convertLastPickType(List<Integer> types) {
        if (mLastPickResult == null) {
            mLastPickResult = new PickResult();
        }
        List<Pair<Integer, String>> list = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(types)) {
            for (Integer type : types) {
                list.add(new Pair<>(type, ""));
            }
        }
        mLastPickResult.setTruckTypes(list);
    }

    /**
     * Also creates the result lazily; only the lcl field is overwritten.
     */
    private void convertLastPickLcl(int lcl) {
        if (mLastPickResult == null) {
            mLastPickResult = new PickResult();
        }
        mLastPickResult.setLcl(lcl);
    }

    /**
     * Each configuration setter keeps the value and, when the picker exists, applies it straight
     * away.
     */
    public void setTruckLengthChoiceMode(int mode) {
        mTruckLengthChoiceMode = mode;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckLengthChoiceMode(mode);
        }
    }

    public void setTruckLengthSupportRangeFilter(boolean truckLengthSupportRangeFilter) {
        this.truckLengthSupportRangeFilter = truckLengthSupportRangeFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);
        }
    }

    public void setTruckTypeChoiceMode(int mode) {
        mTruckTypeChoiceMode = mode;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setTruckTypeChoiceMode(mode);
        }
    }

    public void setMaxTruckLengthCount(int count) {
        maxTruckLengthCount = count;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setMaxTruckLengthCount(count);
        }
    }

    public void setMaxTruckTypeCount(int count) {
        maxTruckTypeCount = count;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setMaxTruckTypeCount(count);
        }
    }

    public void setLcl(int lcl) {
        setLcl(lcl, true);
    }

    /**
     * The stored result's lcl is updated too, so triggerCallback does not revert this value on its
     * next call.
     */
    public void setLcl(int lcl, boolean isChangeTab) {
        mLcl = lcl;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setLcl(lcl);
            convertLastPickLcl(mLcl);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.lclChanged(lcl);
        }
    }

    /**
     * Returns the picker's live value, which may differ from mLcl after user interaction in the
     * panel.
     */
    public int getLcl() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getLcl();
        }
        return mLcl;
    }

    public void setFilterLcl(boolean isFilter) {
        this.filterLcl = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterLcl(isFilter);
        }
    }

    public void setCargoTags(String tags) {
        setCargoTags(tags, true);
    }

    /**
     * Unlike the other single-argument setters, this overload never notifies the shortcut picker.
     */
    public void setCargoProperty(String cargoProperty) {
        this.cargoProperty = cargoProperty;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoProperty(cargoProperty);
        }
    }

    public void setCargoProperty(String cargoProperty, boolean isChangeTab) {
        this.cargoProperty = cargoProperty;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoProperty(cargoProperty);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.propertyChanged(cargoProperty);
        }
    }

    /**
     * The tag string is passed through unchanged; no parsing happens until getCargoTagInfo.
     */
    public void setCargoTags(String tags, boolean isChangeTab) {
        this.cargoTags = tags;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoTags(tags);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.cargoTagChanged(tags);
        }
    }

    public String getCargoTags() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoTags();
        }
        return cargoTags;
    }

    /**
     * Reads the picker only when it is the expand subtype, that is when mShowNewUI was true;
     * otherwise returns the value last given to setCargoTags or the constructor default.
     */
    public String getExpandCargoTas() {
        if (mTruckLengthAndTypePicker instanceof ExpandTruckLengthAndTypePicker) {
            return ((ExpandTruckLengthAndTypePicker) mTruckLengthAndTypePicker).getCargoTags();
        }
        return cargoTags;
    }

    /**
     * Turns a tag string into (id, label) pairs in the order of the string. Empty or null input
     * gives an empty list.
     */
    public List<Pair<Integer, String>> getCargoTagInfo(String tags) {
        List<Pair<Integer, String>> list = new ArrayList<>();
        if (TextUtils.isEmpty(tags)) {
            return list;
        }

        // Trade-type attribute beans are the default table; a non-empty mCargoTagList replaces
        // them.
        List<AttributeBean<Integer, String>> attachAttrBeans = PluginCargoConfiguration.tradeTypeApi().attributeBeans();
        if (CollectionUtil.isNotEmpty(mCargoTagList)) {
            attachAttrBeans = mCargoTagList;
        }

        // For example "3,x,7" yields pairs for 3 and 7 when they are in the table; "x" fails to
        // parse and is skipped. A repeated id yields a repeated pair, and an id missing from the
        // table adds nothing.
        String[] strings = tags.split(",");
        int id;
        for (int i = 0; i < strings.length; i++) {
            try {
                id = Integer.parseInt(strings[i]);
                for (int j = 0; j < attachAttrBeans.size(); j++) {
                    // The bean key is unboxed for the int comparison; any exception thrown while
                    // handling a token drops only that token.
                    if (id == attachAttrBeans.get(j).key) {
                        list.add(new Pair<>(attachAttrBeans.get(j).key, attachAttrBeans.get(j).val));
                    }
                }
            } catch (Exception ignored) {

            }
        }
        return list;
    }

    /**
     * The filter-flag setters below all follow the same store-then-forward pattern and never
     * notify the shortcut picker.
     */
    public void setFilterCargoTag(boolean isFilter) {
        this.filterCargoTag = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterCargoTag(isFilter);
        }
    }

    public void setFilterCargoProperty(boolean filterCargoProperty) {
        this.filterCargoProperty = filterCargoProperty;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterCargoProperty(filterCargoProperty);
        }
    }

    public void setFilterTruckLength(boolean isFilter) {
        this.filterTruckLength = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterTruckLength(isFilter);
        }
    }

    public void setFilterTruckType(boolean isFilter) {
        this.filterTruckType = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterTruckType(isFilter);
        }
    }

    public void setFilterLoadingTime(boolean isFilter) {
        this.filterLoadingTime = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterLoadingTime(isFilter);
        }
    }

    public void setFilterCargoType(boolean isFilter) {
        this.filterCargoType = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterCargoType(isFilter);
        }
    }

    public void setFilterCargoWeight(boolean isFilter) {
        this.filterCargoWeight = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterCargoWeight(isFilter);
        }
    }

    public void setFilterCargoVolume(boolean isFilter) {
        this.filterCargoVolume = isFilter;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setFilterCargoVolume(isFilter);
        }
    }

    public void setLoadingTime(String time) {
        setLoadingTime(time, true);
    }

    /**
     * The shortcut picker gets the raw time string, not a display label.
     */
    public void setLoadingTime(String time, boolean isChangeTab) {
        this.loadingTime = time;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setLoadingTime(time);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.loadingTimeChanged(time);
        }
    }

    public String getLoadingTime() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getLoadingTime();
        }
        return loadingTime;
    }

    public void setCargoWeight(String weight) {
        setCargoWeight(weight, true);
    }

    public void setCargoVolume(String volume) {
        setCargoVolume(volume, true);
    }

    /**
     * Weight and volume are plain strings passed unchanged to the picker and the shortcut picker.
     */
    public void setCargoWeight(String weight, boolean isChangeTab) {
        this.cargoWeight = weight;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoWeight(weight);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.cargoWeightChanged(weight);
        }
    }

    public void setCargoVolume(String volume, boolean isChangeTab) {
        this.cargoVolume = volume;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoVolume(volume);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.cargoVolumeChanged(volume);
        }
    }

    public String getCargoWeight() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoWeight();
        }

        return cargoWeight;
    }

    public String getCargoProperty() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoProperty();
        }

        return cargoProperty;
    }

    public String getCargoVolume() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoVolume();
        }
        return cargoVolume;
    }

    public void setCargoTypes(String types) {
        setCargoTypes(types, true);
    }

    public void setCargoTypes(String types, boolean isChangeTab) {
        this.cargoTypes = types;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setCargoTypes(types);
        }
        if (mShortcutPicker != null && isChangeTab) {
            mShortcutPicker.cargoTypeChanged(types);
        }
    }

    public String getCargoTypes() {
        if (mTruckLengthAndTypePicker != null) {
            return mTruckLengthAndTypePicker.getCargoTypes();
        }
        return cargoTypes;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    /**
     * The page name also labels the open and close tracking events sent by showView and the
     * dismiss listener.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.setPageName(pageName);
        }

        if (mShortcutPicker != null) {
            mShortcutPicker.setPageName(pageName);
        }
    }

    public void setSourcePage(String sourcePage) {
        mSourcePage = sourcePage;
        // No null check: relies on init having built the picker in the constructor.
        mTruckLengthAndTypePicker.setSourcePage(sourcePage);
    }

    /**
     * 初始化内部组件.
     */
    private void init() {

        // The subtype decides which panel layout is shown and whether getExpandCargoTas reads the
        // picker.
        if (mShowNewUI) {
            mTruckLengthAndTypePicker = new ExpandTruckLengthAndTypePicker(mContext);
        } else {
            mTruckLengthAndTypePicker = new TruckLengthAndTypePicker(mContext);
        }
        mTruckLengthAndTypePicker.setSourcePage(mSourcePage);
        mTruckLengthAndTypePicker.setPageName(pageName);
        // Fills the popup content area in both directions; the popup's own height then limits the
        // visible size.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mTruckLengthAndTypePicker.setLayoutParams(layoutParams);
        mTruckLengthAndTypePicker.setTruckLengthSupportRangeFilter(truckLengthSupportRangeFilter);

        if (mTruckLengthChoiceMode != 0) {
            mTruckLengthAndTypePicker.setTruckLengthChoiceMode(mTruckLengthChoiceMode);
        }

        if (mTruckTypeChoiceMode != 0) {
            mTruckLengthAndTypePicker.setTruckTypeChoiceMode(mTruckTypeChoiceMode);
        }

        if (maxTruckLengthCount != 0) {
            mTruckLengthAndTypePicker.setMaxTruckLengthCount(maxTruckLengthCount);
        }

        if (maxTruckTypeCount != 0) {
            mTruckLengthAndTypePicker.setMaxTruckTypeCount(maxTruckTypeCount);
        }

        // Copies every stored value and flag into the new picker so the first show reflects the
        // constructor defaults.
        mTruckLengthAndTypePicker.setCargoTagSourceData(mCargoTagList);
        mTruckLengthAndTypePicker.setFilterCargoTag(filterCargoTag);
        mTruckLengthAndTypePicker.setCargoTags(cargoTags);
        mTruckLengthAndTypePicker.setFilterLcl(filterLcl);
        mTruckLengthAndTypePicker.setLcl(mLcl);
        mTruckLengthAndTypePicker.setFilterCargoProperty(filterCargoProperty);
        mTruckLengthAndTypePicker.setCargoProperty(cargoProperty);
        mTruckLengthAndTypePicker.setLoadingTime(loadingTime);
        mTruckLengthAndTypePicker.setCargoTypes(cargoTypes);
        mTruckLengthAndTypePicker.setCargoWeight(cargoWeight);
        mTruckLengthAndTypePicker.setCargoVolume(cargoVolume);
        mTruckLengthAndTypePicker.setFilterTruckLength(filterTruckLength);
        mTruckLengthAndTypePicker.setFilterTruckType(filterTruckType);
        mTruckLengthAndTypePicker.setFilterLoadingTime(filterLoadingTime);
        mTruckLengthAndTypePicker.setFilterCargoType(filterCargoType);
        mTruckLengthAndTypePicker.setFilterCargoWeight(filterCargoWeight);
        mTruckLengthAndTypePicker.setFilterCargoVolume(filterCargoVolume);

        // Empty lists are not pushed, leaving the picker with its own initial selection.
        if (CollectionUtil.isNotEmpty(truckTypes)) {
            mTruckLengthAndTypePicker.setTruckType(truckTypes);
        }

        if (CollectionUtil.isNotEmpty(truckLengths)) {
            mTruckLengthAndTypePicker.setTruckLength(truckLengths);
        }


        mTruckLengthAndTypePicker.setOnPickListener(new TruckLengthAndTypePicker.OnPickListener() {
            @Override
            public void onPick(PickResult result) {
                // Stored before the listeners run, so any getter or triggerCallback call made from
                // them already sees this result.
                mLastPickResult = result;

                if (mOnPickListener != null) {
                    mOnPickListener.onPick(result);
                }

                if (mShortcutPicker != null) {
                    mShortcutPicker.pickResultChanged(result);
                }
                // Marks the close as manual so the dismiss listener sends the picker_close
                // tracking event.
                if (mPopupWindow != null) {
                    isManualDismiss = true;
                    mPopupWindow.dismiss();
                }
            }
        });

        mTruckLengthAndTypePicker.setOnClearListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clearListener != null) {
                    clearListener.onClick(v);
                }
            }
        });
    }

    private boolean isCargoList(String pageName) {
        return "cargolist".equals(pageName);
    }

    public void clearSelected(HashMap<String, String> extraMap) {
        clearSelected(extraMap, false);
    }

    /**
     * The flag is passed as isChangeTab to every setter, so the shortcut picker is notified only
     * when it is true. For example extraMap {"ignoreLcl": "true"} keeps the current lcl while all
     * other filters go back to their no-limit keys.
     */
    public void clearSelected(HashMap<String, String> extraMap, boolean is) {
        setCargoTags(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key + "", is);
        if (extraMap == null || !"true".equals(extraMap.get("ignoreLcl"))) {
            setLcl((Integer) PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key, is);
        }
        setLoadingTime(PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key + "", is);
        // The float overload stores a single length of -1.
        setTruckLength(-1, is);
        setTruckType((Integer) TruckConfiguration.TRUCK_TYPE_NO_LIMIT.key, is);
        setCargoTypes(PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key + "", is);
        setCargoWeight(PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key + "", is);
        setCargoVolume(PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key + "", is);
        setCargoProperty(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key + "", is);
        // Runs after all the setters so the picker clears its own selection state last.
        mTruckLengthAndTypePicker.clearSelected();
    }

    public void triggerCallback() {
        triggerCallback(true);
    }

    /**
     * In new-UI mode, an lcl that differs from the last result's is first put back to that
     * result's value, and then the picker is asked to return a result.
     */
    public void triggerCallback(boolean syncLcl) {
        if (syncLcl && mShowNewUI) {
            if (mLastPickResult != null) {
                if (mTruckLengthAndTypePicker != null && mTruckLengthAndTypePicker.getLcl() != mLastPickResult.getLcl()) {
                    mTruckLengthAndTypePicker.setLcl(mLastPickResult.getLcl());
                }
            }
        }
        if (mTruckLengthAndTypePicker != null) {
            mTruckLengthAndTypePicker.returnResult();
        }
    }

    public void triggerClear() {
        if (mTruckLengthAndTypePicker != null) {
            // Delegates to the picker's own clearShort; no helper fields change.
            mTruckLengthAndTypePicker.clearShort();
        }
    }

    /**
     * 显示控件.
     *
     * @param anchorView 锚点.
     */
    public void showView(final View anchorView) {
        // An inactive context makes this a no-op: no popup, no onShow, no tracking.
        if (!LifecycleUtils.isActivate(mContext)) {
            // 被杀了
            return;
        }
        initPopupWindow(anchorView);
        // Starts from the screen height; on API 21+ with a laid-out decor view, it uses the decor
        // height minus the navigation bar background view. For example decor 2340 and navigation
        // bar 130 give 2210.
        int height = ScreenUtils.heightPixels(mContext);
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            // Saved before switching to ADJUST_PAN so the dismiss listener can restore the
            // activity's original mode.
            softInputMode = ((Activity) mContext).getWindow().getAttributes().softInputMode;
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            if (Build.VERSION.SDK_INT >= 21) {
                int decorHeight = ((Activity) mContext).getWindow().getDecorView().getHeight();
                if (decorHeight > 0) {
                    try {
                        View vNav = ((Activity) mContext).findViewById(android.R.id.navigationBarBackground);
                        if (vNav != null) {
                            height = decorHeight - vNav.getHeight();
                        } else {
                            height = decorHeight;
                        }
                    } catch (Exception e) {
                        height = decorHeight;
                    }
                }
            }
        }

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Height left below the anchor. With the 2210 above and an anchor at y 300 that is 100
        // tall, the popup gets 1810.
        int pickerHeight = height - location[1] - anchorView.getHeight();

        // Set on every show because the anchor may have moved since initPopupWindow computed the
        // first height.
        mPopupWindow.setHeight(pickerHeight);

        // 显示popupWindow并调用监听回调方法.
        mPopupWindow.showAsDropDown(anchorView);
        if (mOnPickListener != null) {
            mOnPickListener.onShow();
        }
        // 首次绘制后, 若锚点已不可见则关闭弹层.
        mTruckLengthAndTypePicker.setOnAfterDrawListener(new ListenedDrawRelativeLayout.OnAfterDrawListener() {
            @Override
            public void onAfterDraw() {
                mTruckLengthAndTypePicker.setOnAfterDrawListener(null);
                // 锚点的可视矩形区域在屏幕中不存在.
                Rect rect = new Rect();
                if (!anchorView.getLocalVisibleRect(rect)) {
                    mPopupWindow.dismiss();
                }
            }
        });
        // Reset so that outside-touch closes and the visibility check above do not send the close
        // event; only hideView and a pick set it back to true.
        isManualDismiss = false;
        // Posted so that it runs after the popup is shown. In new-UI mode it replays the last
        // result; only fields that are non-empty in the result are applied, but lcl is always
        // applied.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                //兼容修复 popup 遗留问题 把上次滑动的位置带来了
                mTruckLengthAndTypePicker.scrollToTop();
                if (mTruckLengthAndTypePicker != null && mShowNewUI) {
                    mTruckLengthAndTypePicker.setSelectPre();
                    if (mLastPickResult != null) {
                        if (CollectionUtil.isNotEmpty(mLastPickResult.getTruckLengths())) {
                            List<TruckLengthOpt> list = new ArrayList<>();
                            for (Pair<TruckLengthOpt, String> pair : mLastPickResult.getTruckLengths()) {
                                list.add(pair.first);
                            }
                            mTruckLengthAndTypePicker.setTruckLength(list);
                        }

                        if (!TextUtils.isEmpty(mLastPickResult.getCargoTypes())) {
                            mTruckLengthAndTypePicker.setCargoTypes(mLastPickResult.getCargoTypes());
                        }
                        if (CollectionUtil.isNotEmpty(mLastPickResult.getTruckTypes())) {
                            List<Integer> truckTypes = new ArrayList<>();
                            for (Pair<Integer, String> pair : mLastPickResult.getTruckTypes()) {
                                truckTypes.add(pair.first);
                            }
                            mTruckLengthAndTypePicker.setTruckType(truckTypes);
                        }
                        if (!TextUtils.isEmpty(mLastPickResult.getCargoWeight())) {
                            if (mTruckLengthAndTypePicker != null) {
                                mTruckLengthAndTypePicker.setCargoWeight(mLastPickResult.getCargoWeight());
                            }
                        }
                        if (!TextUtils.isEmpty(mLastPickResult.getCargoVolume())) {
                            if (mTruckLengthAndTypePicker != null) {
                                mTruckLengthAndTypePicker.setCargoVolume(mLastPickResult.getCargoVolume());
                            }
                        }
                        // The result's lcl is applied even when the result came only from
                        // convertLastPickType.
                        mTruckLengthAndTypePicker.setLcl(mLastPickResult.getLcl());
                    }
                    mTruckLengthAndTypePicker.setSelectStatus();
                }
            }
        });

        CMModuleHelper.getTracker().tap(pageName, "picker_open")
                .region("cargoScreeningConditions")
                .param("picker_name", "filter")
                .track();
    }

    /**
     * 是否正在展示.
     *
     * @return true && false.
     */
    public boolean isShowing() {
        // False before the first show, because the popup does not exist until then.
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Bound to the constructing thread; only showView posts to it.
     */
    private Handler mHandler;

    /**
     * 隐藏.
     */
    public void hideView() {
        // The flag is set even when there is no popup; the next showView resets it.
        isManualDismiss = true;
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 显示/隐藏 picker .
     */
    public void toggle(View parent) {
        // Each open first records a page-view event through the dialog manager service.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            hideView();
        } else {
            DialogManagerService dialogManagerService = ApiManager.getImpl(DialogManagerService.class);
            dialogManagerService.tracker().pv(200413);
            showView(parent);
        }
    }

    /**
     * 检测弹层停靠的位置.
     *
     * @param anchorView 锚点, 所有弹层以锚点位置决定.
     */
    private void initPopupWindow(final View anchorView) {
        // Only the first call builds the popup, using that anchor's position for the initial
        // height, which showView then overrides.
        if (mPopupWindow == null) {
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            mPopupWindow = new BasePopupWindow(mContext);
            // A non-null background together with outside-touchable lets a touch outside the popup
            // dismiss it.
            mPopupWindow.setBackgroundDrawable(
                    new ColorDrawable(mContext.getResources().getColor(android.R.color.transparent)));
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ScreenUtils.heightPixels(mContext) - location[1] - anchorView.getHeight());
            // The picker view becomes the content, registered under the WEB_PICKER_CONTENT_VIEW
            // key.
            mPopupWindow.setContentView(mTruckLengthAndTypePicker, WEB_PICKER_CONTENT_VIEW);
            // Input-method mode and ADJUST_PAN let the soft keyboard be shown with the popup.
            mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            mPopupWindow.setTouchable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                    // The saved mode is only restored while the activity is still active and has a
                    // window.
                    if (mContext instanceof Activity && LifecycleUtils.isActivate(mContext) && ((Activity) mContext).getWindow() != null) {
                        ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
                    }

                    // The picker is reset on every close, whatever caused it.
                    mTruckLengthAndTypePicker.reset();

                    // onFinish fires on every dismissal, including outside touches and the
                    // post-draw visibility close.
                    if (mOnPickListener != null) {
                        mOnPickListener.onFinish();
                    }

                    if (isManualDismiss) {
                        CMModuleHelper.getTracker().tap(pageName, "picker_close")
                                .region("cargoScreeningConditions")
                                .param("picker_name", "filter")
                                .track();
                    }
                }
            });
        }
    }

    /**
     * Goes straight to the picker, which init created in the constructor.
     */
    public void setCustomLoadingTimeData(List<FilterAttrBean<Integer>> filterAttrBeanList) {
        mTruckLengthAndTypePicker.setCustomLoadingTimeData(filterAttrBeanList);
    }

    public void setTruckTypeExcludeList(List<String> excludeList) {
        mTruckLengthAndTypePicker.setTruckTypeExcludeList(excludeList);
    }

    /**
     * True only for closes made through hideView or a confirmed pick; it decides whether
     * picker_close is tracked.
     */
    private boolean isManualDismiss;

    /**
     * Key passed with the picker view to the popup's setContentView.
     */
    private static final String WEB_PICKER_CONTENT_VIEW = "truckLengthAndTypePickerPopupWd";

    public void setOnClearListener(View.OnClickListener listener) {
        clearListener = listener;
    }

    /**
     * 选择结果回调.
     */
    public interface OnPickListener {

        /**
         * Called with the picker's result before the popup is dismissed.
         */
        void onPick(PickResult pickResults);

        /**
         * Called from the popup's dismiss listener after the picker has been reset.
         */
        void onFinish();

        /**
         * Called right after showAsDropDown, before the posted replay of the last result runs.
         */
        void onShow();
    }

}
