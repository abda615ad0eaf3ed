/*
 * Builds a filter panel of choice grids for truck length, truck type, cargo tags, loading time,
 * cargo type, weight and volume, plus single-pick grids for loading style and cargo property and
 * text fields for a typed length and for weight and volume ranges. Each grid's checked positions
 * are the choice being edited, while each FilterAttrBean's originalSelected flag is the committed
 * one: returnResult copies checks into the flags and hands a PickResult to OnPickListener, and
 * reset copies the flags back. Items of type 2 are the no-limit choice, which the click handlers
 * keep exclusive of the others. Subclasses adjust behaviour through isExpand and the empty notify
 * hooks.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.utils.TruckConfiguration;
import com.mb.cargomatch.old.datasource.PluginCargoConfiguration;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CapacityAssistantView;
import com.lorvonix.biz.cargomatch.common.list.list.filter.PickResult;
import com.lorvonix.biz.cargomatch.common.list.list.filter.TruckLengthOptInterval;

/**
 * All three constructors funnel into init(), which calls the overridable setLayout and isExpand
 * while a subclass is still being constructed, and field initializers call getTruckLengthApi and
 * getTruckTypeApi even earlier; overrides of these therefore run before any subclass field is
 * assigned and must not read one.
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {
    /**
     * Used twice: as the largest typed truck length that saveEditingTruckLength accepts and as the
     * starting value of maxTruckLengthCount, so changing it moves both limits.
     */
    private static final int MAX_TRUCK_LENGTH = 100;

    /**
     * Receives the PickResult built by returnResult; while it is null, returnResult still runs
     * checkParams but commits nothing to the adapters' originalSelected flags.
     */
    protected   OnPickListener                   mOnPickListener;
    private     CapacityAssistantView            mCapacityAssistantView;
    /**
     * Each TextAdapter backs one GridView: the grid's checked positions hold the choice being
     * edited, and each item's originalSelected flag holds the choice last committed by
     * returnResult, a setter or clearSelected. Getters such as getTruckLength read the flags;
     * reset copies them back into the grid.
     */
    protected   TextAdapter<TruckLengthOpt>      mLengthAdapter;
    protected   TextAdapter<Integer>             mTypeAdapter;
    protected   TextAdapter<Integer>             mCargoTagAdapter;
    protected   TextAdapter<Integer>             mLoadingTimeAdapter;
    protected   TextAdapter<Integer>             mCargoTypeAdapter;
    /**
     * Weight and volume items are keyed by strings from the configuration; a typed range lives
     * outside the adapters, in originalCargoWeight and originalCargoVolume.
     */
    protected   TextAdapter<String>              mCargoWeightAdapter;
    protected   TextAdapter<String>              mCargoVolumeAdapter;
    protected   GridView                         mLengthGridView;
    protected   GridView                         mTypeGridView;
    protected   GridView                         mLoadingTimeGridView;
    protected   GridView                         mCargoTagGridView;
    private     TextView                         mLoadingTimeTitleTv;
    private     TextView                         mCargoTypeTitleTv;
    private     TextView                         mCargoTagTitleTv;
    private     TextView                         mTruckLengthTitleTv;
    private     TextView                         mTruckTypeTitleTv;
    private     TextView                         mCargoWeightTitleTv;
    private     TextView                         mCargoVolumeTitleTv;
    private     View                             cargoPropertyLabel;
    protected GridView mCargoTypeGridView;
    protected GridView mCargoWeightGridView;
    protected GridView mCargoVolumeGridView;
    /**
     * 货物属性
     */
    protected   ExpandGridView mCargoPropertyGrid;
    /**
     * Single-select adapter for cargo property; its selection is read by getCargoProperty and
     * committed to originalCargoProperty in returnResult.
     */
    protected   NewSelectAdapter<String>         mCargoPropertyAdapter;
    /**
     * Told about each length and type tap, with the item's checked state after the click rules and
     * a kind code: 2 for truck length, 1 for truck type.
     */
    protected   OnItemTypeClickListener          mOnItemTypeClickListener;
    /**
     * 车长输入确认按钮
     */
    private     View                             confirmEditBtn;
    protected EditText           mTruckLengthEt;  // 提供用户直接输入车长的输入框
    /**
     * Container of the length field; its visibility follows isTruckLengthEditable.
     */
    protected View               mTruckLengthEtWrapper;
    /**
     * Typed weight and volume bounds. Their TextWatchers keep them exclusive with the preset
     * grids, and their InputFilters keep entries below 1000.
     */
    protected EditText           mCargoWeightLowEt;
    protected EditText           mCargoWeightHighEt;
    protected EditText           mCargoVolumeLowEt;
    protected EditText           mCargoVolumeHighEt;
    private     View               mConfirmBtn;  // 确认按钮
    private     View               mClearBtn;  // 清除按钮
    protected List<Pair<TruckLengthOpt, String>>   mLengthTypes            = new ArrayList<>();
    protected List<Pair<Integer, String>>          mTruckTypeTemp          = new ArrayList<>();
    /**
     * Filled by saveCargoWeightTemp with the checked weight items from position 4 onward; the list
     * holds the adapter's own item objects.
     */
    protected List<FilterAttrBean<String>>         mCargoWeightTemp        = new ArrayList<>();
    protected List<FilterAttrBean<String>>         mCargoVolumeTemp        = new ArrayList<>();
    private     View               truckLengthContainer;
    private     View               cargoTagContainer;
    private     View               truckTypeContainer;
    private     View               cargoTypeContainer;
    private View mLoadingTimeContainer;
    private View mCargoWeightContainer;
    private View mCargoVolumeContainer;
    /**
     * Section switches set through the setFilter* methods, which also show or hide the section.
     * returnResult only writes a section into the PickResult when its switch is on, so a disabled
     * section is neither committed nor reported.
     */
    protected boolean filterLoadingTime;
    protected boolean filterCargoType;
    protected boolean filterCargoWeight;
    protected boolean filterCargoVolume;
    protected boolean filterCargoTag;
    private   boolean filterLcl;
    /**
     * Truck length, truck type and cargo property start enabled; the other sections start disabled
     * until their setter turns them on.
     */
    protected boolean filterTruckLength       = true;
    protected boolean filterTruckType         = true;
    protected boolean filterCargoProperty = true;
    /**
     * Committed loading-style key: written by setLcl and returnResult, read back into the grid by
     * reset, and copied into every PickResult.
     */
    protected int originalLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
    private   boolean            truckLengthSupportRangeFilter;
    /**
     * When set, the length or type list is read from the required source, which omits key -1 and
     * so contains no type-2 item; getNoLimitItemIndex then finds nothing and the reload setters
     * pre-check no item.
     */
    private   boolean            isTruckLengthRequired;
    private   boolean            isTruckTypeRequired;
    /**
     * Starts true; init reads it before any setter can run, so the length field is visible after
     * construction until setTruckLengthEditable(false).
     */
    private   boolean            isTruckLengthEditable = true;
    private   ScrollView         mScrollView;
    /**
     * Custom range text in the form "[low-high]", e.g. "[2-5]", built by returnResult from the
     * typed fields and parsed back by setCargoWeight/setCargoVolume and reset. getCargoWeight and
     * getCargoVolume fall back to it when no preset is committed, so it may be null or empty.
     */
    protected String originalCargoWeight;
    protected String originalCargoVolume;
    protected String originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
    /**
     * When true, checkParams returns at once, skipping the empty checks, the count caps, the 1000
     * ceiling and the swap of reversed range values.
     */
    private boolean              cancelCheck = false;
    /**
     * Caps on checked items in multiple-choice mode, enforced on tap, when adding a typed length,
     * and again in checkParams.
     */
    protected int          maxTruckLengthCount = MAX_TRUCK_LENGTH;
    protected int          maxTruckTypeCount   = 100;
    protected int          retractCount        = 3;
    /**
     * Runs after the clear button has reset the grids, called the hooks and logged the tap.
     */
    View.OnClickListener clearListener;
    /**
     * Used for logging and tracking and when reading cargo property options; initCargoProperty
     * reads it during construction, before setPageName can be called.
     */
    protected String pageName;
    /**
     * Display names, not keys, that getTruckTypeData drops from the type list and
     * getRealTruckTypeCount subtracts.
     */
    protected List<String> truckTypeExcludeList = new ArrayList<>();
    /**
     * Filled by setCargoTagSourceData; when non-empty it replaces the tradeTypeApi list both for
     * the tag grid and for getCargoTagText.
     */
    private   List<AttributeBean<Integer, String>> cargoTagSourceData = new ArrayList<>();
    // 装卸货方式控件
    protected ExpandGridView           lclGrid;
    /**
     * Single-select adapter for the loading style; when not expanded, position 0 holds the
     * no-limit item that initLcl prepends.
     */
    protected NewSelectAdapter<Integer>      mUseStyleSelectAdapter;
    private View                            lclContainer;
    private String mSourcePage;
    /**
     * Source-only marker on choice-mode parameters; it lists no values, so callers pass GridView
     * CHOICE_MODE_* constants, and CHOICE_MODE_MULTIPLE turns on the click rules in initEvent.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {
    }
    /**
     * Assigned by an overridable method during field initialization, which happens after the
     * superclass constructor and before init, so a subclass override runs before that subclass's
     * own fields exist.
     */
    protected AttributeApi<String, String> mTruckLengthApi = getTruckLengthApi();
    /**
     * Full truck length source minus keys "-3" and "-2". Key "-1" is labelled with
     * filter_truck_length_unspecified and later becomes the no-limit item; every other label gets
     * the meter string appended, so a value "9.6" shows as "9.6" followed by that string.
     */
    protected AttributeApi<String, String> getTruckLengthApi(){
        return TruckConfiguration.truckLengthApi(new Filter<String, String>() {
            public List<String> ignoreKeys() {
                return Arrays.asList("-3", "-2");
            }

            @Override
            public String modifyValue(String key, String val) {
                if ("-1".equals(key)) {
                    return getContext().getString(R.string.filter_truck_length_unspecified);
                }
                return val + getContext().getString(R.string.meter);
            }
        });
    }
    /**
     * Shorter length source read by getTruckLengthData(false); labels pass through unchanged,
     * without the meter suffix, and keys "-3" and "-2" are dropped as in the full source.
     */
    private   AttributeApi<String, String> mTruckLengthRetractApi = TruckConfiguration.truckLengthRetractApi(new Filter<String, String>() {
        public List<String> ignoreKeys() {
            return Arrays.asList("-3", "-2");
        }

        @Override
        public String modifyValue(String key, String val) {
            return val;
        }
    });
    /**
     * Length source used while isTruckLengthRequired is set. Dropping "-1" as well removes the
     * unspecified choice, so the grid built from it has no type-2 item.
     */
    private   AttributeApi<String, String> mRequiredTruckLengthApi = TruckConfiguration.truckLengthApi(new Filter<String, String>() {
        public List<String> ignoreKeys() {
            return Arrays.asList("-1", "-3", "-2");
        }

        @Override
        public String modifyValue(String key, String val) {
            if ("-1".equals(key)) {
                return getContext().getString(R.string.filter_truck_length_unspecified);
            }
            return val + getContext().getString(R.string.meter);
        }
    });
    /**
     * Built the same way as mTruckLengthApi, through an overridable getter during field
     * initialization.
     */
    private   AttributeApi<Integer, String>      mTruckTypeApi          = getTruckTypeApi();
    /**
     * Full truck type source without key 0; key -1 is relabelled with
     * filter_truck_type_unspecified and becomes the no-limit item, and other names pass through.
     */
    protected AttributeApi<Integer, String> getTruckTypeApi(){
        return TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
            public List<Integer> ignoreKeys() {
                return Collections.singletonList(0);
            }

            @Override
            public String modifyValue(Integer key, String val) {
                if (key == -1) {
                    return getContext().getString(R.string.filter_truck_type_unspecified);
                }
                return val;
            }
        });
    }
    /**
     * Shorter type source read by getTruckTypeData(false), filtered and relabelled like the full
     * one.
     */
    private   AttributeApi<Integer, String>        mTruckTypeRetractApi   = TruckConfiguration.truckTypeRetractApi(new Filter<Integer, String>() {
        public List<Integer> ignoreKeys() {
            return Collections.singletonList(0);
        }

        @Override
        public String modifyValue(Integer key, String val) {
            if (key == -1) {
                return getContext().getString(R.string.filter_truck_type_unspecified);
            }
            return val;
        }
    });
    /**
     * Type source used while isTruckTypeRequired is set; it drops -1, 0 and 99, so no no-limit
     * item is produced.
     */
    private   AttributeApi<Integer, String>        mRequiredTruckTypeApi  = TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
        public List<Integer> ignoreKeys() {
            return Arrays.asList(-1, 0, 99);
        }

        @Override
        public String modifyValue(Integer key, String val) {
            if (key == -1) {
                return getContext().getString(R.string.filter_truck_type_unspecified);
            }
            return val;
        }
    });
    /**
     * 货物属性相关配置
     */
    private View cargoPropertyContainer;



    public void setOnPickListener(OnPickListener listener) {
        mOnPickListener = listener;
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemTypeClickListener) {
        mOnItemTypeClickListener = onItemTypeClickListener;
    }

    public TruckLengthAndTypePicker(Context context) {
        this(context, null);
    }

    public TruckLengthAndTypePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Calls init after the superclass constructor and this class's field initializers, so views,
     * adapters and listeners all exist when the constructor returns.
     */
    public TruckLengthAndTypePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }



    /**
     * Only stores the name; the cargo property options loaded during construction are not reloaded
     * by this call.
     */
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * Replaces the tag source and rebuilds the tag items. getCargoTagData runs while the old items
     * are still in the adapter, so a tag checked before keeps its check when its key survives; the
     * grid is then cleared and re-checked from the new items' flags, and if none is set the
     * no-limit item is committed and checked.
     */
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> cargoTagSourceData) {
        this.cargoTagSourceData.clear();
        // A null or empty list leaves the source empty, which makes getCargoTagData and
        // getCargoTagText fall back to tradeTypeApi.
        if(CollectionUtil.isNotEmpty(cargoTagSourceData)){
            this.cargoTagSourceData.addAll(cargoTagSourceData);
        }
        if(null != mCargoTagAdapter){
            mCargoTagAdapter.loadData(getCargoTagData());
        }
        mCargoTagGridView.clearChoices();
        boolean checked = false;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            boolean originalSelected = mCargoTagAdapter.getItem(i).isOriginalSelected();
            mCargoTagGridView.setItemChecked(i, originalSelected);
            if (originalSelected) {
                checked = true;
            }
        }
        if(!checked){
            int index = getNoLimitItemIndex(mCargoTagAdapter);
            if (index != -1){
                mCargoTagAdapter.getItem(index).setOriginalSelected(true);
                mCargoTagGridView.setItemChecked(index, true);
            }
        }
    }

    /**
     * 货物标签，英文逗号隔开拼接
     */
    public String getCargoTagText(String cargoTag) {
        // Empty input or the no-limit key alone yields "". Otherwise each comma token is parsed
        // and looked up by key and its name appended after a space, so "3,7" with names A and B
        // gives " A B" with a leading space; tokens that fail to parse or match no key are
        // skipped.
        if (TextUtils.isEmpty(cargoTag) || String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(cargoTag)) {
            return "";
        }

        // Names come from cargoTagSourceData when it is set, matching the grid built by
        // getCargoTagData.
        List<AttributeBean<Integer, String>> totalCargoTag = PluginCargoConfiguration.tradeTypeApi().attributeBeans();
        if(CollectionUtil.isNotEmpty(cargoTagSourceData)){
            totalCargoTag = cargoTagSourceData;
        }
        int id = 0;
        StringBuilder result = new StringBuilder();
        String[] split = cargoTag.split(",");
        for (int i = 0; i < split.length; i++) {
            try {
                id = Integer.parseInt(split[i]);
                for (int j = 0; j < totalCargoTag.size(); j++) {
                    if (id == totalCargoTag.get(j).key) {
                        result.append(" ").append(totalCargoTag.get(j).val);
                        break;
                    }
                }
            } catch (Exception e) {
            }
        }
        return result.toString();
    }


    /**
     * Shows or hides the tag section; returnResult writes tags only while this is on.
     */
    public void setFilterCargoTag(boolean filterCargoTag) {
        this.filterCargoTag = filterCargoTag;
        if (filterCargoTag) {
            cargoTagContainer.setVisibility(View.VISIBLE);
        } else {
            cargoTagContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the loading time section; returnResult writes loading times only while this
     * is on.
     */
    public void setFilterLoadingTime(boolean filterLoadingTime) {
        this.filterLoadingTime = filterLoadingTime;
        if (filterLoadingTime) {
            mLoadingTimeContainer.setVisibility(View.VISIBLE);
        } else {
            mLoadingTimeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the cargo type section; returnResult writes cargo types only while this is
     * on.
     */
    public void setFilterCargoType(boolean filterCargoType) {
        this.filterCargoType = filterCargoType;
        if (filterCargoType) {
            cargoTypeContainer.setVisibility(View.VISIBLE);
        } else {
            cargoTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the weight section only when enabled and the adapter has presets, so with no
     * configured weights it stays hidden even when enabled. It reads the adapter, so it needs the
     * constructor to have finished.
     */
    public void setFilterCargoWeight(boolean filterCargoWeight) {
        this.filterCargoWeight = filterCargoWeight;
        if (filterCargoWeight && mCargoWeightAdapter.getCount() > 0) {
            mCargoWeightContainer.setVisibility(View.VISIBLE);
        } else {
            mCargoWeightContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Volume counterpart: shown only when enabled and the volume adapter has items.
     */
    public void setFilterCargoVolume(boolean filterCargoVolume) {
        this.filterCargoVolume = filterCargoVolume;
        if (filterCargoVolume && mCargoVolumeAdapter.getCount() > 0) {
            mCargoVolumeContainer.setVisibility(View.VISIBLE);
        } else {
            mCargoVolumeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the loading-style section. Unlike the other switches, this flag does not gate
     * returnResult: the loading style is reported either way.
     */
    public void setFilterLcl(boolean isLcl) {
        filterLcl = isLcl;
        if (isLcl) {
            lclContainer.setVisibility(View.VISIBLE);
        } else {
            lclContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the length section; returnResult reports lengths only while this is on, but
     * checkParams still requires a checked length.
     */
    public void setFilterTruckLength(boolean isTruckLength) {
        this.filterTruckLength = isTruckLength;
        if (isTruckLength) {
            truckLengthContainer.setVisibility(View.VISIBLE);
        } else {
            truckLengthContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the type section; as with length, checkParams still requires a checked type.
     */
    public void setFilterTruckType(boolean filterTruckType) {
        this.filterTruckType = filterTruckType;
        if (filterTruckType) {
            truckTypeContainer.setVisibility(View.VISIBLE);
        } else {
            truckTypeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows or hides the typed-length field and its confirm button container.
     */
    public void setTruckLengthEditable(boolean truckLengthEditable) {
        isTruckLengthEditable = truckLengthEditable;
        if (truckLengthEditable) {
            mTruckLengthEtWrapper.setVisibility(View.VISIBLE);
        } else {
            mTruckLengthEtWrapper.setVisibility(View.GONE);
        }
    }

    /**
     * 是否支持车长的范围筛选
     */
    public void setTruckLengthSupportRangeFilter(boolean truckLengthSupportRangeFilter) {
        // Stores the flag, then reloads the full length list and commits and checks its no-limit
        // item, if the list has one. The new items carry no other committed selection.
        this.truckLengthSupportRangeFilter = truckLengthSupportRangeFilter;
        if (mLengthAdapter != null) {
            mLengthAdapter.loadData(getTruckLengthData(true));
            int unlimitIndex = getNoLimitItemIndex(mLengthAdapter);
            if (unlimitIndex != -1) {
                mLengthAdapter.getItem(unlimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(unlimitIndex, true);
            }
            mLengthAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Switches the length source before reloading; with the required source there is no type-2
     * item, so getNoLimitItemIndex returns -1 and nothing is pre-checked here. The adapter null
     * check only matters if this runs before initView.
     */
    public void setTruckLengthRequired(boolean isTruckLengthRequired) {
        this.isTruckLengthRequired = isTruckLengthRequired;
        if (mLengthAdapter != null) {
            mLengthAdapter.loadData(getTruckLengthData(true));
            int unlimitIndex = getNoLimitItemIndex(mLengthAdapter);
            if (unlimitIndex != -1) {
                mLengthAdapter.getItem(unlimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(unlimitIndex, true);
            }
            mLengthAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same as setTruckLengthRequired for the type grid, reading mRequiredTruckTypeApi while the
     * flag is set.
     */
    public void setTruckTypeRequired(boolean isTruckTypeRequired) {
        this.isTruckTypeRequired = isTruckTypeRequired;
        if (mTypeAdapter != null) {
            mTypeAdapter.loadData(getTruckTypeData(true));
            int unlimitIndex = getNoLimitItemIndex(mTypeAdapter);
            if (unlimitIndex != -1) {
                mTypeAdapter.getItem(unlimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(unlimitIndex, true);
            }
            mTypeAdapter.notifyDataSetChanged();
        }
    }

    /**
     * When true, checkParams accepts any state.
     */
    public void setCancelCheck(boolean cancelCheck) {
        this.cancelCheck = cancelCheck;
    }

    /**
     * Sets the grid's choice mode and the matching title; the click rules and count caps in
     * initEvent and checkParams apply only in CHOICE_MODE_MULTIPLE.
     */
    public void setTruckLengthChoiceMode(@ChoiceMode int choice) {
        mLengthGridView.setChoiceMode(choice);
        if (choice == GridView.CHOICE_MODE_MULTIPLE) {
            mTruckLengthTitleTv.setText(R.string.common_biz_truck_length_title_multi);
        } else {
            mTruckLengthTitleTv.setText(R.string.default_filter_truck_length);
        }
    }

    /**
     * Cap on checked lengths: a tap that exceeds it is undone, addEditingLength refuses once it is
     * reached, and checkParams rejects more.
     */
    public void setMaxTruckLengthCount(int count) {
        maxTruckLengthCount = count;
    }

    /**
     * Type counterpart of setTruckLengthChoiceMode, with its own titles.
     */
    public void setTruckTypeChoiceMode(@ChoiceMode int choice) {
        mTypeGridView.setChoiceMode(choice);
        if (choice == GridView.CHOICE_MODE_MULTIPLE) {
            mTruckTypeTitleTv.setText(R.string.common_biz_truck_type_title_multi);
        } else {
            mTruckTypeTitleTv.setText(R.string.truck_type_3);
        }

    }

    /**
     * Cap on checked truck types, used by the tap rule and by checkParams.
     */
    public void setMaxTruckTypeCount(int count) {
        maxTruckTypeCount = count;
    }

    /**
     * Reads the committed flags, not the grid, so pending taps are not seen until returnResult or
     * getSelectTruckType commits them. Returns null when the adapter is empty and an empty list
     * when nothing is committed.
     */
    public List<Integer> getTruckType() {
        List<FilterAttrBean<Integer>> dataCopy = mTypeAdapter.getDataCopy();
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                result.add(dataCopy.get(i).getAttr());
            }
        }
        return result;
    }
    /**
     * Commits the grid's checked positions into originalSelected first, so it includes pending
     * taps; after this call reset can no longer restore the earlier choice.
     */
    public List<Integer> getSelectTruckType() {
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
        }
        List<FilterAttrBean<Integer>> dataCopy = mTypeAdapter.getDataCopy();
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                result.add(dataCopy.get(i).getAttr());
            }
        }
        return result;
    }

    /**
     * Committed truck lengths in adapter order, not the sorted order returnResult uses; null when
     * the adapter has no items.
     */
    public List<TruckLengthOpt> getTruckLength() {
        List<FilterAttrBean<TruckLengthOpt>> dataCopy = mLengthAdapter.getDataCopy();
        List<TruckLengthOpt> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                result.add(dataCopy.get(i).getAttr());
            }
        }
        return result;
    }
    /**
     * Commits the grid state before reading, like getSelectTruckType, so reset afterwards keeps
     * these lengths.
     */
    public List<TruckLengthOpt> getSelectTruckLength() {
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
        }

        List<FilterAttrBean<TruckLengthOpt>> dataCopy = mLengthAdapter.getDataCopy();
        List<TruckLengthOpt> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                result.add(dataCopy.get(i).getAttr());
            }
        }
        return result;
    }

    /**
     * 设置车型，可以单选，也可以多选，主要和{@link #setTruckTypeChoiceMode(int)}搭配使用
     */
    public void setTruckType(List<Integer> truckTypes) {
        // Everything is cleared and uncommitted first, so types absent from the list end
        // unselected. Types not in the grid are ignored; if none matches, no-limit is committed
        // and checked. When no-limit is among several matches it is removed, e.g. [-1, 5] with
        // both shown leaves only 5, while [-1] alone keeps no-limit.
        mTypeGridView.clearChoices();
        for(int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int unLimitType = getNoLimitItemIndex(mTypeAdapter);
        if (CollectionUtil.isEmpty(truckTypes)) {
            if (unLimitType != -1) {
                mTypeAdapter.getItem(unLimitType).setOriginalSelected(true);
                mTypeGridView.setItemChecked(unLimitType, true);
            }
            return;
        }
        List<Integer> checkedIndex = new ArrayList<>();
        boolean hasTrailType = false;
        int index = -1;
        for (int i = 0; i < truckTypes.size(); i++) {
            index = indexOfTruckType(truckTypes.get(i));
            if (index != -1) {
                mTypeAdapter.getItem(index).setOriginalSelected(true);
                mTypeGridView.setItemChecked(index, true);
                checkedIndex.add(index);
                hasTrailType = true;
            }
        }
        if (unLimitType != -1) {
            if (hasTrailType) {
                if (checkedIndex.size() > 1 && checkedIndex.contains(unLimitType)) {
                    mTypeAdapter.getItem(unLimitType).setOriginalSelected(false);
                    mTypeGridView.setItemChecked(unLimitType, false);
                }
            } else {
                mTypeAdapter.getItem(unLimitType).setOriginalSelected(true);
                mTypeGridView.setItemChecked(unLimitType, true);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 设置车型单选
     */
    public void setTruckType(int truckType) {
        // Single-value form: the matching item is committed and checked and every other item,
        // including no-limit, stays off. A value not in the grid, for instance a type excluded by
        // truckTypeExcludeList, falls back to no-limit.
        mTypeGridView.clearChoices();
        for(int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int index = indexOfTruckType(truckType);
        if (index != -1){
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        int unLimitType = getNoLimitItemIndex(mTypeAdapter);
        if (unLimitType != -1) {
            if (index != -1) {
                if (index != unLimitType) {
                    mTypeAdapter.getItem(unLimitType).setOriginalSelected(false);
                    mTypeGridView.setItemChecked(unLimitType, false);
                }
            } else {
                mTypeAdapter.getItem(unLimitType).setOriginalSelected(true);
                mTypeGridView.setItemChecked(unLimitType, true);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 设置车长
     * 可以单选，也可以多选，主要和{@link #setTruckLengthChoiceMode(int)}搭配使用
     */
    public void setTruckLength(List<TruckLengthOpt> truckLength) {
        // Known lengths are committed and checked by position. An unknown TruckLengthOptValue is
        // added through addEditingLength, which commits it and calls notifyLengthChange; other
        // unknown options are skipped. Since there is only one typed-length slot, several unknown
        // values leave just the last. If nothing was taken, no-limit is committed and checked.
        mLengthGridView.clearChoices();
        for(int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        int unLimitType = getNoLimitItemIndex(mLengthAdapter);
        if (CollectionUtil.isEmpty(truckLength)) {
            if (unLimitType != -1) {
                mLengthAdapter.getItem(unLimitType).setOriginalSelected(true);
                mLengthGridView.setItemChecked(unLimitType, true);
            }
            return;
        }
        int index = -1;
        boolean hasTrailType = false;
        for (int i = 0; i < truckLength.size(); i++) {
            index = indexOfTruckLength(truckLength.get(i));
            if (index < 0) {
                if (truckLength.get(i) instanceof TruckLengthOptValue) {
                    addEditingLength((TruckLengthOptValue) (truckLength.get(i)), true);
                } else {
                    continue;
                }
            } else {
                mLengthAdapter.getItem(index).setOriginalSelected(true);
                mLengthGridView.setItemChecked(index, true);
            }
            hasTrailType = true;
        }
        if (!hasTrailType && unLimitType > -1) {
            mLengthAdapter.getItem(unLimitType).setOriginalSelected(true);
            mLengthGridView.setItemChecked(unLimitType, true);
        }
        mLengthAdapter.notifyDataSetChanged();
    }

    /**
     * 设置车长单选
     */
    public void setTruckLength(TruckLengthOpt truckLength) {
        // Single-value form with the same handling of unknown values; no-limit is chosen only when
        // the value is unknown and not a TruckLengthOptValue.
        mLengthGridView.clearChoices();
        for(int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        int index = indexOfTruckLength(truckLength);
        boolean hasTrailType = true;
        if (index < 0) {
            if (truckLength instanceof TruckLengthOptValue) {
                addEditingLength((TruckLengthOptValue) truckLength, true);
            } else {
                hasTrailType = false;
            }
        }else {
            mLengthAdapter.getItem(index).setOriginalSelected(true);
            mLengthGridView.setItemChecked(index, true);
        }
        int unLimitType = getNoLimitItemIndex(mLengthAdapter);
        if (!hasTrailType && unLimitType != -1) {
            mLengthAdapter.getItem(unLimitType).setOriginalSelected(true);
            mLengthGridView.setItemChecked(unLimitType, true);
        }
        mLengthAdapter.notifyDataSetChanged();
    }

    public void setLcl(int lcl) {
        // The key is stored as committed even when it matches no option.
        originalLcl = lcl;
        AttributeBean<Integer, String> attr = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(lcl);
        if (attr != null) {
            mUseStyleSelectAdapter.select(attr);
        } else {
            if (!isExpand()) {
                mUseStyleSelectAdapter.select(0);
            } else {
                mUseStyleSelectAdapter.clear();
            }
        }
    }

    /**
     * Key of the selected loading style, or -1 when nothing is selected.
     */
    public int getLcl() {
        if (CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
            return mUseStyleSelectAdapter.getSelected().get(0).getAttributeBean().key;
        }
        return -1;
    }

    /**
     * Shows or hides the cargo property section; its value is committed and reported by
     * returnResult either way.
     */
    public void setFilterCargoProperty(boolean filterCargoProperty) {
        this.filterCargoProperty = filterCargoProperty;
        if (filterCargoProperty) {
            cargoPropertyContainer.setVisibility(View.VISIBLE);
        } else {
            cargoPropertyContainer.setVisibility(View.GONE);
        }
    }

    public void setCargoProperty(String cargoProperty) {
        // Stores the key as committed, but the grid does not look it up: expanded mode selects
        // position 0 and other modes clear the selection. The label is then shown only when
        // something is selected.
        originalCargoProperty = cargoProperty;
        if (isExpand()) {
            mCargoPropertyAdapter.select(0);
        } else {
            mCargoPropertyAdapter.clear();
        }
        notifyCargoPropertyChange();
    }

    /**
     * Key of the selected cargo property, or "-1" when none is selected.
     */
    public String getCargoProperty() {
        if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())) {
            return mCargoPropertyAdapter.getSelected().get(0).getAttributeBean().key;
        }
        return "-1";
    }

    /**
     * Same rules as setTruckType(List) for cargo tags: clear, check known ids, fall back to
     * no-limit when none matched, and drop no-limit when it came with other ids.
     */
    public void setCargoTags(List<Integer> cargoTags) {
        mCargoTagGridView.clearChoices();
        for(int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> checkedIndex = new ArrayList<>();
        int index = -1;
        boolean isChecked = false;
        if (CollectionUtil.isNotEmpty(cargoTags)) {
            for (int i = 0; i < cargoTags.size(); i++) {
                index = indexOfCargoTag(cargoTags.get(i));
                if (index != -1) {
                    mCargoTagAdapter.getItem(index).setOriginalSelected(true);
                    mCargoTagGridView.setItemChecked(index, true);
                    checkedIndex.add(index);
                    isChecked = true;
                }
            }
        }
        int unLimitType = getNoLimitItemIndex(mCargoTagAdapter);
        if (unLimitType != -1){
            if (isChecked){
                if (checkedIndex.size() > 1 && checkedIndex.contains(unLimitType)) {
                    mCargoTagAdapter.getItem(unLimitType).setOriginalSelected(false);
                    mCargoTagGridView.setItemChecked(unLimitType,false);
                }
            } else {
                mCargoTagAdapter.getItem(unLimitType).setOriginalSelected(true);
                mCargoTagGridView.setItemChecked(unLimitType, true);
            }
        }
    }

    /**
     * Cargo type version of the same rules; ids are matched by their string form in
     * indexOfCargoType.
     */
    public void setCargoTypes(List<Integer> cargoTypes) {
        mCargoTypeGridView.clearChoices();
        for(int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> checkedIndex = new ArrayList<>();
        int index = -1;
        boolean isChecked = false;
        if (CollectionUtil.isNotEmpty(cargoTypes)) {
            for (int i = 0; i < cargoTypes.size(); i++) {
                index = indexOfCargoType(cargoTypes.get(i));
                if (index != -1) {
                    mCargoTypeAdapter.getItem(index).setOriginalSelected(true);
                    mCargoTypeGridView.setItemChecked(index, true);
                    checkedIndex.add(index);
                    isChecked = true;
                }
            }
        }
        int unLimitType = getNoLimitItemIndex(mCargoTypeAdapter);
        if (unLimitType != -1){
            if (isChecked){
                if (checkedIndex.size() > 1 && checkedIndex.contains(unLimitType)) {
                    mCargoTypeAdapter.getItem(unLimitType).setOriginalSelected(false);
                    mCargoTypeGridView.setItemChecked(unLimitType,false);
                }
            } else {
                mCargoTypeAdapter.getItem(unLimitType).setOriginalSelected(true);
                mCargoTypeGridView.setItemChecked(unLimitType, true);
            }
        }
    }

    /**
     * Parses a comma list such as "1,x,3" into [1, 3]; tokens that Integer.parseInt rejects,
     * including ones with spaces like " 3", are skipped. An empty string selects no-limit through
     * the list form.
     */
    public void setCargoTags(String cargoTags) {
        List<Integer> tags = new ArrayList<>();
        if (TextUtils.isEmpty(cargoTags)) {
            setCargoTags(tags);
            return;
        }
        String[] tagArray = cargoTags.split(",");
        int id = -1;
        for (int i = 0; i < tagArray.length; i++) {
            try {
                id = Integer.parseInt(tagArray[i]);
                tags.add(id);
            } catch (Exception e) {
                continue;
            }
        }
        setCargoTags(tags);
    }

    /**
     * Same comma parsing for cargo types.
     */
    public void setCargoTypes(String cargoTypes) {
        List<Integer> tags = new ArrayList<>();
        if (TextUtils.isEmpty(cargoTypes)) {
            setCargoTypes(tags);
            return;
        }
        String[] typeArray = cargoTypes.split(",");
        int id = -1;
        for (int i = 0; i < typeArray.length; i++) {
            try {
                id = Integer.parseInt(typeArray[i]);
                tags.add(id);
            } catch (Exception e) {
                continue;
            }
        }
        setCargoTypes(tags);
    }

    /**
     * Committed tag ids joined with commas, e.g. "12,15"; null when the adapter is empty and ""
     * when nothing is committed. A committed no-limit item contributes its own key.
     */
    public String getCargoTags() {

        List<FilterAttrBean<Integer>> dataCopy = mCargoTagAdapter.getDataCopy();

        StringBuilder result = new StringBuilder();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                if (!TextUtils.isEmpty(result)) {
                    result.append(",");
                }
                result.append(dataCopy.get(i).getAttr());
            }
        }
        return result.toString();

    }

    /**
     * Same as getCargoTags; a null id becomes an empty token.
     */
    public String getCargoTypes() {

        List<FilterAttrBean<Integer>> dataCopy = mCargoTypeAdapter.getDataCopy();

        StringBuilder result = new StringBuilder();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                if (!TextUtils.isEmpty(result)) {
                    result.append(",");
                }
                result.append(dataCopy.get(i).getAttr() == null ? "" : String.valueOf(dataCopy.get(i).getAttr()));
            }
        }
        return result.toString();

    }

    /**
     * Loading time version of the clear, match, no-limit fallback rules.
     */
    public void setLoadingTime(List<Integer> loadingTime) {
        mLoadingTimeGridView.clearChoices();
        for(int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> checkedIndex = new ArrayList<>();
        int index = -1;
        boolean isChecked = false;
        if (CollectionUtil.isNotEmpty(loadingTime)) {
            for (int i = 0; i < loadingTime.size(); i++) {
                index = indexOfLoadingTime(loadingTime.get(i));
                if (index != -1) {
                    mLoadingTimeAdapter.getItem(index).setOriginalSelected(true);
                    mLoadingTimeGridView.setItemChecked(index, true);
                    checkedIndex.add(index);
                    isChecked = true;
                }
            }
        }
        int unLimitType = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (unLimitType != -1){
            if (isChecked){
                if (checkedIndex.size() > 1 && checkedIndex.contains(unLimitType)) {
                    mLoadingTimeAdapter.getItem(unLimitType).setOriginalSelected(false);
                    mLoadingTimeGridView.setItemChecked(unLimitType, false);
                }
            } else {
                mLoadingTimeAdapter.getItem(unLimitType).setOriginalSelected(true);
                mLoadingTimeGridView.setItemChecked(unLimitType, true);
            }
        }
    }

    /**
     * Same comma parsing as setCargoTags, for loading times.
     */
    public void setLoadingTime(String loadingTime) {
        List<Integer> timeList = new ArrayList<>();
        if (TextUtils.isEmpty(loadingTime)) {
            setLoadingTime(timeList);
            return;
        }
        String[] timeArray = loadingTime.split(",");
        int time = -1;
        for (int i = 0; i < timeArray.length; i++) {
            try {
                time = Integer.parseInt(timeArray[i]);
                timeList.add(time);
            } catch (Exception e) {
                continue;
            }
        }
        setLoadingTime(timeList);
    }

    /**
     * Committed loading times joined with commas; null when the adapter is empty.
     */
    public String getLoadingTime() {
        List<FilterAttrBean<Integer>> dataCopy = mLoadingTimeAdapter.getDataCopy();
        StringBuilder result = new StringBuilder();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return null;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).isOriginalSelected()) {
                if (!TextUtils.isEmpty(result)) {
                    result.append(",");
                }
                result.append(dataCopy.get(i).getAttr());
            }
        }
        return result.toString();
    }

    /**
     * Splits on commas without trimming and hands the tokens to the list form; an empty string
     * selects no-limit. A single custom range such as "[2-5]" contains no comma and stays one
     * token.
     */
    public void setCargoWeight(String cargoWeight) {
        List<String> weightList = new ArrayList<>();
        if (TextUtils.isEmpty(cargoWeight)) {
            setCargoWeight(weightList);
            return;
        }
        String[] weightArray = cargoWeight.split(",");
        List<String> result = Arrays.asList(weightArray);
        setCargoWeight(result);
    }

    public void setCargoWeight(List<String> cargoWeight) {
        // Starts from an empty state: both fields emptied and every preset unchecked and
        // uncommitted. Emptying the fields fires the TextWatchers from initEvent, so
        // notifyWeightEditChange runs during this call.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");
        mCargoWeightGridView.clearChoices();
        for(int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> checkedIndex = new ArrayList<>();
        int index = -1;
        boolean isChecked = false;
        if (CollectionUtil.isNotEmpty(cargoWeight)) {
            for (int i = 0; i < cargoWeight.size(); i++) {
                index = indexOfCargoWeight(cargoWeight.get(i));
                if (index != -1) {
                    mCargoWeightAdapter.getItem(index).setOriginalSelected(true);
                    mCargoWeightGridView.setItemChecked(index, true);
                    checkedIndex.add(index);
                    isChecked = true;
                }
            }
        }
        // Takes the preset path when a token matched, when the list is empty, or when there are
        // several tokens; only a single unmatched token is read as a custom range. On the preset
        // path no-limit is checked if nothing matched and removed if it came with other matches.
        if (isChecked || !CollectionUtil.isNotEmpty(cargoWeight) || cargoWeight.size() != 1){
            int unLimitType = getNoLimitItemIndex(mCargoWeightAdapter);
            if (unLimitType != -1){
                if (isChecked){
                    if (checkedIndex.size() > 1 && checkedIndex.contains(unLimitType)) {
                        mCargoWeightAdapter.getItem(unLimitType).setOriginalSelected(false);
                        mCargoWeightGridView.setItemChecked(unLimitType, false);
                    }
                } else {
                    mCargoWeightAdapter.getItem(unLimitType).setOriginalSelected(true);
                    mCargoWeightGridView.setItemChecked(unLimitType, true);
                }
            }
        } else {
            // Custom range: the first and last characters are dropped and the rest split on "-". A
            // low of 0 fills only the high field and a high of 1000 only the low field; otherwise
            // the smaller goes low, e.g. "[0-5]" gives high 5 and "[8-3]" gives low 3 and high 8.
            // A parse failure is swallowed after originalCargoWeight was stored, leaving the
            // fields empty.
            try {
                originalCargoWeight = cargoWeight.get(0);
                String tempWeight = originalCargoWeight.substring(1, cargoWeight.get(0).length() - 1);
                String[] weights = tempWeight.split("-");
                double low = Double.parseDouble(weights[0]);
                double high = Double.parseDouble(weights[1]);
                if (low == 0) {
                    mCargoWeightLowEt.setText("");
                    mCargoWeightHighEt.setText(weights[1]);
                } else if (high == 1000) {
                    mCargoWeightLowEt.setText(weights[0]);
                    mCargoWeightHighEt.setText("");
                } else {
                    mCargoWeightLowEt.setText(String.valueOf(low < high ? weights[0] : weights[1]));
                    mCargoWeightHighEt.setText(String.valueOf(low < high  ? weights[1] : weights[0]));
                }
            } catch (Exception e) {
            }
        }
        mCargoWeightAdapter.notifyDataSetChanged();
    }

    /**
     * Committed preset keys joined with commas; when none is committed it falls back to
     * originalCargoWeight, which may be null, empty or a "[low-high]" range.
     */
    public String getCargoWeight() {
        List<FilterAttrBean<String>> dataCopy = mCargoWeightAdapter.getDataCopy();
        StringBuilder result = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(result)) {
                        result.append(",");
                    }
                    result.append(dataCopy.get(i).getAttr());
                }
            }
            if (!TextUtils.isEmpty(result.toString())) {
                return result.toString();
            }
        }
        return originalCargoWeight;

    }

    /**
     * Volume counterpart of setCargoWeight(String).
     */
    public void setCargoVolume(String cargoVolume) {
        List<String> volumeList = new ArrayList<>();
        if (TextUtils.isEmpty(cargoVolume)) {
            setCargoVolume(volumeList);
            return;
        }
        String[] volumeArray = cargoVolume.split(",");
        List<String> result = Arrays.asList(volumeArray);
        setCargoVolume(result);
    }

    /**
     * Volume counterpart of setCargoWeight(List): same preset path and the same single-token range
     * parsing into the volume fields, storing originalCargoVolume; emptying the fields fires the
     * volume TextWatchers.
     */
    public void setCargoVolume(List<String> cargoVolume) {
        mCargoVolumeLowEt.setText("");
        mCargoVolumeHighEt.setText("");
        mCargoVolumeGridView.clearChoices();
        for(int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> checkedIndex = new ArrayList<>();
        int index = -1;
        boolean isChecked = false;
        if (CollectionUtil.isNotEmpty(cargoVolume)) {
            for (int i = 0; i < cargoVolume.size(); i++) {
                index = indexOfCargoVolume(cargoVolume.get(i));
                if (index != -1) {
                    mCargoVolumeAdapter.getItem(index).setOriginalSelected(true);
                    mCargoVolumeGridView.setItemChecked(index, true);
                    checkedIndex.add(index);
                    isChecked = true;
                }
            }

        }
        if (isChecked || !CollectionUtil.isNotEmpty(cargoVolume) || cargoVolume.size() != 1){
            int unLimitType = getNoLimitItemIndex(mCargoVolumeAdapter);
            if (unLimitType != -1){
                if (isChecked){
                    if (checkedIndex.size() > 1 && checkedIndex.contains(unLimitType)) {
                        mCargoVolumeAdapter.getItem(unLimitType).setOriginalSelected(false);
                        mCargoVolumeGridView.setItemChecked(unLimitType, false);
                    }
                } else {
                    mCargoVolumeAdapter.getItem(unLimitType).setOriginalSelected(true);
                    mCargoVolumeGridView.setItemChecked(unLimitType, true);
                }
            }
        } else {
            try {
                originalCargoVolume = cargoVolume.get(0);
                String tempWeight = originalCargoVolume.substring(1, cargoVolume.get(0).length() - 1);
                String[] weights = tempWeight.split("-");
                double low = Double.parseDouble(weights[0]);
                double high = Double.parseDouble(weights[1]);
                if (low == 0) {
                    mCargoVolumeLowEt.setText("");
                    mCargoVolumeHighEt.setText(weights[1]);
                } else if (high == 1000) {
                    mCargoVolumeLowEt.setText(weights[0]);
                    mCargoVolumeHighEt.setText("");
                } else {
                    mCargoVolumeLowEt.setText(String.valueOf(low < high ? weights[0] : weights[1]));
                    mCargoVolumeHighEt.setText(String.valueOf(low < high  ? weights[1] : weights[0]));
                }
            } catch (Exception e) {
            }
        }
        mCargoVolumeAdapter.notifyDataSetChanged();
    }

    /**
     * Committed volume keys joined with commas, falling back to originalCargoVolume.
     */
    public String getCargoVolume() {
        List<FilterAttrBean<String>> dataCopy = mCargoVolumeAdapter.getDataCopy();
        StringBuilder result = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(result)) {
                        result.append(",");
                    }
                    result.append(dataCopy.get(i).getAttr());
                }
            }
            if (!TextUtils.isEmpty(result.toString())) {
                return result.toString();
            }
        }
        return originalCargoVolume;
    }

    /**
     * Overridable layout hook; the inflated layout must contain every id that initView, initLcl
     * and initCargoProperty look up, since the results are used without null checks.
     */
    protected void setLayout() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        layoutInflater.inflate(R.layout.view_truck_length_and_type_picker, this, true);
    }

    private void init() {
        // Order matters: the layout must exist before initView binds views and builds adapters,
        // and initEvent needs those views. Afterwards each grid's no-limit item is committed and
        // checked, so reset directly after construction restores no-limit.
        setLayout();
        initView();
        initEvent();
        // Field initializers have already run, so the flag is still its default true here.
        if (isTruckLengthEditable) {
            mTruckLengthEtWrapper.setVisibility(View.VISIBLE);
        } else {
            mTruckLengthEtWrapper.setVisibility(View.GONE);
        }
        int unLimitIndex = getNoLimitItemIndex(mLengthAdapter);
        if (unLimitIndex != -1) {
            mLengthAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mLengthGridView.setItemChecked(unLimitIndex, true);
        }
        unLimitIndex = getNoLimitItemIndex(mTypeAdapter);
        if (unLimitIndex != -1) {
            mTypeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mTypeGridView.setItemChecked(unLimitIndex, true);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoTagAdapter);
        if (unLimitIndex != -1) {
            mCargoTagAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mCargoTagGridView.setItemChecked(unLimitIndex, true);
        }
        unLimitIndex = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (unLimitIndex != -1) {
            mLoadingTimeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mLoadingTimeGridView.setItemChecked(unLimitIndex, true);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoTypeAdapter);
        if (unLimitIndex != -1) {
            mCargoTypeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mCargoTypeGridView.setItemChecked(unLimitIndex, true);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoWeightAdapter);
        if (unLimitIndex != -1) {
            mCargoWeightAdapter.getItem((unLimitIndex)).setOriginalSelected(true);
            mCargoWeightGridView.setItemChecked(unLimitIndex, true);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoVolumeAdapter);
        if (unLimitIndex != -1) {
            mCargoVolumeAdapter.getItem((unLimitIndex)).setOriginalSelected(true);
            mCargoVolumeGridView.setItemChecked(unLimitIndex, true);
        }
        // Both keys already hold these no-limit values from their initializers.
        originalLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;


        originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;

    }

    private void initView() {
        // The length and type grids keep the choice mode from the layout until
        // setTruckLengthChoiceMode or setTruckTypeChoiceMode; the other five TextAdapter grids are
        // set to multiple choice here.
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBg));
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mCapacityAssistantView = findViewById(R.id.view_capacity_assistant);
        mCargoWeightTitleTv = (TextView) findViewById(R.id.cargo_weight_title_tv);
        mCargoVolumeTitleTv = findViewById(R.id.cargo_volume_title_tv);
        mLoadingTimeTitleTv = (TextView) findViewById(R.id.loading_time_title_tv);
        mCargoTagTitleTv = findViewById(R.id.cargo_tag_title_tv);
        mTruckLengthTitleTv = (TextView) findViewById(R.id.truck_length_title_tv);
        mTruckTypeTitleTv = (TextView) findViewById(R.id.truck_type_title_tv);
        mCargoTypeTitleTv = (TextView) findViewById(R.id.cargo_type_title_tv);
        mTruckLengthEtWrapper = findViewById(R.id.truck_length_et_wrapper);
        confirmEditBtn = findViewById(R.id.edit_btn);
        mTruckLengthEt = (EditText) findViewById(R.id.truck_length_et);
        mTruckLengthEt.setFocusableInTouchMode(true);
        mConfirmBtn = findViewById(R.id.confirm_btn);
        // Not expanded: the confirm button takes the primary color.
        if (!isExpand()){
            mConfirmBtn.setBackgroundColor(ColorUtils.getColorPrimary());
        }
        mClearBtn = findViewById(R.id.clear_btn);
        mLoadingTimeGridView = (GridView) findViewById(R.id.loading_time_gridview);
        mLoadingTimeGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mCargoTagGridView = findViewById(R.id.cargo_tag_gridview);
        mCargoTagGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mLengthGridView = (GridView) findViewById(R.id.length_gridview);
        mTypeGridView = (GridView) findViewById(R.id.type_gridview);
        mCargoTypeGridView = findViewById(R.id.cargo_type_gridview);
        mCargoTypeGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mCargoWeightGridView = findViewById(R.id.cargo_weight_gridview);
        mCargoWeightGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mCargoWeightLowEt = findViewById(R.id.cargo_weight_low_et);
        mCargoWeightLowEt.setFocusableInTouchMode(true);
        mCargoWeightHighEt = findViewById(R.id.cargo_weight_high_et);
        mCargoWeightHighEt.setFocusableInTouchMode(true);
        mCargoVolumeGridView = findViewById(R.id.cargo_volume_gridview);
        mCargoVolumeGridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        mCargoVolumeLowEt = findViewById(R.id.cargo_volume_low_et);
        mCargoVolumeLowEt.setFocusableInTouchMode(true);
        mCargoVolumeHighEt = findViewById(R.id.cargo_volume_high_et);
        mCargoVolumeHighEt.setFocusableInTouchMode(true);
        mCargoWeightContainer = findViewById(R.id.cargo_weight_container);
        mCargoVolumeContainer = findViewById(R.id.cargo_volume_container);
        mLoadingTimeContainer = findViewById(R.id.loading_time_container);
        cargoTagContainer = findViewById(R.id.cargo_tag_container);
        truckLengthContainer = findViewById(R.id.truck_length_container);
        truckTypeContainer = findViewById(R.id.truck_type_container);
        cargoTypeContainer = findViewById(R.id.cargo_type_container);
        // Adapters get isExpand(), which picks the expanded item layouts and backgrounds in
        // TextAdapter.
        mLengthAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_TRUCK_LENGTH, isExpand());
        mLengthAdapter.loadData(getTruckLengthData(true));
        mLengthGridView.setAdapter(mLengthAdapter);
        mTypeAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_TRUCK_TYPE, isExpand());
        mTypeAdapter.loadData(getTruckTypeData(true));
        mTypeGridView.setAdapter(mTypeAdapter);
        mCargoTagAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_CARGO_TAG, isExpand());
        // Keeps the tag title in step with the item count on each change notification of the tag
        // adapter after registration.
        mCargoTagAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setCargoTagTitle();
            }
        });
        mCargoTagGridView.setAdapter(mCargoTagAdapter);
        mCargoTagAdapter.loadData(getCargoTagData());

        mCargoTypeAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_CARGO_TYPE, isExpand());
        mCargoTypeGridView.setAdapter(mCargoTypeAdapter);
        mCargoTypeAdapter.loadData(getCargoTypeData());
        mLoadingTimeAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_LOADING_TIME, isExpand());
        mLoadingTimeGridView.setAdapter(mLoadingTimeAdapter);
        mLoadingTimeAdapter.loadData(getLoadingTimeData());
        mCargoWeightAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_CARGO_WEIGHT, isExpand());
        mCargoWeightGridView.setAdapter(mCargoWeightAdapter);
        // The weight section is shown whenever presets exist; filterCargoWeight is still false
        // here and is not consulted, so callers hide it with setFilterCargoWeight(false).
        List<FilterAttrBean<String>> cargoWeightData = getCargoWeightData(true);
        if (CollectionUtil.isNotEmpty(cargoWeightData)) {
            mCargoWeightAdapter.loadData(cargoWeightData);
            mCargoWeightContainer.setVisibility(View.VISIBLE);
        } else {
            mCargoWeightContainer.setVisibility(View.GONE);
        }
        mCargoVolumeAdapter = new TextAdapter<>(getContext(), TextAdapter.TYPE_CARGO_VOLUME, isExpand());
        mCargoVolumeGridView.setAdapter(mCargoVolumeAdapter);
        // The volume section checks filterCargoVolume, which is still false during construction,
        // so it starts hidden until setFilterCargoVolume(true).
        List<FilterAttrBean<String>> cargoVolumeDate = getCargoVolumeData(true);
        if (CollectionUtil.isNotEmpty(cargoVolumeDate)) {
            mCargoVolumeAdapter.loadData(cargoVolumeDate);
            mCargoVolumeContainer.setVisibility(filterCargoVolume ? View.VISIBLE : View.GONE);
        } else {
            mCargoVolumeContainer.setVisibility(View.GONE);
        }


        initLcl();
        initCargoProperty();
    }

    /**
     * Loading-style grid with one selection. When not expanded the no-limit bean is inserted at
     * position 0, which is why setLcl and clearSelected use select(0) for no-limit.
     */
    private void initLcl() {
        lclContainer = findViewById(R.id.lcl_cargo_container);
        lclGrid = findViewById(R.id.grid_truck_using_style_choice);
        mUseStyleSelectAdapter = new NewSelectAdapter<>(1);
        mUseStyleSelectAdapter.setExpand(isExpand());
        mUseStyleSelectAdapter.setItemStyle(1);
        lclGrid.setAdapter(mUseStyleSelectAdapter);
        lclGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap selects the item, reports its key through itemTap with section index 5 and
                // calls the notifyLclChange hook.
                mUseStyleSelectAdapter.select(position);
                itemTap(5, String.valueOf(mUseStyleSelectAdapter.getItem(position).getAttributeBean().key));
                notifyLclChange();
            }
        });

        List<AttributeBean<Integer, String>> list = new ArrayList<>(PluginCargoConfiguration.truckUseStyleApi().attributeBeans());
        if (!isExpand()) {
            list.add(0, PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT);
        }
        mUseStyleSelectAdapter.loadData(list, Collections.singletonList(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT));
    }

    private void initCargoProperty() {
        cargoPropertyContainer = findViewById(R.id.cargo_property_container);
        cargoPropertyLabel = findViewById(R.id.cargo_property_label);
        mCargoPropertyGrid = (ExpandGridView) findViewById(R.id.cargo_property_style_choice);
        mCargoPropertyAdapter = new NewSelectAdapter<>(1);
        // The property adapter is always in expanded mode, whatever isExpand returns.
        mCargoPropertyAdapter.setExpand(true);
        mCargoPropertyAdapter.setItemStyle(1);
        mCargoPropertyGrid.setAdapter(mCargoPropertyAdapter);
        mCargoPropertyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A tap selects the item, updates the label and sends a tracking tap.
                mCargoPropertyAdapter.select(position);
                notifyCargoPropertyChange();
                CMModuleHelper.getTracker().tap("cargolist", "large_item")
                        .region("screeningConditionsSelectPopup")
                        .track();
            }
        });

        // Options come from FilterDataHelper for pageName, which is still null during
        // construction. A null or empty list leaves the grid empty; each option keeps its key and
        // value as an AttributeBean.
        List<FilterItemData> cargoAttributionList = FilterDataHelper.INSTANCE.getCargoAttributionList(pageName);
        List<AttributeBean<String, String>> list = new ArrayList<>();
        if (cargoAttributionList != null && cargoAttributionList.size() > 0) {
            for (int i = 0; i < cargoAttributionList.size(); i++) {
                list.add(new AttributeBean<>(cargoAttributionList.get(i).key, cargoAttributionList.get(i).value));
            }
        }

        mCargoPropertyAdapter.loadData(list, Collections.singletonList(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT));
    }

    protected void initEvent() {
        // Every grid tap below ends by discarding typed length text, clearing focus from the five
        // text fields, giving focus to the tapped grid and hiding the keyboard.
        confirmEditBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                saveEditingTruckLength();
            }
        });
        mTruckLengthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The confirm button next to the length field is shown only while the field has
                // text.
                if (TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    confirmEditBtn.setVisibility(View.GONE);
                } else {
                    confirmEditBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mCargoWeightLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps typed weight and weight presets exclusive. When both fields become empty
                // and no preset is checked, no-limit is checked again. When a field has text and
                // presets are checked, the grid checks are cleared (the originalSelected flags
                // stay), except that in expanded mode only text in this low field clears them.
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    int unLimitCargoWeightIndex = getNoLimitItemIndex(mCargoWeightAdapter);
                    if (unLimitCargoWeightIndex != -1 && mCargoWeightGridView.getCheckedItemCount() == 0) {
                        mCargoWeightGridView.setItemChecked(unLimitCargoWeightIndex, true);
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mCargoWeightGridView.getCheckedItemCount() > 0 &&
                            (!isExpand() || !TextUtils.isEmpty(mCargoWeightLowEt.getText()))) {
                        mCargoWeightGridView.clearChoices();
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                }
                // hasWeightEditText is false only when both fields are empty and nothing in the
                // grid is checked.
                boolean hasWeightEditText = true;
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText()) && mCargoWeightGridView.getCheckedItemCount() <= 0) {
                    hasWeightEditText = false;
                }
                notifyWeightEditChange(hasWeightEditText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mCargoVolumeLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Volume counterpart of the low weight watcher, keyed on the low volume field.
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    int unLimitCargoVolumeIndex = getNoLimitItemIndex(mCargoVolumeAdapter);
                    if (unLimitCargoVolumeIndex != -1 && mCargoVolumeGridView.getCheckedItemCount() == 0) {
                        mCargoVolumeGridView.setItemChecked(unLimitCargoVolumeIndex, true);
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mCargoVolumeGridView.getCheckedItemCount() > 0 &&
                            (!isExpand() || !TextUtils.isEmpty(mCargoVolumeLowEt.getText()))) {
                        mCargoVolumeGridView.clearChoices();
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                }
                boolean hasVolumeEditText = true;
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText()) && mCargoVolumeGridView.getCheckedItemCount() <= 0) {
                    hasVolumeEditText = false;
                }
                notifyVolumeEditChange(hasVolumeEditText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mCargoWeightHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the low weight watcher, but in expanded mode it is text in the high
                // field that clears the presets.
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    int unLimitCargoWeightIndex = getNoLimitItemIndex(mCargoWeightAdapter);
                    if (unLimitCargoWeightIndex != -1 && mCargoWeightGridView.getCheckedItemCount() == 0) {
                        mCargoWeightGridView.setItemChecked(unLimitCargoWeightIndex, true);
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mCargoWeightGridView.getCheckedItemCount() > 0 &&
                            (!isExpand() || !TextUtils.isEmpty(mCargoWeightHighEt.getText()))){
                        mCargoWeightGridView.clearChoices();
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                }
                boolean hasWeightEditText = true;
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText()) && mCargoWeightGridView.getCheckedItemCount() <= 0) {
                    hasWeightEditText = false;
                }
                notifyWeightEditChange(hasWeightEditText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mCargoVolumeHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Volume counterpart of the high weight watcher.
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    int unLimitIndex = getNoLimitItemIndex(mCargoVolumeAdapter);
                    if (unLimitIndex != -1 && mCargoVolumeGridView.getCheckedItemCount() == 0) {
                        mCargoVolumeGridView.setItemChecked(unLimitIndex, true);
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (mCargoVolumeGridView.getCheckedItemCount() > 0 &&
                            (!isExpand() || !TextUtils.isEmpty(mCargoVolumeHighEt.getText()))) {
                        mCargoVolumeGridView.clearChoices();
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                }
                boolean hasVolumeEditText = true;
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText()) && mCargoVolumeGridView.getCheckedItemCount() <= 0) {
                    hasVolumeEditText = false;
                }
                notifyVolumeEditChange(hasVolumeEditText);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mTruckLengthEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done or an unspecified action saves a non-blank length; both are consumed even
                // when the text is blank, so the default editor handling does not run for them.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (!TextUtils.isEmpty(mTruckLengthEt.getText().toString().trim())) {
                        saveEditingTruckLength();
                    }
                    return true;
                }
                return false;
            }
        });

        mTruckLengthEt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String destText = dest.toString();
                // Rejects an edit once the text has a dot and the edit ends two or more characters
                // after it, allowing one digit after the dot: "9." accepts "6" to give "9.6", then
                // more digits are refused. Edits before the dot pass. With the 4-character limit
                // the longest entries look like "12.5".
                if (destText.contains(".") && (dend - (destText.indexOf(".")) >= 2)){
                    return "";
                }

                // 限制.不能在首位
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".")
                        && dest.length() == 0) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(4)});

        mCargoWeightLowEt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String destText = dest.toString();
                // Same one-decimal rule; in addition an insertion is refused when the resulting
                // text parses to 1000 or more, e.g. "100" followed by "0". The 5-character limit
                // allows up to "999.9".
                if (destText.contains(".") && (dend - (destText.indexOf(".")) >= 2)){
                    return "";
                }

                // end > 0 means characters are being inserted; deletions skip the ceiling check.
                if (end > 0){
                    try {
                        StringBuilder stringBuilder = new StringBuilder(dest);
                        stringBuilder.insert(dstart, source);
                        double inputNum = Numbers.parseDoubleSafely(stringBuilder.toString());
                        if (inputNum >= 1000){
                            return "";
                        }
                    } catch (Exception e){}

                }

                // 限制.不能在首位
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".")
                        && dest.length() == 0) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});

        mCargoVolumeLowEt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String destText = dest.toString();
                // Same filter as the low weight field, applied to the low volume field.
                if (destText.contains(".") && (dend - (destText.indexOf(".")) >= 2)){
                    return "";
                }

                if (end > 0){
                    try {
                        StringBuilder stringBuilder = new StringBuilder(dest);
                        stringBuilder.insert(dstart, source);
                        double inputNum = Numbers.parseDoubleSafely(stringBuilder.toString());
                        if (inputNum >= 1000){
                            return "";
                        }
                    } catch (Exception e){}

                }

                // 限制.不能在首位
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".")
                        && dest.length() == 0) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});

        mCargoWeightHighEt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String destText = dest.toString();
                // Same filter as the low weight field, applied to the high weight field.
                if (destText.contains(".") && (dend - (destText.indexOf(".")) >= 2)){
                    return "";
                }

                if (end > 0){
                    try {
                        StringBuilder stringBuilder = new StringBuilder(dest);
                        stringBuilder.insert(dstart, source);
                        double inputNum = Numbers.parseDoubleSafely(stringBuilder.toString());
                        if (inputNum >= 1000){
                            return "";
                        }
                    } catch (Exception e){}

                }

                // 限制.不能在首位
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".")
                        && dest.length() == 0) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});

        mCargoVolumeHighEt.setFilters(new InputFilter[]{new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                String destText = dest.toString();
                // Same filter as the low weight field, applied to the high volume field.
                if (destText.contains(".") && (dend - (destText.indexOf(".")) >= 2)){
                    return "";
                }

                if (end > 0){
                    try {
                        StringBuilder stringBuilder = new StringBuilder(dest);
                        stringBuilder.insert(dstart, source);
                        double inputNum = Numbers.parseDoubleSafely(stringBuilder.toString());
                        if (inputNum >= 1000){
                            return "";
                        }
                    } catch (Exception e){}

                }

                // 限制.不能在首位
                if (!TextUtils.isEmpty(source) && source.toString().startsWith(".")
                        && dest.length() == 0) {
                    return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(5)});

        mLengthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Truck length tap: after the rules below, the listener and hooks are told the
                // checked state those rules leave.
                FilterAttrBean<TruckLengthOpt> attr = mLengthAdapter.getItem(position);
                // In CHOICE_MODE_MULTIPLE the grid has already toggled the item before this listener
                // runs, so the rules below adjust the state after the toggle. In single-choice
                // mode no rule is applied.
                if (mLengthGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    // 类型 2 为不限，其余可选类型取消不限
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            // A concrete length was tapped: no-limit is unchecked, then the tapped
                            // item is unchecked with a toast if the count now exceeds
                            // maxTruckLengthCount; with a cap of 3 and 3 checked, a fourth tap is
                            // undone.
                            int ulimitLengthIndex = getNoLimitItemIndex(mLengthAdapter);
                            if (ulimitLengthIndex != -1) {
                                mLengthGridView.setItemChecked(ulimitLengthIndex, false);
                            }
                            if (mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
                                UiTools.showToast(getContext(), getResources().
                                        getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
                                mLengthGridView.setItemChecked(position, false);
                            } else {
                                // Re-applies the item's current state, leaving it as the grid's
                                // toggle set it.
                                mLengthGridView.setItemChecked(position, mLengthGridView.isItemChecked(position));
                            }
                            break;
                        case 2:
                            // No-limit was tapped: if it is checked alongside others, the others
                            // are cleared; if the tap left nothing checked it is re-checked, so
                            // the grid cannot be emptied this way.
                            if (mLengthGridView.getCheckedItemCount() > 1) {
                                mLengthGridView.clearChoices();
                                mLengthGridView.setItemChecked(position, true);
                            } else if (mLengthGridView.getCheckedItemCount() == 0) {
                                mLengthGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (null != mOnItemTypeClickListener) {
                    mOnItemTypeClickListener.onItemClick(mLengthGridView.isItemChecked(position), 2);
                }
                FilterAttrBean<TruckLengthOpt> lengthAttr = mLengthAdapter.getItem(position);
                if (lengthAttr != null) {
                    // Reports the numeric value of the tapped length to itemTap with section 0,
                    // then the hooks with its label and checked state; isHand is false for taps.
                    itemTap(0, String.valueOf(((TruckLengthOptValue) mLengthAdapter.getItem(position).getAttr()).getValue()));
                    notifyOftenChange(lengthAttr.getDisplayText(), mLengthGridView.isItemChecked(position));
                    notifyLengthChange(mLengthAdapter.getItem(position), mLengthGridView.isItemChecked(position), false);
                }
                mLengthAdapter.notifyDataSetChanged();
                // Typed length text is discarded on any tap, so a typed length must be saved with
                // its confirm button or Done before tapping a grid.
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mLengthGridView.requestFocus();
                hideKeyboard();
            }
        });

        mTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Truck type tap: the length rules with maxTruckTypeCount, then kind 1 to
                // mOnItemTypeClickListener and section 1 to itemTap.
                FilterAttrBean<Integer> attr = mTypeAdapter.getItem(position);
                if (mTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int ulimitTypeIndex = getNoLimitItemIndex(mTypeAdapter);
                            if (ulimitTypeIndex != -1) {
                                mTypeGridView.setItemChecked(ulimitTypeIndex, false);
                            }
                            if (mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
                                UiTools.showToast(getContext(), getResources().
                                        getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
                                mTypeGridView.setItemChecked(position, false);
                            } else {
                                mTypeGridView.setItemChecked(position, mTypeGridView.isItemChecked(position));
                            }
                            break;
                        case 2:
                            if (mTypeGridView.getCheckedItemCount() > 1) {
                                mTypeGridView.clearChoices();
                                mTypeGridView.setItemChecked(position, true);
                            } else if (mTypeGridView.getCheckedItemCount() == 0) {
                                mTypeGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (null != mOnItemTypeClickListener) {
                    mOnItemTypeClickListener.onItemClick(mTypeGridView.isItemChecked(position), 1);
                }
                FilterAttrBean<Integer> truckTypeAttr = mTypeAdapter.getItem(position);
                if (truckTypeAttr != null) {
                    notifyOftenChange(truckTypeAttr.getDisplayText(), mTypeGridView.isItemChecked(position));
                    notifyTypeChange(mTypeAdapter.getItem(position), mTypeGridView.isItemChecked(position));
                    itemTap(1, String.valueOf(mTypeAdapter.getItem(position).getAttr()));
                }
                mTypeAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mTypeGridView.requestFocus();
                hideKeyboard();
            }
        });

        mCargoTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cargo tag tap: the same no-limit exclusivity with no count cap and no hooks;
                // tags reach callers only through returnResult or getCargoTags.
                FilterAttrBean<Integer> attr = mCargoTagAdapter.getItem(position);
                if (mCargoTagGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int ulimitTagIndex = getNoLimitItemIndex(mCargoTagAdapter);
                            if (ulimitTagIndex != -1) {
                                mCargoTagGridView.setItemChecked(ulimitTagIndex, false);
                            }
                            mCargoTagGridView.setItemChecked(position, mCargoTagGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoTagGridView.getCheckedItemCount() > 1) {
                                mCargoTagGridView.clearChoices();
                                mCargoTagGridView.setItemChecked(position, true);
                            } else if (mCargoTagGridView.getCheckedItemCount() == 0) {
                                mCargoTagGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }

                mCargoTagAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mCargoTagGridView.requestFocus();
                hideKeyboard();
            }
        });

        mLoadingTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Loading time tap: same exclusivity, no cap, then notifyOftenChange,
                // notifyLoadingTimeChange and itemTap with section 2.
                FilterAttrBean<Integer> attr = mLoadingTimeAdapter.getItem(position);
                if (mLoadingTimeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int ulimitTimeIndex = getNoLimitItemIndex(mLoadingTimeAdapter);
                            if (ulimitTimeIndex != -1) {
                                mLoadingTimeGridView.setItemChecked(ulimitTimeIndex, false);
                            }
                            mLoadingTimeGridView.setItemChecked(position, mLoadingTimeGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mLoadingTimeGridView.getCheckedItemCount() > 1) {
                                mLoadingTimeGridView.clearChoices();
                                mLoadingTimeGridView.setItemChecked(position, true);
                            } else if (mLoadingTimeGridView.getCheckedItemCount() == 0) {
                                mLoadingTimeGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                FilterAttrBean<Integer> loadTimeAttr = mLoadingTimeAdapter.getItem(position);
                if (loadTimeAttr != null) {
                    notifyOftenChange(loadTimeAttr.getDisplayText(), mLoadingTimeGridView.isItemChecked(position));
                    notifyLoadingTimeChange();
                    itemTap(2, String.valueOf(mLoadingTimeAdapter.getItem(position).getAttr()));
                }

                mLoadingTimeAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mLoadingTimeGridView.requestFocus();
                hideKeyboard();
            }
        });

        mCargoTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cargo type tap: same exclusivity, then itemTap with section 4 and
                // notifyCargoTypeChange.
                FilterAttrBean<Integer> attr = mCargoTypeAdapter.getItem(position);
                if (mCargoTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int ulimitTypeIndex = getNoLimitItemIndex(mCargoTypeAdapter);
                            if (ulimitTypeIndex != -1) {
                                mCargoTypeGridView.setItemChecked(ulimitTypeIndex, false);
                            }
                            mCargoTypeGridView.setItemChecked(position, mCargoTypeGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoTypeGridView.getCheckedItemCount() > 1) {
                                mCargoTypeGridView.clearChoices();
                                mCargoTypeGridView.setItemChecked(position, true);
                            } else if (mCargoTypeGridView.getCheckedItemCount() == 0) {
                                mCargoTypeGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }
                if (mCargoTypeAdapter.getItem(position) != null) {
                    itemTap(4, String.valueOf(mCargoTypeAdapter.getItem(position).getAttr()));
                    notifyCargoTypeChange();
                }
                mCargoTypeAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                mCargoWeightLowEt.clearFocus();
                mCargoWeightHighEt.clearFocus();
                mCargoVolumeLowEt.clearFocus();
                mCargoVolumeHighEt.clearFocus();
                mCargoTypeGridView.requestFocus();
                hideKeyboard();

            }
        });

        mCargoWeightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Weight preset tap: same exclusivity, then the hooks and itemTap with section 3.
                FilterAttrBean<String> attr = mCargoWeightAdapter.getItem(position);
                if (mCargoWeightGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int ulimitTypeIndex = getNoLimitItemIndex(mCargoWeightAdapter);
                            if (ulimitTypeIndex != -1) {
                                mCargoWeightGridView.setItemChecked(ulimitTypeIndex, false);
                            }
                            mCargoWeightGridView.setItemChecked(position, mCargoWeightGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoWeightGridView.getCheckedItemCount() > 1) {
                                mCargoWeightGridView.clearChoices();
                                mCargoWeightGridView.setItemChecked(position, true);
                            } else if (mCargoWeightGridView.getCheckedItemCount() == 0) {
                                mCargoWeightGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }

                if (mCargoWeightAdapter.getItem(position) != null) {
                    notifyOftenChange(mCargoWeightAdapter.getItem(position).getDisplayText(), mCargoWeightGridView.isItemChecked(position));
                    notifyCargoWeightChange();
                    itemTap(3, String.valueOf(mCargoWeightAdapter.getItem(position).getAttr()));
                }
                mCargoWeightAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                // Choosing a preset empties all four range fields, weight and volume alike, which
                // fires their TextWatchers.
                if (!TextUtils.isEmpty(mCargoWeightLowEt.getText())) {
                    mCargoWeightLowEt.setText("");
                }
                mCargoWeightLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    mCargoWeightHighEt.setText("");
                }
                mCargoWeightHighEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeLowEt.getText())) {
                    mCargoVolumeLowEt.setText("");
                }
                mCargoVolumeLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    mCargoVolumeHighEt.setText("");
                }
                mCargoVolumeHighEt.clearFocus();
                mCargoWeightGridView.requestFocus();
                hideKeyboard();

            }
        });

        mCargoVolumeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Volume preset tap: the hooks, itemTap with section 6, and the same emptying of
                // all four range fields.
                FilterAttrBean<String> attr = mCargoVolumeAdapter.getItem(position);
                if (mCargoWeightGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (attr.getType()) {
                        case 0:
                        case 1:
                        case 3:
                            int ulimitTypeIndex = getNoLimitItemIndex(mCargoVolumeAdapter);
                            if (ulimitTypeIndex != -1) {
                                mCargoVolumeGridView.setItemChecked(ulimitTypeIndex, false);
                            }
                            mCargoVolumeGridView.setItemChecked(position, mCargoVolumeGridView.isItemChecked(position));
                            break;
                        case 2:
                            if (mCargoVolumeGridView.getCheckedItemCount() > 1) {
                                mCargoVolumeGridView.clearChoices();
                                mCargoVolumeGridView.setItemChecked(position, true);
                            } else if (mCargoVolumeGridView.getCheckedItemCount() == 0) {
                                mCargoVolumeGridView.setItemChecked(position, true);
                            }
                            break;
                        default:
                            break;
                    }
                }

                if (mCargoVolumeAdapter.getItem(position) != null) {
                    notifyOftenChange(mCargoVolumeAdapter.getItem(position).getDisplayText(), mCargoVolumeGridView.isItemChecked(position));
                    notifyCargoVolumeChange();
                    itemTap(6, String.valueOf(mCargoVolumeAdapter.getItem(position).getAttr()));
                }
                mCargoVolumeAdapter.notifyDataSetChanged();
                if (!TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    mTruckLengthEt.setText("");
                }
                mTruckLengthEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoWeightLowEt.getText())) {
                    mCargoWeightLowEt.setText("");
                }
                mCargoWeightLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    mCargoWeightHighEt.setText("");
                }
                mCargoWeightHighEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeLowEt.getText())) {
                    mCargoVolumeLowEt.setText("");
                }
                mCargoVolumeLowEt.clearFocus();
                if (!TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    mCargoVolumeHighEt.setText("");
                }
                mCargoVolumeHighEt.clearFocus();
                mCargoVolumeGridView.requestFocus();
                hideKeyboard();

            }
        });

        mClearBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear: every grid back to no-limit through clearSelected, which also commits it,
                // then hooks, label update, tracking and finally the caller's listener.
                // originalLcl, originalCargoProperty and the stored range strings are not reset
                // here.
                clearSelected();
                notifyClear();
                notifyCargoPropertyChange();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200413);
                YmmLogger
                        .commonLog()
                        .page(pageName)
                        .elementId("freight_property_picker_clear_btn")
                        .tap()
                        .enqueue();

                if (null != clearListener) {
                    clearListener.onClick(v);
                }
            }
        });
        mConfirmBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm: a tracking tap, then returnResult, which may stop at checkParams with a
                // toast.
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200413);
                returnResult();
            }
        });
    }

    /**
     * Builds a fixed title: the first four characters bold in the darker color, the rest in the
     * lighter color.
     */
    private SpannableString getTruckTypeTitle() {
        SpannableString spannableString = new SpannableString("货物类型（可多选）");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_333333)), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_999999)), 4, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Base returns false. An override switches TextAdapter to expanded layouts, removes the
     * no-limit item from the loading time, cargo type, weight, volume and loading-style lists, and
     * changes how the range fields clear presets. It is called during construction.
     */
    protected boolean isExpand() {
        return false;
    }

    protected void notifyCargoPropertyChange() {
        // The cargo property label is visible only while a property is selected.
        boolean show = CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected());
        cargoPropertyLabel.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Tracking hook with a section index, as passed by the tap handlers: 0 length, 1 type, 2
     * loading time, 3 weight, 4 cargo type, 5 loading style, 6 volume; empty in the base class.
     */
    protected void itemTap(int filter, String name) {

    }

    protected void notifyLclChange() {

    }

    protected void getTempCargoWeight(StringBuilder value) {

    }

    protected void getTempCargoVolume(StringBuilder value) {

    }

    protected void notifyTruckLengthEditChange(boolean flag) {

    }

    /**
     * Hook from both weight TextWatchers: true while either field has text or a preset is checked.
     */
    protected void notifyWeightEditChange(boolean flag) {

    }

    /**
     * Hook from both volume TextWatchers with the same meaning as the weight one.
     */
    protected void notifyVolumeEditChange(boolean flag) {

    }

    /**
     * Hook from the length, type, loading time, weight and volume taps with the item's label and
     * its checked state after the click rules.
     */
    protected void notifyOftenChange(String displayText, boolean isChecked) {

    }

    /**
     * Hook from truck type taps with the tapped item and its checked state.
     */
    protected void notifyTypeChange(FilterAttrBean<Integer> attr, boolean isChecked) {
    }

    protected void notifyCargoWeightChange() {

    }

    protected void notifyCargoVolumeChange() {

    }

    protected void notifyCargoTypeChange() {

    }

    protected void notifyLoadingTimeChange() {

    }

    /**
     * Hook for length changes: isHand is true only when addEditingLength runs with isUser set,
     * false for grid taps.
     */
    protected void notifyLengthChange(FilterAttrBean<TruckLengthOpt> attr, boolean isChecked, boolean isHand) {

    }

    protected void setCargoTagTitle() {
        // More than two tag items adds the multi-select suffix to the title; two or fewer show the
        // plain title.
        if (mCargoTagAdapter.getCount() > 2) {
            mCargoTagTitleTv.setText(getContext().getResources().getString(R.string.filter_cargo_tag) + "（可多选）");
        } else {
            mCargoTagTitleTv.setText(getContext().getString(R.string.filter_cargo_tag));
        }
    }

    protected void clearShort() {

    }

    /**
     * Public hook that the clear button runs right after clearSelected.
     */
    public void notifyClear() {

    }

    /**
     * 设置清空按钮监听
     */
    public void setOnClearListener(View.OnClickListener listener) {
        clearListener = listener;
    }

    /**
     * Called once per successful confirm with the committed selections.
     */
    public interface OnPickListener {
        void onPick(PickResult result);
    }

    public void returnResult() {
        // Stops without committing when checkParams fails. Otherwise each enabled section copies
        // its grid state into originalSelected and into the result; disabled sections are left
        // uncommitted and unset. Loading style and cargo property are committed and reported
        // either way.
        if (!checkParams()) {
            return;
        }
        if (mOnPickListener != null) {
            PickResult result = new PickResult();
            if (filterTruckLength) {
                for (int i = 0; i < mLengthAdapter.getCount(); i++) {
                    mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
                }

                List<Pair<TruckLengthOpt, String>> lengthList = new ArrayList<>();
                // Lengths are reported in getSortList order, intervals first and then values
                // ascending, while the other sections keep grid order.
                List<FilterAttrBean<TruckLengthOpt>> sortList = getSortList();
                for (int i = 0; i < sortList.size(); i++) {
                    FilterAttrBean<TruckLengthOpt> filterAttrBean = sortList.get(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        lengthList.add(new Pair<>(filterAttrBean.getAttr(), filterAttrBean.getDisplayText()));
                    }
                }
                result.setTruckLengths(lengthList);
            }

            if (filterTruckType) {
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
                }
                List<Pair<Integer, String>> typeList = new ArrayList<>();
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> filterAttrBean = mTypeAdapter.getItem(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        typeList.add(new Pair<>(filterAttrBean.getAttr(), filterAttrBean.getDisplayText()));
                    }
                }

                result.setTruckTypes(typeList);
            }

            if (mUseStyleSelectAdapter != null && CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
                // With no loading-style selection the previous originalLcl is kept, whereas cargo
                // property falls back to no-limit.
                originalLcl = mUseStyleSelectAdapter.getSelected().get(0).getAttributeBean().key;
            }

            if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())) {
                originalCargoProperty = mCargoPropertyAdapter.getSelected().get(0).getAttributeBean().key;
            } else {
                originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
            }

            if (filterCargoTag) {
                for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                    mCargoTagAdapter.getItem(i).setOriginalSelected(mCargoTagGridView.isItemChecked(i));
                }

                StringBuilder tags = new StringBuilder();
                for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> filterAttrBean = mCargoTagAdapter.getItem(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(tags)) {
                            tags.append(",");
                        }
                        tags.append(filterAttrBean.getAttr());
                    }
                }
                // Tracks the confirm with a flag derived from the joined tag string.
                CMModuleHelper.getTracker().tap(pageName, "selection_determine")
                        .region("contents")
                        .param("filter_criteria", tags.indexOf("2006") >= 0 ? 0 : 1)
                        .track();
                result.setCargoTags(tags.toString());
            }


            if (filterLoadingTime) {
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    mLoadingTimeAdapter.getItem(i).setOriginalSelected(mLoadingTimeGridView.isItemChecked(i));
                }
                StringBuilder loadTime = new StringBuilder();
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> filterAttrBean = mLoadingTimeAdapter.getItem(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(loadTime)) {
                            loadTime.append(",");
                        }
                        loadTime.append(filterAttrBean.getAttr());
                    }
                }
                result.setLoadingTime(loadTime.toString());
            }

            if (filterCargoType) {
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    mCargoTypeAdapter.getItem(i).setOriginalSelected(mCargoTypeGridView.isItemChecked(i));
                }

                StringBuilder tags = new StringBuilder();
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> filterAttrBean = mCargoTypeAdapter.getItem(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(tags)) {
                            tags.append(",");
                        }
                        tags.append(filterAttrBean.getAttr() == null ? "" : String.valueOf(filterAttrBean.getAttr()));
                    }
                }
                result.setCargoTypes(tags.toString());
            }

            if (filterCargoWeight) {
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    mCargoWeightAdapter.getItem(i).setOriginalSelected(mCargoWeightGridView.isItemChecked(i));
                }
                StringBuilder weight = new StringBuilder();
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    FilterAttrBean<String> filterAttrBean = mCargoWeightAdapter.getItem(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(weight)) {
                            weight.append(",");
                        }
                        weight.append(filterAttrBean.getAttr() == null ? "" : filterAttrBean.getAttr());
                    }
                }
                // Presets take precedence; only when none is checked are the typed fields turned
                // into a range.
                if (!TextUtils.isEmpty(weight.toString())) {
                    result.setCargoWeight(weight.toString());
                } else {
                    // Typed fields become the range: both set give "[low-high]", low only
                    // "[low-1000]", high only "[0-high]", neither "". E.g. 2 and 5 give "[2-5]".
                    // Unless cancelCheck is set, checkParams has already swapped reversed values,
                    // so low is not above high here.
                    String low = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightLowEt.getText().toString());
                    String high = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightHighEt.getText().toString());
                    if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                        originalCargoWeight = "[" + low + "-" + high + "]";
                    } else if (!TextUtils.isEmpty(low)) {
                        originalCargoWeight = "[" + low + "-1000]";
                    } else if (!TextUtils.isEmpty(high)) {
                        originalCargoWeight = "[0-" + high + "]";
                    } else {
                        originalCargoWeight = "";
                    }
                    result.setCargoWeight(originalCargoWeight);
                }
            }

            if (filterCargoVolume) {
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    mCargoVolumeAdapter.getItem(i).setOriginalSelected(mCargoVolumeGridView.isItemChecked(i));
                }
                StringBuilder volume = new StringBuilder();
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    FilterAttrBean<String> filterAttrBean = mCargoVolumeAdapter.getItem(i);
                    if (filterAttrBean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(volume)) {
                            volume.append(",");
                        }
                        volume.append(filterAttrBean.getAttr() == null ? "" : filterAttrBean.getAttr());
                    }
                }
                if (!TextUtils.isEmpty(volume.toString())) {
                    result.setCargoVolume(volume.toString());
                } else {
                    // Same range building for the volume fields, stored in originalCargoVolume.
                    String low = TruckLengthAndTypeUtils.clearInvalidZero(mCargoVolumeLowEt.getText().toString());
                    String high = TruckLengthAndTypeUtils.clearInvalidZero(mCargoVolumeHighEt.getText().toString());
                    if (!TextUtils.isEmpty(low) && !TextUtils.isEmpty(high)) {
                        originalCargoVolume = "[" + low + "-" + high + "]";
                    } else if (!TextUtils.isEmpty(low)) {
                        originalCargoVolume = "[" + low + "-1000]";
                    } else if (!TextUtils.isEmpty(high)) {
                        originalCargoVolume = "[0-" + high + "]";
                    } else {
                        originalCargoVolume = "";
                    }
                    result.setCargoVolume(originalCargoVolume);
                }
            }

            result.setLcl(originalLcl);
            result.setCargoProperty(originalCargoProperty);

            mOnPickListener.onPick(result);
        }
    }

    /**
     * Intervals sort before values, values by ascending float length, and any other pair compares
     * equal; Collections.sort is stable, so equal items keep adapter order. E.g. 13, an interval
     * and 4.2 come out as interval, 4.2, 13.
     */
    protected List<FilterAttrBean<TruckLengthOpt>> getSortList() {
        List<FilterAttrBean<TruckLengthOpt>> result = mLengthAdapter.getDataCopy();
        Collections.sort(result, new Comparator<FilterAttrBean<TruckLengthOpt>>() {
            @Override
            public int compare(FilterAttrBean<TruckLengthOpt> o1, FilterAttrBean<TruckLengthOpt> o2) {
                if (o1.getAttr() instanceof TruckLengthOptInterval && o2.getAttr() instanceof TruckLengthOptValue) {
                    return -1;
                } else if (o1.getAttr() instanceof TruckLengthOptValue && o2.getAttr() instanceof TruckLengthOptInterval) {
                    return 1;
                } else if (o1.getAttr() instanceof TruckLengthOptValue && o2.getAttr() instanceof TruckLengthOptValue) {
                    return Float.compare(((TruckLengthOptValue) o1.getAttr()).getValue(), ((TruckLengthOptValue) o2.getAttr()).getValue());
                } else {
                    return 0;
                }
            }
        });
        return result;
    }

    protected boolean checkParams() {
        // Each failure shows a toast and returns false. A length and a type must be checked even
        // when those sections are hidden, and in multiple mode no more than their caps. Typed
        // weight or volume of 1000 or more fails.
        if (cancelCheck) {
            return true;
        }

        if (mLengthGridView.getCheckedItemCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_empty_alert));
            return false;
        }
        if (mLengthGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE && mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return false;
        }

        if (mTypeGridView.getCheckedItemCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_empty_alert));
            return false;
        }

        if (mTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE && mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
            return false;
        }

        String cargoWeightLow = mCargoWeightLowEt.getText().toString();
        String cargoWeightHigh = mCargoWeightHighEt.getText().toString();
        if (!TextUtils.isEmpty(cargoWeightLow) || !TextUtils.isEmpty(cargoWeightHigh)) {
            double cargoWeightLowValue = Numbers.parseDoubleSafely(cargoWeightLow);
            double cargoWeightHighValue = Numbers.parseDoubleSafely(cargoWeightHigh);
            if (cargoWeightLowValue >= 1000 || cargoWeightHighValue >= 1000) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_weight_alert));
                return false;
            }
            // Both weight bounds set but reversed: the field texts are swapped, so low 8 and high
            // 3 become low 3 and high 8; the swap fires the TextWatchers.
            if (!TextUtils.isEmpty(cargoWeightLow) && !TextUtils.isEmpty(cargoWeightHigh)){
                if (cargoWeightLowValue > cargoWeightHighValue){
                    mCargoWeightLowEt.setText(cargoWeightHigh);
                    mCargoWeightHighEt.setText(cargoWeightLow);
                }
            }
        }

        String cargoVolumeLow = mCargoVolumeLowEt.getText().toString();
        String cargoVolumeHigh = mCargoVolumeHighEt.getText().toString();
        if (!TextUtils.isEmpty(cargoVolumeLow) || !TextUtils.isEmpty(cargoVolumeHigh)) {
            double cargoVolumeLowValue = Numbers.parseDoubleSafely(cargoVolumeLow);
            double cargoVolumeHighValue = Numbers.parseDoubleSafely(cargoVolumeHigh);
            if (cargoVolumeLowValue >= 1000 || cargoVolumeHighValue >= 1000) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_volume_alert));
                return false;
            }
            // Same swap for reversed volume bounds.
            if (!TextUtils.isEmpty(cargoVolumeLow) && !TextUtils.isEmpty(cargoVolumeHigh)) {
                if (cargoVolumeLowValue > cargoVolumeHighValue) {
                    mCargoVolumeLowEt.setText(cargoVolumeHigh);
                    mCargoVolumeHighEt.setText(cargoVolumeLow);
                }
            }
        }

        return true;
    }

    /**
     * First item of type 2, or -1 when the adapter has none, as with the required length and type
     * lists.
     */
    protected int getNoLimitItemIndex(TextAdapter<?> adapter) {
        int index = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // 类型 2 为不限
            if (adapter.getItem(i).getType() == 2) {
                index = i;
                break;
            }
        }
        return index;
    }


    /**
     * Each source entry becomes a TruckLengthOptValue from its key parsed as a float; key "-1" is
     * marked type 2, the no-limit item. isFullData false reads the retract source even when the
     * length is required.
     */
    protected List<FilterAttrBean<TruckLengthOpt>> getTruckLengthData(boolean isFullData) {

        List<AttributeBean<String, String>> data = null;
        if (isFullData) {
            if (isTruckLengthRequired) {
                data = mRequiredTruckLengthApi.attributeBeans();
            } else {
                data = mTruckLengthApi.attributeBeans();
            }
        } else {
            data = mTruckLengthRetractApi.attributeBeans();
        }

        List<FilterAttrBean<TruckLengthOpt>> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(data)) {
            return result;
        }
        TruckLengthOpt lengthValue = null;
        for (int i = 0; i < data.size(); i++) {
            FilterAttrBean<TruckLengthOpt> filterAttrBean = new FilterAttrBean<>();
            AttributeBean<String, String> attr = data.get(i);
            lengthValue = new TruckLengthOptValue(Numbers.parseFloatSafely(attr.key));
            filterAttrBean.setAttr(lengthValue);
            filterAttrBean.setDisplayText(attr.val);
            if ("-1".equals(attr.key)) {
                filterAttrBean.setType(2);
            }
            result.add(filterAttrBean);
        }
        return result;
    }

    /**
     * Size of the full source for the current required setting, ignoring any typed-length item in
     * the grid.
     */
    protected int getRealTruckLengthCount() {

        List<AttributeBean<String, String>> data = null;

        if (isTruckLengthRequired) {
            data = mRequiredTruckLengthApi.attributeBeans();
        } else {
            data = mTruckLengthApi.attributeBeans();
        }

        return data.size();
    }

    /**
     * Count of configured weight entries including any no-limit entry, independent of isExpand.
     */
    protected int getRealCargoWeightCount() {
        List<AttributeBean<String, String>> data = PluginCargoConfiguration.cargoWeightApi().attributeBeans();
        return data.size();
    }

    /**
     * Count of configured volume entries including any no-limit entry, independent of isExpand.
     */
    protected int getRealCargoVolumeCount() {
        List<AttributeBean<String, String>> data = PluginCargoConfiguration.cargoVolumeApi().attributeBeans();
        return data.size();
    }


    protected void saveCargoWeightTemp() {
        if (mCargoWeightTemp == null) {
            mCargoWeightTemp = new ArrayList<>();
        }
        mCargoWeightTemp.clear();
        FilterAttrBean<String> cargoWeightTemp = null;
        // Starts at position 4, so the first four weight items are never saved.
        for (int i = 4; i < mCargoWeightAdapter.getCount(); i++) {
            if (mCargoWeightGridView.isItemChecked(i)) {
                if (mCargoWeightAdapter.getItem(i) != null) {
                    cargoWeightTemp = mCargoWeightAdapter.getItem(i);
                    mCargoWeightTemp.add(cargoWeightTemp);
                }
            }
        }
    }

    protected void saveCargoVolumeTemp() {
        if (mCargoVolumeTemp == null) {
            mCargoVolumeTemp = new ArrayList<>();
        }
        mCargoVolumeTemp.clear();
        FilterAttrBean<String> cargoVolumeTemp = null;
        // Same as saveCargoWeightTemp for volume, also starting at position 4.
        for (int i = 4; i < mCargoVolumeAdapter.getCount(); i++) {
            if (mCargoVolumeGridView.isItemChecked(i)) {
                if (mCargoVolumeAdapter.getItem(i) != null) {
                    cargoVolumeTemp = mCargoVolumeAdapter.getItem(i);
                    mCargoVolumeTemp.add(cargoVolumeTemp);
                }
            }
        }
    }

    /**
     * Key -1 is marked type 2. Items whose label appears in truckTypeExcludeList are left out,
     * shifting the positions of later items; labels must match exactly.
     */
    public List<FilterAttrBean<Integer>> getTruckTypeData(boolean isFullData) {

        List<AttributeBean<Integer, String>> data = null;
        if (isFullData) {
            if (isTruckTypeRequired) {
                data = mRequiredTruckTypeApi.attributeBeans();
            } else {
                data = mTruckTypeApi.attributeBeans();
            }
        } else {
            data = mTruckTypeRetractApi.attributeBeans();
        }

        List<FilterAttrBean<Integer>> result = new ArrayList<>();
        if (CollectionUtil.isEmpty(data)) {
            return result;
        }

        AttributeBean<Integer, String> attrBean = null;
        FilterAttrBean<Integer> attr = null;

        for (int i = 0; i < data.size(); i++) {
            attrBean = data.get(i);
            attr = new FilterAttrBean<>();
            attr.setAttr(attrBean.key);
            attr.setDisplayText(attrBean.val);
            if (-1 == attrBean.key) {
                attr.setType(2);
            }
            if(!truckTypeExcludeList.contains(attrBean.val)){
                result.add(attr);
            }

        }

        return result;

    }


    /**
     * Source size minus entries whose label is excluded, e.g. 20 types with 2 excluded labels give
     * 18.
     */
    protected int getRealTruckTypeCount() {


        List<AttributeBean<Integer, String>> data = null;

        if (isTruckTypeRequired) {
            data = mRequiredTruckTypeApi.attributeBeans();
        } else {
            data = mTruckTypeApi.attributeBeans();
        }

        int count = 0;

        for(AttributeBean<Integer, String> item : data){
            if(truckTypeExcludeList.contains(item.val)){
                count++;
            }
        }

        return data.size() - count;
    }

    /**
     * Builds tag items from cargoTagSourceData or tradeTypeApi, marking the CARGO_TAG_NO_LIMIT key
     * as type 2. Each item's originalSelected copies the grid check at the position of the same
     * key in the current adapter, so it must run before the new items are loaded.
     */
    private List<FilterAttrBean<Integer>> getCargoTagData() {

        List<FilterAttrBean<Integer>> result = new ArrayList<>();
        //货物标签
        List<AttributeBean<Integer, String>> attrs = new ArrayList<>(PluginCargoConfiguration.tradeTypeApi().attributeBeans());

        if(CollectionUtil.isNotEmpty(cargoTagSourceData)){
            attrs = cargoTagSourceData;
        }

        AttributeBean<Integer, String> attrBean = null;
        FilterAttrBean<Integer> attr = null;
        for (int i = 0; i < attrs.size(); i++) {
            attrBean = attrs.get(i);
            attr = new FilterAttrBean<>();
            attr.setAttr(attrBean.key);
            attr.setDisplayText(attrBean.val);
            if (PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key.intValue() == attrBean.key.intValue()) {
                attr.setType(2);
            }
            int index = indexOfCargoTag(attrBean.key);
            if (index >= 0) {
                attr.setOriginalSelected(mCargoTagGridView.isItemChecked(index));
            }
            result.add(attr);
        }
        return result;
    }

    /**
     * The LOADING_TIME_NO_LIMIT key is marked type 2 and is left out in expanded mode.
     */
    private List<FilterAttrBean<Integer>> getLoadingTimeData() {

        List<AttributeBean<Integer, String>> attrs = PluginCargoConfiguration.loadingTimeApi().attributeBeans();

        FilterAttrBean<Integer> attr = null;
        AttributeBean<Integer, String> attrBean = null;
        List<FilterAttrBean<Integer>> result = new ArrayList<>();

        for (int i = 0; i < attrs.size(); i++) {
            attrBean = attrs.get(i);
            attr = new FilterAttrBean<>();
            attr.setAttr(attrBean.key);
            attr.setDisplayText(attrBean.val);
            if (PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(attrBean.key)) {
                attr.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(attrBean.key)) {
                result.add(attr);
            }
        }
        return result;
    }

    /**
     * 自定义装货时间
     */
    public void setCustomLoadingTimeData(List<FilterAttrBean<Integer>> timeData) {
        // Ignores null or empty input; otherwise replaces the loading-time items as given, and the
        // click rules treat an item as no-limit only if it is of type 2.
        if (CollectionUtil.isEmpty(timeData)) {
            return;
        }
        mLoadingTimeAdapter.loadData(timeData);
    }

    /**
     * @param isFullData 是否获取全量的数据
     */
    protected List<FilterAttrBean<String>> getCargoWeightData(boolean isFullData) {

        List<AttributeBean<String, String>> attrs = PluginCargoConfiguration.cargoWeightApi().attributeBeans();

        AttributeBean<String, String> attrBean = null;
        FilterAttrBean<String> attr = null;

        // Without full data only the first five source entries are read, before expanded mode
        // drops the no-limit one, so the result can hold four. Null entries are skipped.
        int count = 0;
        if (isFullData) {
            count = attrs.size();
        } else {
            count = Math.min(attrs.size(),5);
        }
        List<FilterAttrBean<String>> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            attrBean = attrs.get(i);
            if (attrBean != null) {
                attr = new FilterAttrBean<>();
                attr.setAttr(attrBean.key);
                attr.setDisplayText(attrBean.val);
                if (PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.equals(attrBean.key)) {
                    attr.setType(2);
                }
                if (!isExpand() || !PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.equals(attrBean.key)) {
                    result.add(attr);
                }
            }
        }
        return result;
    }

    /**
     * @param isFullData 是否获取全量的数据
     */
    protected List<FilterAttrBean<String>> getCargoVolumeData(boolean isFullData) {
        List<AttributeBean<String, String>> attrs = PluginCargoConfiguration.cargoVolumeApi().attributeBeans();

        // Same five-entry limit, null skipping and no-limit handling as getCargoWeightData.
        int count = 0;
        if (isFullData) {
            count = attrs.size();
        } else {
            count = Math.min(attrs.size(),5);
        }

        AttributeBean<String, String> attrBean = null;
        FilterAttrBean<String> attr = null;
        List<FilterAttrBean<String>> result = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            attrBean = attrs.get(i);
            if (attrBean != null) {
                attr = new FilterAttrBean<>();
                attr.setAttr(attrBean.key);
                attr.setDisplayText(attrBean.val);
                if (PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(attrBean.key)) {
                    attr.setType(2);
                }
                if (!isExpand() || !PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(attrBean.key)) {
                    result.add(attr);
                }
            }
        }
        return result;
    }

    /**
     * Reads the find-goods cargo type source; the CARGO_TYPE_NO_LIMIT key is type 2 and is left
     * out in expanded mode.
     */
    private List<FilterAttrBean<Integer>> getCargoTypeData() {

        List<AttributeBean<Integer, String>> attrs = PluginCargoConfiguration.cargoTypeApiForFindGoods().attributeBeans();

        FilterAttrBean<Integer> attr = null;
        AttributeBean<Integer, String> attrBean = null;
        List<FilterAttrBean<Integer>> result = new ArrayList<>();

        for (int i = 0; i < attrs.size(); i++) {
            attrBean = attrs.get(i);
            attr = new FilterAttrBean<>();
            attr.setAttr(attrBean.key);
            attr.setDisplayText(attrBean.val);
            if (PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.equals(attrBean.key)) {
                attr.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.equals(attrBean.key)) {
                result.add(attr);
            }
        }
        return result;
    }

    /**
     * 保存车长
     */
    private void saveEditingTruckLength() {
        // Text that does not parse is dropped. Only values above MAX_TRUCK_LENGTH are
        // refused: 100 is accepted and 100.5 is not. On refusal the text stays in the field and
        // the keyboard stays open.
        String lengthStr = mTruckLengthEt.getText().toString().trim();
        float length = 0;
        try {
            length = Float.parseFloat(lengthStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }
        if (length > MAX_TRUCK_LENGTH) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_out_of_range, MAX_TRUCK_LENGTH));
            return;
        }
        hideKeyboard();
        TruckLengthOptValue info = new TruckLengthOptValue(length);
        // A value equal to an item already in the grid checks that item and unchecks no-limit; any
        // other value becomes the typed item through addEditingLength. Either way the field is
        // emptied and loses focus.
        int lengthIndex = indexOfTruckLength(info);
        if (lengthIndex >= 0) {
            int ulimitLengthIndex = getNoLimitItemIndex(mLengthAdapter);
            if (ulimitLengthIndex != -1) {
                mLengthGridView.setItemChecked(ulimitLengthIndex, false);
            }
            mLengthGridView.setItemChecked(lengthIndex, true);
            mLengthAdapter.notifyDataSetChanged();
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        } else {
            // checked is false, so the new item is checked in the grid but not committed until
            // returnResult; addEditingLength also calls notifyLengthChange.
            addEditingLength(info, false);
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        }
    }


    protected void addEditingLength(TruckLengthOptValue info, boolean checked) {
        // Typed entries from the user: notifyLengthChange is called with isHand true.
        addEditingLength(info, checked, true);
    }

    protected void addEditingLength(TruckLengthOptValue info, boolean checked, boolean isUser) {
        // A value that formats to "-1" is ignored, so the no-limit key cannot be typed in.
        if ("-1".equals(TruckLengthAndTypeUtils.clearInvalidZero(info.getValue()))) {
            return;
        }
        int ulimitLengthIndex = getNoLimitItemIndex(mLengthAdapter);
        if (ulimitLengthIndex != -1) {
            mLengthGridView.setItemChecked(ulimitLengthIndex, false);
        }
        // Returns with a toast when the checked count already reaches maxTruckLengthCount.
        // No-limit has been unchecked above either way.
        if (mLengthGridView.getCheckedItemCount() >= maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().
                    getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return;
        }
        FilterAttrBean<TruckLengthOpt> target = null;
        int editIndex = -1;
        // 类型 1 为用户输入的车长
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            if (mLengthAdapter.getItem(i).getType() == 1) {
                editIndex = i;
            }
        }
        // Label is the formatted value plus the meter string; checked sets only the committed
        // flag, while the grid check below is always set.
        target = new FilterAttrBean<>();
        target.setAttr(info);
        String inputLenth = TruckLengthAndTypeUtils.clearInvalidZero(info.getValue());
        target.setDisplayText(inputLenth + getContext().getString(R.string.meter));
        target.setType(1);
        target.setOriginalSelected(checked);

        List<FilterAttrBean<TruckLengthOpt>> attrs = mLengthAdapter.getDataCopy();
        // The last type-1 item is replaced in place or the new one appended, so the positions of
        // other items, and their grid checks, stay valid after loadData.
        if (editIndex == -1) {
            editIndex = attrs.size();
            attrs.add(target);
        } else {
            attrs.set(editIndex, target);
        }
        mLengthAdapter.loadData(attrs);
        mLengthGridView.setItemChecked(editIndex, true);
        if (isUser) {
            notifyLengthChange(target, true, true);
        }
    }

    protected void hideKeyboard() {
        // Uses the length field's window token, which hides the keyboard for any field in the same
        // window.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mTruckLengthEt.getWindowToken(), 0);
    }

    public void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    /**
     * Returns every grid to no-limit and commits that, so a later reset keeps the cleared state.
     * Range fields are emptied; loading style goes to no checked position when expanded or to
     * position 0 otherwise; cargo property is cleared. originalLcl, originalCargoProperty and the
     * stored range strings are left as they are.
     */
    public void clearSelected() {
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        int unLimitIndex = getNoLimitItemIndex(mLengthAdapter);
        if (unLimitIndex != -1) {
            mLengthAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mLengthGridView.setItemChecked(unLimitIndex, true);
        }
        mLengthAdapter.notifyDataSetChanged();

        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        unLimitIndex = getNoLimitItemIndex(mTypeAdapter);
        if (unLimitIndex != -1) {
            mTypeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mTypeGridView.setItemChecked(unLimitIndex, true);
        }
        mTypeAdapter.notifyDataSetChanged();

        mCargoTagGridView.clearChoices();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoTagAdapter);
        if (unLimitIndex != -1) {
            mCargoTagAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mCargoTagGridView.setItemChecked(unLimitIndex, true);
        }
        mCargoTagAdapter.notifyDataSetChanged();

        mLoadingTimeGridView.clearChoices();
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeAdapter.getItem(i).setOriginalSelected(false);
        }
        unLimitIndex = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (unLimitIndex != -1) {
            mLoadingTimeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mLoadingTimeGridView.setItemChecked(unLimitIndex, true);
        }
        mLoadingTimeAdapter.notifyDataSetChanged();

        mCargoTypeGridView.clearChoices();
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoTypeAdapter);
        if (unLimitIndex != -1) {
            mCargoTypeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mCargoTypeGridView.setItemChecked(unLimitIndex, true);
        }
        mCargoTypeAdapter.notifyDataSetChanged();

        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");
        mCargoWeightGridView.clearChoices();
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightAdapter.getItem(i).setOriginalSelected(false);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoWeightAdapter);
        if (unLimitIndex != -1) {
            mCargoWeightAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mCargoWeightGridView.setItemChecked(unLimitIndex, true);
        }
        mCargoWeightAdapter.notifyDataSetChanged();

        mCargoVolumeLowEt.setText("");
        mCargoVolumeHighEt.setText("");
        mCargoVolumeGridView.clearChoices();
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeAdapter.getItem(i).setOriginalSelected(false);
        }
        unLimitIndex = getNoLimitItemIndex(mCargoVolumeAdapter);
        if (unLimitIndex != -1) {
            mCargoVolumeAdapter.getItem(unLimitIndex).setOriginalSelected(true);
            mCargoVolumeGridView.setItemChecked(unLimitIndex, true);
        }
        mCargoVolumeAdapter.notifyDataSetChanged();

        if (isExpand()) {
            lclGrid.clearChoices();
            mUseStyleSelectAdapter.notifyDataSetChanged();
        } else {
            mUseStyleSelectAdapter.select(0);
        }
        mCargoPropertyAdapter.clear();
        mCargoPropertyGrid.clearChoices();
        mCargoPropertyAdapter.notifyDataSetChanged();
    }

    public void reset() {
        // Discards edits since the last commit: every grid is re-checked from originalSelected and
        // the typed length is emptied. Typed ranges are refilled only when no preset is committed
        // and the stored text has no comma. Loading style is restored from originalLcl when that
        // key exists; cargo property is not restored.
        mTruckLengthEt.setText("");
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthGridView.setItemChecked(i, mLengthAdapter.getItem(i).isOriginalSelected());
        }
        mLengthAdapter.notifyDataSetChanged();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeGridView.setItemChecked(i, mTypeAdapter.getItem(i).isOriginalSelected());
        }
        mTypeAdapter.notifyDataSetChanged();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagGridView.setItemChecked(i, mCargoTagAdapter.getItem(i).isOriginalSelected());
        }
        mCargoTagAdapter.notifyDataSetChanged();
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeGridView.setItemChecked(i, mLoadingTimeAdapter.getItem(i).isOriginalSelected());
        }
        mLoadingTimeAdapter.notifyDataSetChanged();
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeGridView.setItemChecked(i, mCargoTypeAdapter.getItem(i).isOriginalSelected());
        }
        mCargoTypeAdapter.notifyDataSetChanged();
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightGridView.setItemChecked(i, mCargoWeightAdapter.getItem(i).isOriginalSelected());
        }
        mCargoWeightAdapter.notifyDataSetChanged();
        // 未选中预设重量时，回填输入的重量区间
        if (mCargoWeightGridView.getCheckedItemCount() == 0 && !TextUtils.isEmpty(originalCargoWeight)
                && !originalCargoWeight.contains(",")) {
            try {
                // Same parsing as setCargoWeight, e.g. "[3-1000]" fills only the low field with 3;
                // malformed text is ignored.
                String tempWeight = originalCargoWeight.substring(1, originalCargoWeight.length() - 1);
                String[] weights = tempWeight.split("-");
                double low = Double.parseDouble(weights[0]);
                double high = Double.parseDouble(weights[1]);
                if (low == 0) {
                    mCargoWeightHighEt.setText(weights[1]);
                    mCargoWeightLowEt.setText("");
                } else if (high == 1000) {
                    mCargoWeightLowEt.setText(weights[0]);
                    mCargoWeightHighEt.setText("");
                } else {
                    mCargoWeightLowEt.setText(String.valueOf(low < high ? weights[0] : weights[1]));
                    mCargoWeightHighEt.setText(String.valueOf(low < high ? weights[1] : weights[0]));
                }
            } catch (Exception e) {
            }
        }
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeGridView.setItemChecked(i, mCargoVolumeAdapter.getItem(i).isOriginalSelected());
        }
        mCargoVolumeAdapter.notifyDataSetChanged();
        // 未选中预设体积时，回填输入的体积区间
        if (mCargoVolumeGridView.getCheckedItemCount() == 0 && !TextUtils.isEmpty(originalCargoVolume)
                && !originalCargoVolume.contains(",")) {
            try {
                // Same parsing for the stored volume range.
                String tempVolume = originalCargoVolume.substring(1, originalCargoVolume.length() - 1);
                String[] volumes = tempVolume.split("-");
                double low = Double.parseDouble(volumes[0]);
                double high = Double.parseDouble(volumes[1]);
                if (low == 0) {
                    mCargoVolumeHighEt.setText(volumes[1]);
                    mCargoVolumeLowEt.setText("");
                } else if (high == 1000) {
                    mCargoVolumeLowEt.setText(volumes[0]);
                    mCargoVolumeHighEt.setText("");
                } else {
                    mCargoVolumeLowEt.setText(String.valueOf(low < high ? volumes[0] : volumes[1]));
                    mCargoVolumeHighEt.setText(String.valueOf(low < high ? volumes[1] : volumes[0]));
                }
            } catch (Exception e) {
            }
        }
        // An unknown originalLcl leaves the current loading-style selection as it is.
        AttributeBean<Integer, String> attr = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(originalLcl);
        if (attr != null) {
            mUseStyleSelectAdapter.select(attr);
        }
    }

    /**
     * Position of the first tag item with this id, or -1.
     */
    private int indexOfCargoTag(int cargoTag) {
        List<FilterAttrBean<Integer>> dataCopy = mCargoTagAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (cargoTag == dataCopy.get(i).getAttr().intValue()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Compares string forms, so a null id reads as "null" and never matches.
     */
    protected int indexOfCargoType(int cargoType) {
        List<FilterAttrBean<Integer>> dataCopy = mCargoTypeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (String.valueOf(cargoType).equals(String.valueOf(dataCopy.get(i).getAttr()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Equality is decided by TruckLengthAndTypeUtils.compareTruckLength; the typed item is
     * searched too.
     */
    protected int indexOfTruckLength(TruckLengthOpt truckLength) {
        List<FilterAttrBean<TruckLengthOpt>> dataCopy = mLengthAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (TruckLengthAndTypeUtils.compareTruckLength(dataCopy.get(i).getAttr(), truckLength)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches a freshly built full list rather than the adapter, so the typed item is not found
     * and positions may differ from the grid's.
     */
    private int indexOfRealTruckLength(TruckLengthOpt truckLength) {
        List<FilterAttrBean<TruckLengthOpt>> truckLengthData = getTruckLengthData(true);
        if (CollectionUtil.isEmpty(truckLengthData)) {
            return -1;
        }
        for (int i = 0; i < truckLengthData.size(); i++) {
            if (TruckLengthAndTypeUtils.compareTruckLength(truckLengthData.get(i).getAttr(), truckLength)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches a freshly built full type list, with exclusions applied, rather than the adapter.
     */
    protected int indexOfRealTruckType(int truckType) {
        List<FilterAttrBean<Integer>> truckTypeData = getTruckTypeData(true);
        if (CollectionUtil.isEmpty(truckTypeData)) {
            return -1;
        }
        for (int i = 0; i < truckTypeData.size(); i++) {
            if (truckTypeData.get(i).getAttr().intValue() == truckType) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Position in the current type grid, or -1.
     */
    private int indexOfTruckType(int truckType) {
        List<FilterAttrBean<Integer>> dataCopy = mTypeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).getAttr().intValue() == truckType) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfLoadingTime(int loadingTime) {
        List<FilterAttrBean<Integer>> dataCopy = mLoadingTimeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).getAttr().intValue() == loadingTime) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Exact string match against the preset keys.
     */
    private int indexOfCargoWeight(String cargoWeight) {
        List<FilterAttrBean<String>> dataCopy = mCargoWeightAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).getAttr().equals(cargoWeight)) {
                return i;
            }
        }
        return -1;
    }

    private int indexOfCargoVolume(String cargoVolume) {
        List<FilterAttrBean<String>> dataCopy = mCargoVolumeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).getAttr().equals(cargoVolume)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches a freshly built full weight list rather than the adapter.
     */
    private int indexOfRealCargoWeight(String cargoWeight) {
        List<FilterAttrBean<String>> cargoWeightData = getCargoWeightData(true);
        if (CollectionUtil.isEmpty(cargoWeightData)) {
            return -1;
        }
        for (int i = 0; i < cargoWeightData.size(); i++) {
            if (cargoWeightData.get(i).getAttr().equals(cargoWeight)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Renders each FilterAttrBean as a TextView whose color and background follow the owning
     * GridView's checked state rather than the view's own state.
     */
    public static class TextAdapter<T> extends CommonAdapter<FilterAttrBean<T>> {

        /**
         * Section codes the picker passes when creating each adapter.
         */
        public static final int TYPE_TRUCK_TYPE      = 1;
        public static final int TYPE_TRUCK_LENGTH    = 2;
        public static final int TYPE_CARGO_TAG       = 3;
        public static final int TYPE_LOADING_TIME    = 4;
        public static final int TYPE_CARGO_TYPE      = 5;
        public static final int TYPE_CARGO_WEIGHT    = 6;
        public static final int TYPE_CARGO_VOLUME    = 7;
        private             LayoutInflater mInflater;
        private boolean isExpand;

        private ColorStateList mTextColorStateList;

        public TextAdapter(Context context, int type, boolean isExpand) {
            mInflater = LayoutInflater.from(context);
            this.isExpand = isExpand;
            // The color list is chosen once per adapter from AppClientUtil's app check.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mTextColorStateList = ContextCompat.getColorStateList(context, R.color.selector_new_place_text_color);
            } else {
                mTextColorStateList = ContextCompat.getColorStateList(context, R.color.selector_new_place_text_color_hcb);
            }
        }

        private static class ViewHolder {
            private TextView tv;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            // Recycles views through the ViewHolder tag; a new view is inflated without a parent,
            // and the layout's root must be the TextView.
            if (convertView == null) {
                holder = new ViewHolder();
                // A scaled display picks the big-font layouts.
                if (ScaleDisplayUtils.isScaled()) {
                    view = mInflater.inflate(isExpand ? R.layout.item_new_picker_expand_big_font_text_view : R.layout.item_new_picker_big_font_text_view, null);
                } else {
                    view = mInflater.inflate(isExpand ? R.layout.item_new_picker_expand_text_view : R.layout.item_new_picker_text_view, null);
                }
                holder.tv = (TextView) view;
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(getItem(position).getDisplayText());
            holder.tv.setTextColor(mTextColorStateList);


            StateListDrawable drawable;
            // A fresh drawable is fetched per call; its state is set by hand and the matching
            // child drawable becomes the background, so the background does not follow later state
            // changes until the next getView.
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                drawable = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(), isExpand ? R.drawable.selector_place_view_new_expand_bg : R.drawable.selector_place_view_new_bg);
            } else {
                drawable = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(), isExpand ? R.drawable.selector_place_view_new_expand_bg_hcb : R.drawable.selector_place_view_new_bg_hcb);
            }

            // Assumes the parent is a GridView whose checked state decides the look, which is why
            // the picker calls notifyDataSetChanged after changing checks.
            if (((GridView) parent).isItemChecked(position)) {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_selected}, 0));
                drawable.setState(new int[]{android.R.attr.state_selected});
                holder.tv.setBackgroundDrawable(drawable.getCurrent());
            } else {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr.state_empty}, 0));
                drawable.setState(new int[]{android.R.attr.state_empty});
                holder.tv.setBackgroundDrawable(drawable.getCurrent());
            }
            return view;
        }
    }

    public void setSourcePage(String sourcePage) {
        mSourcePage = sourcePage;
        // Shows the capacity assistant only when NewConfigUtil.isCapacityAssistantGray accepts the
        // page, then initializes it and sends a view event with the page. The page is passed to
        // CapacityAssistantView's static setter in every case.
        boolean isGray = NewConfigUtil.isCapacityAssistantGray(mSourcePage);
        mCapacityAssistantView.setVisibility(isGray ? View.VISIBLE : View.GONE);
        if (isGray) {
            mCapacityAssistantView.initData();
            //埋点
            NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), "cargolist", "transport_assistant_view", "transport_assistant_view" + sourcePage)
                    .param("current_page", mSourcePage)
                    .track();
        }

        CapacityAssistantView.setSourcePage(sourcePage);
    }

    public void setSelectStatus() {

    }

    public void setSelectPre() {
    }

    /**
     * flag is the tapped item's checked state after the click rules; type is 2 for truck length
     * and 1 for truck type.
     */
    public interface OnItemTypeClickListener {
        void onItemClick(boolean flag, int type);
    }

    public void setTruckTypeExcludeList(List<String> truckTypeExcludeList){
        // Keeps the given list itself, or a new empty list for null or empty input. The type grid
        // is not reloaded, so the exclusion applies from the next getTruckTypeData, e.g. via
        // setTruckTypeRequired.
        this.truckTypeExcludeList = CollectionUtil.isEmpty(truckTypeExcludeList)? new ArrayList<>() : truckTypeExcludeList;
    }
}
