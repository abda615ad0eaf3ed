/*
 * A filter panel view where the user picks truck lengths, truck types, cargo tags, loading times,
 * cargo types, weight and volume ranges, a use style and a cargo property. The first seven are
 * grids of FilterAttrBean items, with type 2 marking the no-limit entry, and the last two are
 * NewSelectAdapter selections. Each grid holds two layers of state. The GridView's checked
 * positions hold the taps not yet confirmed, and each bean's originalSelected flag holds the last
 * committed choice. returnResult and the getSelect methods copy checks into flags, reset copies
 * flags back into checks, and the list setters and clearSelected write both layers. Taps pass
 * through click handlers that keep no-limit exclusive and cap counts, then through protected hooks
 * such as itemTap and the notify methods, which are empty here and may be overridden. Confirm runs
 * checkParams and hands a PickResult built from the committed state to the OnPickListener, writing
 * typed weight and volume ranges as strings like "[5-20]".
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.cargomatch.ui.filter.adapter.TextAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeApi;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.biz.host.api.cargo.metadata.Filter;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.lorvonix.biz.cargo.impl.common.selector.selector.SelectableData;
import android.view.LayoutInflater;
import android.database.DataSetObserver;
import android.widget.AdapterView;
import androidx.core.content.ContextCompat;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.Numbers;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import java.util.Comparator;
import android.view.inputmethod.InputMethodManager;
import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.view.ViewGroup;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.adapter.CommonAdapter;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.client.AppClientUtil;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Inflates its own content in setLayout and binds it in initView, initLcl and initCargoProperty.
 * An override of setLayout must supply every id those methods look up. Subclasses can also replace
 * the truck length and type APIs, isExpand and the empty notify and tap hooks.
 */
@SuppressWarnings({"FieldCanBeLocal"})
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {
    // Upper bound for a truck length. It has the same value as the literal 100 that
    // saveEditingTruckLength compares against and puts into its out-of-range toast.
    private static final int MAX_TRUCK_LENGTH = 100;

    // Shown or hidden by setFilterTruckLength. Hiding it does not change what checkParams checks.
    private View truckLengthContainer;
    private View truckTypeContainer;
    // External listener set through setOnClearListener. The clear button calls it last, after
    // resetting the panel and running its own hooks, and passes it the clicked view. Null means
    // nothing is called.
    View.OnClickListener clearListener;
    // Save button beside the length box. The box's text watcher shows it only while the box holds
    // text, and its tap runs saveEditingTruckLength.
    private View confirmEditBtn;

    // Each title switches between single-choice and multi-choice wording when
    // setTruckLengthChoiceMode or setTruckTypeChoiceMode runs.
    private TextView mTruckLengthTitleTv;
    private TextView mTruckTypeTitleTv;

    private View cargoTypeContainer;
    private View cargoPropertyContainer;
    // Visible only while the cargo property grid has a selection. notifyCargoPropertyChange keeps
    // it in step.
    private View cargoPropertyLabel; // 货物属性标签
    private View cargoTagContainer;
    // Bound in initLcl rather than initView, and toggled by setFilterLcl.
    private View lclContainer;

    // Free-entry truck length box. Its input filters allow at most four characters and one digit
    // after the point. Done or the save button turn its text into a grid item through
    // saveEditingTruckLength.
    protected EditText mTruckLengthEt;
    // Shown or hidden as a whole by init and setTruckLengthEditable. Text already in the box is
    // kept either way.
    protected View mTruckLengthEtWrapper;

    // 车长选项集合
    protected List<Pair<TruckLengthOpt, String>> mLengthTypes = new ArrayList<>();

    // Holds the configured length options and, at most, one custom item of type 1 that
    // addEditingLength appends or replaces.
    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    // In each of these adapters, the beans' originalSelected flags are the committed selection
    // that reset restores and the getters read.
    protected TextAdapter<Integer> mTypeAdapter;
    protected TextAdapter<Integer> mCargoTypeAdapter;
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected TextAdapter<Integer> mLoadingTimeAdapter;
    protected TextAdapter<String> mCargoWeightAdapter;
    protected TextAdapter<String> mCargoVolumeAdapter;
    // Only the first entry of getSelected is used when reading the cargo property.
    protected NewSelectAdapter<String> mCargoPropertyAdapter;
    // Use style selection. In non-expand mode, position 0 holds the no-limit style that initLcl
    // inserts there.
    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;

    // Checked positions on these grids are the pending choice, and each position indexes the same
    // row in the matching adapter. Nothing here reads a flag from the grid without first copying
    // the checks over.
    protected GridView mLengthGridView;
    protected GridView mTypeGridView;
    protected GridView mCargoTypeGridView;
    protected GridView mCargoTagGridView;
    protected GridView mLoadingTimeGridView;
    protected GridView mCargoWeightGridView;
    protected GridView mCargoVolumeGridView;
    protected ExpandGridView mCargoPropertyGrid;
    protected ExpandGridView lclGrid;

    // Custom range boxes. Text in either box of a pair clears that pair's grid checks through the
    // watchers in initEvent. returnResult reads the boxes only when no preset of that kind is
    // checked.
    protected EditText mCargoWeightLowEt;
    protected EditText mCargoWeightHighEt;
    protected EditText mCargoVolumeLowEt;
    protected EditText mCargoVolumeHighEt;

    private View mLoadingTimeContainer;
    private View mCargoWeightContainer;
    private View mCargoVolumeContainer;

    // Scrolled back to the origin by scrollToTop.
    private ScrollView mScrollView;

    protected List<Pair<Integer, String>> mTruckTypeTemp = new ArrayList<>();
    // Filled by saveCargoWeightTemp with the checked weight items from adapter position 4 onward,
    // and emptied on each save.
    protected List<FilterAttrBean<String>> mCargoWeightTemp = new ArrayList<>();
    // Filled by saveCargoVolumeTemp with the checked volume items from adapter position 4 onward.
    protected List<FilterAttrBean<String>> mCargoVolumeTemp = new ArrayList<>();

    private TextView mCargoTypeTitleTv;
    private TextView mCargoTagTitleTv;
    private TextView mLoadingTimeTitleTv;
    private TextView mCargoWeightTitleTv;
    private TextView mCargoVolumeTitleTv;

    // Tinted with the primary color in initView unless isExpand is true. Its tap logs and runs
    // returnResult.
    private View mConfirmBtn;
    // Its tap runs clearSelected, the clear hooks and then clearListener.
    private View mClearBtn;

    // When false, returnResult leaves truck lengths unset in the PickResult. checkParams still
    // checks the length grid whatever this holds.
    protected boolean filterTruckLength = true;
    // When false, returnResult leaves truck types unset. checkParams still checks the type grid.
    protected boolean filterTruckType = true;

    // The cargo flags start false, so only truck length, truck type and cargo property sections
    // are on by default. Each of the five cargo flags here decides whether returnResult fills its
    // part of the result.
    protected boolean filterCargoTag;
    protected boolean filterLoadingTime;
    protected boolean filterCargoType;
    protected boolean filterCargoWeight;
    protected boolean filterCargoVolume;
    // Controls only the container's visibility. returnResult writes the use style whatever this
    // holds.
    private boolean filterLcl;
    // Controls only the container's visibility. returnResult always writes the cargo property.
    protected boolean filterCargoProperty = true;
    // Committed cargo property key. init resets it to the no-limit key, and returnResult
    // overwrites it from the selection, falling back to the no-limit key when nothing is selected.
    protected String originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;

    // Shown only when setSourcePage gets a page that NewConfigUtil.isCapacityAssistantGray
    // accepts.
    private CapacityAssistantView mCapacityAssistantView;

    // Read once by init during construction, when it still holds true. Later changes go through
    // setTruckLengthEditable, which applies them at once.
    private boolean isTruckLengthEditable = true;
    // When true, checkParams passes at once. No grid or box is validated, and the range boxes are
    // not swapped into order before returnResult reads them.
    private boolean cancelCheck = false;

    // Chooses mRequiredTruckLengthApi over mTruckLengthApi whenever the full length list is built,
    // including getRealTruckLengthCount.
    private boolean isTruckLengthRequired;
    private boolean isTruckTypeRequired;
    // Stored by its setter, which also reloads the length grid.
    private boolean truckLengthSupportRangeFilter;
    // Committed use style key. setLcl sets it, init resets it to no-limit, and returnResult
    // updates it only when a style is selected. reset reselects the style it names.
    protected int originalLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
    // Largest number of checked lengths allowed in multiple-choice mode. It is enforced in the
    // length click handler, in addEditingLength and in checkParams.
    protected int maxTruckLengthCount = 100;
    // Cap on checked truck types in multiple-choice mode, enforced by the type click handler and
    // checkParams.
    protected int maxTruckTypeCount = 100;
    protected int retractCount = 3;
    // Display labels, not keys, of truck types to leave out. getTruckTypeData and
    // getRealTruckTypeCount compare each item's label against this list.
    protected List<String> truckTypeExcludeList = new ArrayList<>();

    // Receives the PickResult from returnResult. With no listener set, returnResult still
    // validates but commits no flags and reports nothing.
    protected OnPickListener mOnPickListener;
    // Told of each length or type tap with the item's checked state after the tap rules. The
    // second argument is 2 for length taps and 1 for type taps, not the grid position.
    protected OnItemTypeClickListener mOnItemTypeClickListener;

    // Last page passed to setSourcePage.
    private String mSourcePage;
    // 货物标签数据源
    private List<AttributeBean<Integer, String>> cargoTagSourceData = new ArrayList<>();

    // Used as the page in the clear-button log. initCargoProperty reads it during construction,
    // before setPageName can run, so the cargo property list is built with its default null.
    protected String pageName;

    // Committed custom weight range in the form "[low-high]", "" after a confirm with both boxes
    // empty, or null before anything sets it. getCargoWeight returns it when no weight item is
    // flagged, and reset refills the boxes from it.
    protected String originalCargoWeight;
    // Volume counterpart of originalCargoWeight, used the same way by getCargoVolume and reset.
    protected String originalCargoVolume;

    // Built in a field initializer, which runs after the superclass constructor and before init.
    // getTruckLengthApi therefore runs before any subclass's own fields are set, so an override
    // must not depend on them.
    protected AttributeApi<String, String> mTruckLengthApi = getTruckLengthApi();
    // Shorter length list used by getTruckLengthData(false). Its filter names -3 and -2 as ignored
    // keys and returns labels unchanged, without the meter suffix.
    private AttributeApi<String, String> mTruckLengthRetractApi = TruckConfiguration.truckLengthRetractApi(new Filter<String, String>() {
        @Override
        public List<String> ignoreKeys() {
            return Arrays.asList("-3", "-2");
        }

        @Override
        public String modifyValue(String key, String value) {
            return value;
        }
    });

    // Used when isTruckLengthRequired is set. Its filter names -1 as well as -3 and -2 among the
    // ignored keys. It labels -1 as unspecified and appends the meter string to other values, so
    // "9.6" becomes "9.6" followed by that string.
    private AttributeApi<String, String> mRequiredTruckLengthApi = TruckConfiguration.truckLengthApi(new Filter<String, String>() {
        @Override
        public List<String> ignoreKeys() {
            return Arrays.asList("-1", "-3", "-2");
        }

        @Override
        public String modifyValue(String key, String value) {
            if ("-1".equals(key)) {
                return getContext().getString(R.string.filter_truck_length_unspecified);
            }
            return value + getContext().getString(R.string.meter);
        }
    });

    // Also set from a field initializer, so getTruckTypeApi runs before any subclass fields exist.
    private AttributeApi<Integer, String> mTruckTypeApi = getTruckTypeApi();
    // Shorter type list used by getTruckTypeData(false). Its filter names key 0 as ignored and
    // relabels -1 as the unspecified type.
    private AttributeApi<Integer, String> mTruckTypeRetractApi = TruckConfiguration.truckTypeRetractApi(new Filter<Integer, String>() {
        @Override
        public List<Integer> ignoreKeys() {
            return Collections.singletonList(0);
        }

        @Override
        public String modifyValue(Integer key, String value) {
            if (key == -1) {
                return getContext().getString(R.string.filter_truck_type_unspecified);
            }
            return value;
        }
    });

    // Used when isTruckTypeRequired is set. Its filter names -1, 0 and 99 as ignored keys, so -1,
    // the key getTruckTypeData turns into the no-limit item, is among them.
    private AttributeApi<Integer, String> mRequiredTruckTypeApi = TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
        @Override
        public List<Integer> ignoreKeys() {
            return Arrays.asList(-1, 0, 99);
        }

        @Override
        public String modifyValue(Integer key, String value) {
            if (key == -1) {
                return getContext().getString(R.string.filter_truck_type_unspecified);
            }
            return value;
        }
    });

    // Receives one PickResult per confirm that passes checkParams.
    public interface OnPickListener {
        void onPick(PickResult result);
    }

    // Gets the checked state after the tap and a section code: 2 for truck length, 1 for truck
    // type.
    public interface OnItemTypeClickListener {
        void onItemClick(boolean isChecked, int pos);
    }

    // The other two constructors chain here, so init runs once per instance, after every field
    // initializer of this class.
    public TruckLengthAndTypePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnPickListener(OnPickListener onPickListener) {
        this.mOnPickListener = onPickListener;
    }

    public void setOnItemTypeClickListener(OnItemTypeClickListener onItemType) {
        this.mOnItemTypeClickListener = onItemType;
    }

    public TruckLengthAndTypePicker(Context context) {
        this(context, null);
    }

    public TruckLengthAndTypePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    // Replaces the tag source and rebuilds the tag grid. getCargoTagData reads the grid's checks
    // before clearChoices wipes them, so a tag checked before the swap stays checked if its key is
    // still present. For example, with tag 3 checked and a new source of 1, 3 and 5, item 3 comes
    // back checked. Null or empty input falls back to tradeTypeApi.
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> data) {
        cargoTagSourceData.clear();
        if (CollectionUtil.isNotEmpty(data)) {
            cargoTagSourceData.addAll(data);
        }

        if (mCargoTagAdapter != null) {
            mCargoTagAdapter.loadData(getCargoTagData());
        }
        // Must come after loadData. By then the old checks have already been copied into the new
        // beans' flags, and the loop below rebuilds the grid from them.
        mCargoTagGridView.clearChoices();
        boolean hasChecked = false;
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            boolean selected = mCargoTagAdapter.getItem(i).isOriginalSelected();
            mCargoTagGridView.setItemChecked(i, selected);
            if (selected) {
                hasChecked = true;
            }
        }
        //如果原来已选择的标签现在已经不支持，那么标签应该变成不限
        if (!hasChecked) {
            int noLimitItemIndex = getNoLimitItemIndex(mCargoTagAdapter);
            if (noLimitItemIndex != -1) {
                FilterAttrBean<Integer> noLimitItem = mCargoTagAdapter.getItem(noLimitItemIndex);
                noLimitItem.setOriginalSelected(true);
                mCargoTagGridView.setItemChecked(noLimitItemIndex, true);
            }
        }
    }

    // Turns a comma-separated key list into labels, each preceded by a space. For example, "2,x,9"
    // with only 2 known gives a space and the label of 2: "x" fails to parse and 9 matches
    // nothing, and both are skipped. Empty input and the bare no-limit key give "". Labels come
    // from cargoTagSourceData when it is set, else from tradeTypeApi.
    public String getCargoTagText(String tags) {
        if (TextUtils.isEmpty(tags) || String.valueOf(PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).equals(tags)) {
            return "";
        }

        List<AttributeBean<Integer, String>> tagList = PluginCargoConfiguration.tradeTypeApi().attributeBeans();
        if (CollectionUtil.isNotEmpty(cargoTagSourceData)) {
            tagList = cargoTagSourceData;
        }
        StringBuilder result = new StringBuilder();
        String[] split = tags.split(",");
        for (int i = 0; i < split.length; i++) {
            String tagKey = split[i];
            try {
                int key = Integer.parseInt(tagKey);
                for (int j = 0; j < tagList.size(); j++) {
                    // Compares the int key with the bean's Integer key, which unboxes it. The
                    // first match wins.
                    if (key == tagList.get(j).key) {
                        result.append(" ").append(tagList.get(j).val);
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return result.toString();
    }

    public void setFilterCargoTag(boolean filterCargoTag) {
        this.filterCargoTag = filterCargoTag;
        if (filterCargoTag) {
            cargoTagContainer.setVisibility(VISIBLE);
        } else {
            cargoTagContainer.setVisibility(GONE);
        }
    }

    public void setFilterLoadingTime(boolean filterLoadingTime) {
        this.filterLoadingTime = filterLoadingTime;
        if (filterLoadingTime) {
            mLoadingTimeContainer.setVisibility(VISIBLE);
        } else {
            mLoadingTimeContainer.setVisibility(GONE);
        }
    }

    public void setFilterCargoType(boolean filterCargoType) {
        this.filterCargoType = filterCargoType;
        if (filterCargoType) {
            cargoTypeContainer.setVisibility(VISIBLE);
        } else {
            cargoTypeContainer.setVisibility(GONE);
        }
    }

    // The container appears only when the flag is set and the adapter holds items, so an empty
    // weight configuration keeps it hidden even when asked to show it.
    public void setFilterCargoWeight(boolean filterCargoWeight) {
        this.filterCargoWeight = filterCargoWeight;
        if (filterCargoWeight && mCargoWeightAdapter.getCount() > 0) {
            mCargoWeightContainer.setVisibility(VISIBLE);
        } else {
            mCargoWeightContainer.setVisibility(GONE);
        }
    }

    // Same rule as setFilterCargoWeight: the flag and a non-empty volume adapter are both needed.
    public void setFilterCargoVolume(boolean filterCargoVolume) {
        this.filterCargoVolume = filterCargoVolume;
        if (filterCargoVolume && mCargoVolumeAdapter.getCount() > 0) {
            mCargoVolumeContainer.setVisibility(VISIBLE);
        } else {
            mCargoVolumeContainer.setVisibility(GONE);
        }
    }

    public void setFilterLcl(boolean filterLcl) {
        this.filterLcl = filterLcl;
        if (filterLcl) {
            lclContainer.setVisibility(VISIBLE);
        } else {
            lclContainer.setVisibility(GONE);
        }
    }

    public void setFilterTruckLength(boolean filterTruckLength) {
        this.filterTruckLength = filterTruckLength;
        if (filterTruckLength) {
            truckLengthContainer.setVisibility(VISIBLE);
        } else {
            truckLengthContainer.setVisibility(GONE);
        }
    }

    public void setFilterTruckType(boolean filterTruckType) {
        this.filterTruckType = filterTruckType;
        if (filterTruckType) {
            truckTypeContainer.setVisibility(VISIBLE);
        } else {
            truckTypeContainer.setVisibility(GONE);
        }
    }

    // Toggles the wrapper at once. Text already typed stays in the box.
    public void setTruckLengthEditable(boolean truckLengthEditable) {
        isTruckLengthEditable = truckLengthEditable;
        if (truckLengthEditable) {
            mTruckLengthEtWrapper.setVisibility(VISIBLE);
        } else {
            mTruckLengthEtWrapper.setVisibility(GONE);
        }
    }

    // Rebuilds the length grid from the full list, then flags and checks the no-limit item if one
    // exists. getTruckLengthData builds only configured options, so an earlier custom type-1 item
    // is not part of the new list.
    public void setTruckLengthSupportRangeFilter(boolean truckLengthSupportRangeFilter) {
        this.truckLengthSupportRangeFilter = truckLengthSupportRangeFilter;
        if (mLengthAdapter != null) {
            mLengthAdapter.loadData(getTruckLengthData(true));
            int noLimitItemIndex = getNoLimitItemIndex(mLengthAdapter);
            if (noLimitItemIndex != -1) {
                FilterAttrBean<TruckLengthOpt> noLimitItem = mLengthAdapter.getItem(noLimitItemIndex);
                noLimitItem.setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitItemIndex, true);
            }
            mLengthAdapter.notifyDataSetChanged();
        }
    }

    // Switches between the required and default length APIs and reloads. If the new list has no
    // type-2 item, nothing is pre-checked, and checkParams refuses an empty length selection
    // unless cancelCheck is set.
    public void setTruckLengthRequired(boolean truckLengthRequired) {
        isTruckLengthRequired = truckLengthRequired;
        if (mLengthAdapter != null) {
            mLengthAdapter.loadData(getTruckLengthData(true));
            int noLimitItemIndex = getNoLimitItemIndex(mLengthAdapter);
            if (noLimitItemIndex != -1) {
                FilterAttrBean<TruckLengthOpt> noLimitItem = mLengthAdapter.getItem(noLimitItemIndex);
                noLimitItem.setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitItemIndex, true);
            }
            mLengthAdapter.notifyDataSetChanged();
        }
    }

    // Switches between the required and default type APIs and reloads. This also applies the
    // current truckTypeExcludeList. No-limit is pre-checked only if the new list has a type-2
    // item.
    public void setTruckTypeRequired(boolean truckTypeRequired) {
        isTruckTypeRequired = truckTypeRequired;
        if (mTypeAdapter != null) {
            mTypeAdapter.loadData(getTruckTypeData(true));
            int noLimitItemIndex = getNoLimitItemIndex(mTypeAdapter);
            if (noLimitItemIndex != -1) {
                FilterAttrBean<Integer> noLimitItem = mTypeAdapter.getItem(noLimitItemIndex);
                noLimitItem.setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitItemIndex, true);
            }
            mTypeAdapter.notifyDataSetChanged();
        }
    }

    public void setCancelCheck(boolean cancelCheck) {
        this.cancelCheck = cancelCheck;
    }


    // Sets the grid's AbsListView choice mode. Only CHOICE_MODE_MULTIPLE turns on the no-limit
    // rules and count cap in the length click handler and the cap check in checkParams. Any other
    // mode gets the single-choice title.
    public void setTruckLengthChoiceMode(int choiceMode) {
        mLengthGridView.setChoiceMode(choiceMode);
        if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            mTruckLengthTitleTv.setText(R.string.common_biz_truck_length_title_multi);
        } else {
            mTruckLengthTitleTv.setText(R.string.default_filter_truck_length);
        }
    }


    // Default length list. The filter names -3 and -2 as ignored keys, relabels -1 as unspecified
    // and appends the meter string to every other label. It is called from a field initializer;
    // see mTruckLengthApi.
    protected AttributeApi<String, String> getTruckLengthApi() {
        return TruckConfiguration.truckLengthApi(new Filter<String, String>() {
            @Override
            public List<String> ignoreKeys() {
                return Arrays.asList("-3", "-2");
            }

            @Override
            public String modifyValue(String key, String value) {
                if ("-1".equals(key)) {
                    return getContext().getString(R.string.filter_truck_length_unspecified);
                } else {
                    return value + getContext().getString(R.string.meter);
                }
            }
        });
    }

    // Default type list. The filter names only key 0 as ignored and relabels -1 as unspecified. It
    // runs from a field initializer too.
    protected AttributeApi<Integer, String> getTruckTypeApi() {
        return TruckConfiguration.truckTypeApi(new Filter<Integer, String>() {
            @Override
            public List<Integer> ignoreKeys() {
                return Collections.singletonList(0);
            }

            @Override
            public String modifyValue(Integer key, String value) {
                if (key == -1) {
                    return getContext().getString(R.string.filter_truck_type_unspecified);
                } else {
                    return value;
                }
            }
        });
    }

    // Applies to later taps and confirms. Items already checked above a new, lower cap stay
    // checked until checkParams refuses them at confirm.
    public void setMaxTruckLengthCount(int maxTruckLengthCount) {
        this.maxTruckLengthCount = maxTruckLengthCount;
    }

    // Same as setTruckLengthChoiceMode for the type grid, using maxTruckTypeCount.
    public void setTruckTypeChoiceMode(int choiceMode) {
        mTypeGridView.setChoiceMode(choiceMode);
        if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            mTruckTypeTitleTv.setText(R.string.common_biz_truck_type_title_multi);
        } else {
            mTruckTypeTitleTv.setText(R.string.truck_type_3);
        }
    }

    // Applies from the next tap or confirm on.
    public void setMaxTruckTypeCount(int maxTruckTypeCount) {
        this.maxTruckTypeCount = maxTruckTypeCount;
    }

    // Reads committed flags only, not the grid, so taps since the last commit are not included.
    // Returns null when the adapter is empty and an empty list when nothing is flagged.
    public List<Integer> getTruckType() {
        List<FilterAttrBean<Integer>> list = mTypeAdapter.getDataCopy();
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }


    // Commits first: each flag is overwritten from the grid's check, so a later reset keeps these
    // taps. After that it reads the flags like getTruckType.
    public List<Integer> getSelectTruckType() {
        //更新所以选项是否选中
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
        }

        List<FilterAttrBean<Integer>> list = mTypeAdapter.getDataCopy();
        List<Integer> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }

    // Committed lengths in adapter order, including a flagged custom item. Null when the adapter
    // is empty.
    public List<TruckLengthOpt> getTruckLength() {
        List<FilterAttrBean<TruckLengthOpt>> list = mLengthAdapter.getDataCopy();
        List<TruckLengthOpt> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }

    // Commits the length grid's checks into the flags, then returns the flagged lengths in adapter
    // order, not in getSortList order.
    public List<TruckLengthOpt> getSelectTruckLength() {
        //更新所以选项是否选中
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
        }

        List<FilterAttrBean<TruckLengthOpt>> list = mLengthAdapter.getDataCopy();
        List<TruckLengthOpt> result = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isOriginalSelected()) {
                    result.add(list.get(i).getAttr());
                }
            }
        } else {
            return null;
        }
        return result;
    }


    // Writes both layers. Null or empty input selects no-limit. Otherwise each type found is
    // checked and flagged; if none is found, no-limit is selected, and if several are found and
    // one is no-limit, it is unchecked. For example, [-1, 5] with both present leaves only 5, [-1]
    // alone keeps no-limit, and an absent 42 falls back to no-limit.
    public void setTruckType(List<Integer> truckTypes) {
        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitIndex = getNoLimitItemIndex(mTypeAdapter);
        if (CollectionUtil.isEmpty(truckTypes)) {
            if (noLimitIndex != -1) {
                mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitIndex, true);
            }
            return;
        }
        // Holds Integer positions. contains(noLimitIndex) boxes the int and compares by value.
        List<Object> contains = new ArrayList<>();
        boolean need = false;
        for (int i = 0; i < truckTypes.size(); i++) {
            int index = indexOfTruckType(truckTypes.get(i));
            if (index != -1) {
                mTypeAdapter.getItem(index).setOriginalSelected(true);
                mTypeGridView.setItemChecked(index, true);
                contains.add(index);
                need = true;
            }
        }
        if (noLimitIndex != -1) {
            if (need) {
                // A no-limit item that is the only match stays checked.
                if (contains.size() > 1 && contains.contains(noLimitIndex)) {
                    mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mTypeGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    // Single-value form. A match is checked and no-limit is dropped unless the match is no-limit
    // itself; an unknown type selects no-limit.
    public void setTruckType(int truckType) {
        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int index = indexOfTruckType(truckType);
        if (index != -1) {
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        int noLimitIndex = getNoLimitItemIndex(mTypeAdapter);
        if (noLimitIndex != -1) {
            if (index != -1) {
                if (index != noLimitIndex) {
                    mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mTypeGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mTypeGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    // Values missing from the grid become the custom item through addEditingLength, which replaces
    // any earlier custom item. So with several missing values only the last stays: [7.3, 8.1],
    // both absent, ends with one 8.1 item. Missing intervals are skipped, and no-limit is selected
    // only when nothing was matched or added.
    public void setTruckLength(List<TruckLengthOpt> truckLengthOpts) {
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean need = false;
        int noLimitIndex = getNoLimitItemIndex(mLengthAdapter);
        if (CollectionUtil.isEmpty(truckLengthOpts)) {
            if (noLimitIndex != -1) {
                mLengthAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitIndex, true);
            }
            return;
        }
        for (int i = 0; i < truckLengthOpts.size(); i++) {
            int index = indexOfTruckLength(truckLengthOpts.get(i));
            // A negative index means no current item matched by
            // TruckLengthAndTypeUtils.compareTruckLength.
            if (index < 0) {
                if (truckLengthOpts.get(i) instanceof TruckLengthOptValue) {
                    addEditingLength((TruckLengthOptValue) truckLengthOpts.get(i), true);
                    need = true;
                }
            } else {
                mLengthAdapter.getItem(index).setOriginalSelected(true);
                mLengthGridView.setItemChecked(index, true);
                need = true;
            }
        }
        if (!need) {
            if (noLimitIndex != -1) {
                mLengthAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mLengthAdapter.notifyDataSetChanged();
    }

    // Single-value form of setTruckLength. An unmatched value becomes the custom item, and an
    // unmatched interval leaves no-limit selected.
    public void setTruckLength(TruckLengthOpt opt) {
        mLengthGridView.clearChoices();
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean need = false;
        int index = indexOfTruckLength(opt);
        if (index < 0) {
            if (opt instanceof TruckLengthOptValue) {
                addEditingLength((TruckLengthOptValue) opt, true);
                need = true;
            }
        } else {
            mLengthAdapter.getItem(index).setOriginalSelected(true);
            mLengthGridView.setItemChecked(index, true);
            need = true;
        }
        int noLimitIndex = getNoLimitItemIndex(mLengthAdapter);
        if (!need) {
            if (noLimitIndex != -1) {
                mLengthAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mLengthGridView.setItemChecked(noLimitIndex, true);
            }
        }
        mLengthAdapter.notifyDataSetChanged();
    }

    // Stores the key, then selects the matching style. An unknown key clears the selection in
    // expand mode and otherwise selects position 0, which initLcl fills with the no-limit style in
    // that mode.
    public void setLcl(int lcl) {
        originalLcl = lcl;
        AttributeBean attributeBean = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(originalLcl);
        if (attributeBean != null) {
            mUseStyleSelectAdapter.select(attributeBean);
        } else if (isExpand()) {
            mUseStyleSelectAdapter.clear();
        } else {
            mUseStyleSelectAdapter.select(0);
        }
    }

    // Key of the first selected style, or -1 when nothing is selected. Reads the adapter, not
    // originalLcl.
    public int getLcl() {
        if (CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
            return (Integer) ((SelectableData) mUseStyleSelectAdapter.getSelected().get(0)).getAttributeBean().key;
        }
        return -1;
    }

    public void setFilterCargoProperty(boolean filterCargoProperty) {
        this.filterCargoProperty = filterCargoProperty;
        if (filterCargoProperty) {
            cargoPropertyContainer.setVisibility(VISIBLE);
        } else {
            cargoPropertyContainer.setVisibility(GONE);
        }
    }


    // Stores the value but does not look it up in the grid. Expand mode selects the first item and
    // other modes clear the selection. returnResult later replaces the stored value from the
    // selection.
    public void setCargoProperty(String cargoProperty) {
        originalCargoProperty = cargoProperty;
        if (isExpand()) {
            mCargoPropertyAdapter.select(0);
        } else {
            mCargoPropertyAdapter.clear();
        }
    }

    // Key of the first selected property, or "-1" when nothing is selected.
    public String getCargoProperty() {
        if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())) {
            return (String) ((SelectableData) mCargoPropertyAdapter.getSelected().get(0)).getAttributeBean().key;
        }
        return "-1";
    }

    // Same reconciling rules as setTruckType(List): found tags are checked and flagged, and
    // no-limit stays only when it is the sole match or nothing matched.
    public void setCargoTags(List<Integer> cargoTags) {
        mCargoTagGridView.clearChoices();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Integer> contains = new ArrayList<>();
        boolean need = false;

        if (CollectionUtil.isNotEmpty(cargoTags)) {
            for (int i = 0; i < cargoTags.size(); i++) {
                int index = indexOfCargoTag(cargoTags.get(i));
                if (index != -1) {
                    mCargoTagAdapter.getItem(index).setOriginalSelected(true);
                    mCargoTagGridView.setItemChecked(index, true);
                    contains.add(index);
                    need = true;
                }
            }
        }
        int noLimitIndex = getNoLimitItemIndex(mCargoTagAdapter);
        if (noLimitIndex != -1) {
            if (need) {
                if (contains.size() > 1 && contains.contains(noLimitIndex)) {
                    mCargoTagAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mCargoTagGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mCargoTagAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mCargoTagGridView.setItemChecked(noLimitIndex, true);
            }
        }
    }

    // Same reconciling rules as setCargoTags(List), on the cargo type grid. indexOfCargoType
    // matches keys by their text form.
    public void setCargoTypes(List<Integer> cargoTypes) {
        mCargoTypeGridView.clearChoices();
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        List<Object> contains = new ArrayList<>();
        boolean need = false;
        if (CollectionUtil.isNotEmpty(cargoTypes)) {
            for (int i = 0; i < cargoTypes.size(); i++) {
                int index = indexOfCargoType(cargoTypes.get(i));
                if (index != -1) {
                    mCargoTypeAdapter.getItem(index).setOriginalSelected(true);
                    mCargoTypeGridView.setItemChecked(index, true);
                    contains.add(index);
                    need = true;
                }
            }
        }
        int noLimitIndex = getNoLimitItemIndex(mCargoTypeAdapter);
        if (noLimitIndex != -1) {
            if (need) {
                if (contains.size() > 1 && contains.contains(noLimitIndex)) {
                    mCargoTypeAdapter.getItem(noLimitIndex).setOriginalSelected(false);
                    mCargoTypeGridView.setItemChecked(noLimitIndex, false);
                }
            } else {
                mCargoTypeAdapter.getItem(noLimitIndex).setOriginalSelected(true);
                mCargoTypeGridView.setItemChecked(noLimitIndex, true);
            }
        }
    }

    // Parses a comma-separated key list, so "3,7" gives [3, 7]. Parts are not trimmed, so "3, 7"
    // gives only [3]. Empty or null text passes an empty list, which selects no-limit.
    public void setCargoTags(String tags) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(tags)) {
            setCargoTags(list);
            return;
        }
        for (String data : tags.split(",")) {
            try {
                Integer d = Integer.parseInt(data);
                list.add(d);
            } catch (Exception e) {
                // entries that are not numbers are skipped
            }
        }
        setCargoTags(list);
    }

    // Same parsing as setCargoTags(String), then setCargoTypes(List).
    public void setCargoTypes(String types) {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(types)) {
            setCargoTypes(list);
            return;
        }
        for (String data : types.split(",")) {
            try {
                Integer d = Integer.parseInt(data);
                list.add(d);
            } catch (Exception e) {
                // entries that are not numbers are skipped
            }
        }
        setCargoTypes(list);
    }

    // Joins flagged keys in adapter order, for example "2,7". Returns "" when items exist but none
    // is flagged and null when the adapter is empty. Only committed flags count.
    public String getCargoTags() {
        List<FilterAttrBean<Integer>> dataCopy = mCargoTagAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            return builder.toString();
        }
        return null;
    }

    // Like getCargoTags, except a flagged item with a null key contributes an empty entry.
    public String getCargoTypes() {
        List<FilterAttrBean<Integer>> dataCopy = mCargoTypeAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr() == null ? "" : String.valueOf(dataCopy.get(i).getAttr()));
                }
            }
            return builder.toString();
        }
        return null;
    }

    // Same reconciling rules as setCargoTags(List), on the loading time grid.
    public void setLoadingTime(List<Integer> value) {
        mLoadingTimeGridView.clearChoices();
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean selected = false;
        List<Integer> selections = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            for (int i = 0; i < value.size(); i++) {
                Integer tag = value.get(i);
                int idx = indexOfLoadingTime(tag);
                if (idx != -1) {
                    selected = true;
                    mLoadingTimeAdapter.getItem(idx).setOriginalSelected(true);
                    mLoadingTimeGridView.setItemChecked(idx, true);
                    selections.add(idx);
                }
            }
        }
        int index = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (index != -1) {
            if (selected) {
                if (selections.size() > 1 && selections.contains(index)) {
                    mLoadingTimeAdapter.getItem(index).setOriginalSelected(false);
                    mLoadingTimeGridView.setItemChecked(index, false);
                }
            } else {
                mLoadingTimeAdapter.getItem(index).setOriginalSelected(true);
                mLoadingTimeGridView.setItemChecked(index, true);
            }
        }
    }

    // Same parsing as setCargoTags(String): non-numeric parts are dropped before
    // setLoadingTime(List) runs.
    public void setLoadingTime(String cargoTags) {
        List<Integer> filterTagList = new ArrayList<>();
        if (TextUtils.isEmpty(cargoTags)) {
            setLoadingTime(filterTagList);
            return;
        }
        String[] tags = cargoTags.split(",");
        for (int i = 0; i < tags.length; i++) {
            String tag = tags[i];
            try {
                filterTagList.add(Integer.parseInt(tag));
            } catch (Exception ignore) {
            }
        }
        setLoadingTime(filterTagList);
    }

    // Flagged loading time keys joined by commas. "" when none is flagged and null for an empty
    // adapter.
    public String getLoadingTime() {
        List<FilterAttrBean<Integer>> dataCopy = mLoadingTimeAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            return builder.toString();
        }
        return null;
    }

    // Splits on commas and passes the parts on. A custom range such as "[5-20]" has no comma and
    // arrives as a one-element list.
    public void setCargoWeight(String weight) {
        List<String> filterWeightList = new ArrayList<>();
        if (TextUtils.isEmpty(weight)) {
            setCargoWeight(filterWeightList);
            return;
        }
        String[] weights = weight.split(",");
        setCargoWeight(Arrays.asList(weights));
    }

    // Empties both boxes and all weight selections, then checks each value that names a grid item.
    // A single unmatched value is taken as a custom range: it is written into the boxes and kept
    // in originalCargoWeight. Otherwise no-limit is reconciled as in setTruckType(List).
    public void setCargoWeight(List<String> value) {
        // These setText calls run the weight watchers from initEvent, which may check or uncheck
        // grid items. The clearChoices below resets whatever they did.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");

        mCargoWeightGridView.clearChoices();
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean selected = false;
        List<Integer> selections = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            for (int i = 0; i < value.size(); i++) {
                String tag = value.get(i);
                int idx = indexOfCargoWeight(tag);
                if (idx != -1) {
                    selected = true;
                    mCargoWeightAdapter.getItem(idx).setOriginalSelected(true);
                    mCargoWeightGridView.setItemChecked(idx, true);
                    selections.add(idx);
                }
            }
        }
        if (!selected && CollectionUtil.isNotEmpty(value) && value.size() == 1) {
            // a single custom range such as "[low-high]" that matches no grid item
            try {
                // Stored before parsing, so a value that fails to parse is still what
                // getCargoWeight returns.
                originalCargoWeight = value.get(0);
                // Drops the first and last characters, the brackets, and splits on "-", so
                // "[5-20]" gives ["5", "20"]. A value with no "-" leaves one part, list[1] throws,
                // and the catch leaves both boxes empty.
                String[] list = originalCargoWeight.substring(1, originalCargoWeight.length() - 1).split("-");
                double low = Double.parseDouble(list[0]);
                double high = Double.parseDouble(list[1]);
                // The 0 and 1000 ends mirror how returnResult writes an open bound. "[0-20]" fills
                // only the high box with 20, "[5-1000]" only the low box with 5, and "[20-5]" is
                // put in order as low 5, high 20. Setting this text runs the watchers, which clear
                // the grid's checks.
                if (low == 0) {
                    mCargoWeightLowEt.setText("");
                    mCargoWeightHighEt.setText(list[1]);
                } else if (high == 1000) {
                    mCargoWeightLowEt.setText(list[0]);
                    mCargoWeightHighEt.setText("");
                } else {
                    mCargoWeightLowEt.setText(String.valueOf(low < high ? list[0] : list[1]));
                    mCargoWeightHighEt.setText(String.valueOf(low < high ? list[1] : list[0]));
                }
            } catch (Exception ignore) {
            }
        } else {
            // Reached when a grid item matched, when the list was empty, or when it held several
            // unmatched values. In the last case no-limit ends up selected and the boxes stay
            // empty.
            int index = getNoLimitItemIndex(mCargoWeightAdapter);
            if (index != -1) {
                if (selected) {
                    if (selections.size() > 1 && selections.contains(index)) {
                        mCargoWeightAdapter.getItem(index).setOriginalSelected(false);
                        mCargoWeightGridView.setItemChecked(index, false);
                    }
                } else {
                    mCargoWeightAdapter.getItem(index).setOriginalSelected(true);
                    mCargoWeightGridView.setItemChecked(index, true);
                }
            }
        }
        mCargoWeightAdapter.notifyDataSetChanged();
    }

    // Prefers flagged presets joined by commas. With none flagged it returns originalCargoWeight,
    // which may be a custom range, "" or null.
    public String getCargoWeight() {
        List<FilterAttrBean<String>> dataCopy = mCargoWeightAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                return builder.toString();
            }
        }
        return originalCargoWeight;
    }

    // Volume counterpart of setCargoWeight(String).
    public void setCargoVolume(String volume) {
        List<String> filterWeightList = new ArrayList<>();
        if (TextUtils.isEmpty(volume)) {
            setCargoVolume(filterWeightList);
            return;
        }
        String[] tags = volume.split(",");
        setCargoVolume(Arrays.asList(tags));
    }

    // Same steps as setCargoWeight(List), on the volume grid, volume boxes and
    // originalCargoVolume. For example, "[0-15]" fills only the high box with 15.
    public void setCargoVolume(List<String> value) {
        mCargoVolumeLowEt.setText("");
        mCargoVolumeHighEt.setText("");

        mCargoVolumeGridView.clearChoices();
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeAdapter.getItem(i).setOriginalSelected(false);
        }
        boolean selected = false;
        List<Integer> selections = new ArrayList<>();
        if (CollectionUtil.isNotEmpty(value)) {
            for (int i = 0; i < value.size(); i++) {
                String tag = value.get(i);
                int idx = indexOfCargoVolume(tag);
                if (idx != -1) {
                    selected = true;
                    mCargoVolumeAdapter.getItem(idx).setOriginalSelected(true);
                    mCargoVolumeGridView.setItemChecked(idx, true);
                    selections.add(idx);
                }
            }
        }
        if (!selected && CollectionUtil.isNotEmpty(value) && value.size() == 1) {
            // a single custom range such as "[low-high]" that matches no grid item
            try {
                originalCargoVolume = value.get(0);
                String[] list = originalCargoVolume.substring(1, originalCargoVolume.length() - 1).split("-");
                double low = Double.parseDouble(list[0]);
                double high = Double.parseDouble(list[1]);
                if (low == 0) {
                    mCargoVolumeLowEt.setText("");
                    mCargoVolumeHighEt.setText(list[1]);
                } else if (high == 1000) {
                    mCargoVolumeLowEt.setText(list[0]);
                    mCargoVolumeHighEt.setText("");
                } else {
                    mCargoVolumeLowEt.setText(String.valueOf(low < high ? list[0] : list[1]));
                    mCargoVolumeHighEt.setText(String.valueOf(low < high ? list[1] : list[0]));
                }
            } catch (Exception ignore) {
            }
        } else {
            int index = getNoLimitItemIndex(mCargoVolumeAdapter);
            if (index != -1) {
                if (selected) {
                    if (selections.size() > 1 && selections.contains(index)) {
                        mCargoVolumeAdapter.getItem(index).setOriginalSelected(false);
                        mCargoVolumeGridView.setItemChecked(index, false);
                    }
                } else {
                    mCargoVolumeAdapter.getItem(index).setOriginalSelected(true);
                    mCargoVolumeGridView.setItemChecked(index, true);
                }
            }
        }
        mCargoVolumeAdapter.notifyDataSetChanged();
    }

    // Flagged volume presets joined by commas, else originalCargoVolume.
    public String getCargoVolume() {
        List<FilterAttrBean<String>> dataCopy = mCargoVolumeAdapter.getDataCopy();
        StringBuilder builder = new StringBuilder();
        if (CollectionUtil.isNotEmpty(dataCopy)) {
            for (int i = 0; i < dataCopy.size(); i++) {
                if (dataCopy.get(i).isOriginalSelected()) {
                    if (!TextUtils.isEmpty(builder)) {
                        builder.append(",");
                    }
                    builder.append(dataCopy.get(i).getAttr());
                }
            }
            if (!TextUtils.isEmpty(builder)) {
                return builder.toString();
            }
        }
        return originalCargoVolume;
    }

    // Inflates with attachToRoot true, so the layout's views become children of this view and
    // initView can find them with findViewById.
    protected void setLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_truck_length_and_type_picker, this,
                true);
    }

    // Order matters. setLayout binds views, and initView creates and loads the adapters; only then
    // can initEvent attach listeners and the code below look up no-limit items.
    private void init() {
        setLayout();
        initView();
        initEvent();
        if (isTruckLengthEditable) {
            mTruckLengthEtWrapper.setVisibility(View.VISIBLE);
        } else {
            mTruckLengthEtWrapper.setVisibility(View.GONE);
        }

        // Checks and flags the no-limit item of each of the seven grids, so the first reset and
        // the getters see no-limit as committed.
        int index = getNoLimitItemIndex(mLengthAdapter);
        if (index != -1) {
            mLengthAdapter.getItem(index).setOriginalSelected(true);
            mLengthGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mTypeAdapter);
        if (index != -1) {
            mTypeAdapter.getItem(index).setOriginalSelected(true);
            mTypeGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoTagAdapter);
        if (index != -1) {
            mCargoTagAdapter.getItem(index).setOriginalSelected(true);
            mCargoTagGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (index != -1) {
            mLoadingTimeAdapter.getItem(index).setOriginalSelected(true);
            mLoadingTimeGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoTypeAdapter);
        if (index != -1) {
            mCargoTypeAdapter.getItem(index).setOriginalSelected(true);
            mCargoTypeGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoWeightAdapter);
        if (index != -1) {
            mCargoWeightAdapter.getItem(index).setOriginalSelected(true);
            mCargoWeightGridView.setItemChecked(index, true);
        }
        index = getNoLimitItemIndex(mCargoVolumeAdapter);
        if (index != -1) {
            mCargoVolumeAdapter.getItem(index).setOriginalSelected(true);
            mCargoVolumeGridView.setItemChecked(index, true);
        }

        // Sets the committed use style and cargo property keys to their no-limit values, the same
        // values their field initializers gave.
        originalLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
        originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
    }

    private void initView() {
        // Each AppMethodBeat.i call in this class is paired with an o call carrying the same id
        // before the method ends, so a new early return needs its own o call.
        AppMethodBeat.i(236084);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBg));

        mScrollView = findViewById(R.id.scrollView);
        mCapacityAssistantView = findViewById(R.id.view_capacity_assistant);
        mCargoWeightTitleTv = findViewById(R.id.cargo_weight_title_tv);
        mCargoVolumeTitleTv = findViewById(R.id.cargo_volume_title_tv);
        mLoadingTimeTitleTv = findViewById(R.id.loading_time_title_tv);
        mCargoTagTitleTv = findViewById(R.id.cargo_tag_title_tv);
        mTruckLengthTitleTv = findViewById(R.id.truck_length_title_tv);
        mTruckTypeTitleTv = findViewById(R.id.truck_type_title_tv);
        mCargoTypeTitleTv = findViewById(R.id.cargo_type_title_tv);

        mTruckLengthEtWrapper = findViewById(R.id.truck_length_et_wrapper);
        confirmEditBtn = findViewById(R.id.edit_btn);

        mTruckLengthEt = findViewById(R.id.truck_length_et);
        // Lets the box take focus on touch. The grid tap handlers later clear that focus and hide
        // the keyboard.
        mTruckLengthEt.setFocusableInTouchMode(true);

        mConfirmBtn = findViewById(R.id.confirm_btn);
        if (!isExpand()) {
            mConfirmBtn.setBackgroundColor(ColorUtils.getColorPrimary());
        }

        mClearBtn = findViewById(R.id.clear_btn);

        mLoadingTimeGridView = findViewById(R.id.loading_time_gridview);
        // The five cargo grids are put into multiple-choice mode here. The truck length and type
        // grids keep their current mode until setTruckLengthChoiceMode or setTruckTypeChoiceMode
        // changes it.
        mLoadingTimeGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mCargoTagGridView = findViewById(R.id.cargo_tag_gridview);
        mCargoTagGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mLengthGridView = findViewById(R.id.length_gridview);
        mTypeGridView = findViewById(R.id.type_gridview);
        mCargoTypeGridView = findViewById(R.id.cargo_type_gridview);
        mCargoTypeGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mCargoWeightGridView = findViewById(R.id.cargo_weight_gridview);
        mCargoWeightGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        mCargoWeightLowEt = findViewById(R.id.cargo_weight_low_et);
        mCargoWeightLowEt.setFocusableInTouchMode(true);
        mCargoWeightHighEt = findViewById(R.id.cargo_weight_high_et);
        mCargoWeightHighEt.setFocusableInTouchMode(true);
        mCargoVolumeGridView = findViewById(R.id.cargo_volume_gridview);
        mCargoVolumeGridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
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
        // Adapters take isExpand() once, at creation, to pick item layouts and backgrounds. The
        // int argument matches a TextAdapter TYPE_ constant, for example 2 for truck length.
        mLengthAdapter = new TextAdapter<>(getContext(), 2, isExpand());
        mLengthAdapter.loadData(getTruckLengthData(true));
        mLengthGridView.setAdapter(mLengthAdapter);

        mTypeAdapter = new TextAdapter<>(getContext(), 1, isExpand());
        mTypeAdapter.loadData(getTruckTypeData(true));
        mTypeGridView.setAdapter(mTypeAdapter);

        mCargoTagAdapter = new TextAdapter<>(getContext(), 3, isExpand());
        // Registered before the first loadData, so the tag title is set from the first data change
        // on and after every later change notification.
        mCargoTagAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(236030);
                setCargoTagTitle();
                AppMethodBeat.o(236030);
            }
        });
        // Attached before loading. getCargoTagData looks up grid checks through the adapter's
        // current data, which is still empty here, so no flag is set.
        mCargoTagGridView.setAdapter(mCargoTagAdapter);
        mCargoTagAdapter.loadData(getCargoTagData());

        mCargoTypeAdapter = new TextAdapter<>(getContext(), 5, isExpand());
        mCargoTypeGridView.setAdapter(mCargoTypeAdapter);
        mCargoTypeAdapter.loadData(getCargoTypeData());

        mLoadingTimeAdapter = new TextAdapter<>(getContext(), 4, isExpand());
        mLoadingTimeGridView.setAdapter(mLoadingTimeAdapter);
        mLoadingTimeAdapter.loadData(getLoadingTimeData());

        mCargoWeightAdapter = new TextAdapter<>(getContext(), 6, isExpand());
        mCargoWeightGridView.setAdapter(mCargoWeightAdapter);
        List<FilterAttrBean<String>> data = getCargoWeightData(true);
        // The weight container's visibility depends only on whether weight data exists here.
        // setFilterCargoWeight later applies both the flag and the data check.
        if (CollectionUtil.isNotEmpty(data)) {
            mCargoWeightAdapter.loadData(data);
            mCargoWeightContainer.setVisibility(VISIBLE);
        } else {
            mCargoWeightContainer.setVisibility(GONE);
        }

        mCargoVolumeAdapter = new TextAdapter<>(getContext(), 7, isExpand());
        mCargoVolumeGridView.setAdapter(mCargoVolumeAdapter);
        List<FilterAttrBean<String>> data2 = getCargoVolumeData(true);
        if (CollectionUtil.isNotEmpty(data2)) {
            mCargoVolumeAdapter.loadData(data2);
            // filterCargoVolume is still false during construction, so the volume container starts
            // hidden until setFilterCargoVolume(true) runs.
            mCargoVolumeContainer.setVisibility(filterCargoVolume ? VISIBLE : GONE);
        } else {
            mCargoVolumeContainer.setVisibility(GONE);
        }

        initLcl();
        initCargoProperty();
        AppMethodBeat.o(236084);
    }

    // Builds the use style grid. Outside expand mode, the no-limit style sits at position 0, which
    // setLcl and clearSelected select by position. A tap selects the item, reports its key through
    // itemTap with section 5 and runs notifyLclChange. originalLcl changes only at confirm.
    private void initLcl() {
        AppMethodBeat.i(236085);
        lclContainer = findViewById(R.id.lcl_cargo_container);
        lclGrid = findViewById(R.id.grid_truck_using_style_choice);
        mUseStyleSelectAdapter = new NewSelectAdapter<>(1);
        mUseStyleSelectAdapter.setExpand(isExpand());
        mUseStyleSelectAdapter.setItemStyle(1);
        lclGrid.setAdapter(mUseStyleSelectAdapter);
        lclGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(236031);
                mUseStyleSelectAdapter.select(position);
                itemTap(5, String.valueOf(mUseStyleSelectAdapter.getItem(position).getAttributeBean().key));
                notifyLclChange();
                AppMethodBeat.o(236031);
            }
        });
        // Copied into a new ArrayList, so the insertion at 0 below changes only this list.
        List<AttributeBean<Integer, String>> useStyleList = new ArrayList<>(PluginCargoConfiguration.truckUseStyleApi().attributeBeans());
        if (!isExpand()) {
            useStyleList.add(0, PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT);
        }
        mUseStyleSelectAdapter.loadData(useStyleList, Collections.singletonList(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT));
        AppMethodBeat.o(236085);
    }


    // Always uses expand mode, whatever isExpand returns. Items come from FilterDataHelper for
    // pageName as key-value beans. When it returns null or nothing, the grid loads an empty list.
    private void initCargoProperty() {
        AppMethodBeat.i(236086);
        cargoPropertyContainer = findViewById(R.id.cargo_property_container);
        cargoPropertyLabel = findViewById(R.id.cargo_property_label);
        mCargoPropertyGrid = findViewById(R.id.cargo_property_style_choice);
        mCargoPropertyAdapter = new NewSelectAdapter<>(1);
        mCargoPropertyAdapter.setExpand(true);
        mCargoPropertyAdapter.setItemStyle(1);
        mCargoPropertyGrid.setAdapter(mCargoPropertyAdapter);
        mCargoPropertyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(236032);
                mCargoPropertyAdapter.select(position);
                notifyCargoPropertyChange();
                YmmLogger.commonLog().page("cargolist").elementId("large_item").tap().enqueue();
                AppMethodBeat.o(236032);
            }
        });

        List<FilterItemData> cargoAttributionData = FilterDataHelper.INSTANCE.getCargoAttributionList(pageName);
        List<AttributeBean<String, String>> tempList = new ArrayList<>();
        if (cargoAttributionData != null && cargoAttributionData.size() > 0) {
            for (int i = 0; i < cargoAttributionData.size(); i++) {
                AttributeBean<String, String> attributeBean = new AttributeBean<>(cargoAttributionData.get(i).key, cargoAttributionData.get(i).value);
                tempList.add(attributeBean);
            }
        }
        mCargoPropertyAdapter.loadData(tempList, Collections.singletonList(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT));
        AppMethodBeat.o(236086);
    }


    /**
     * 初始化各控件的事件监听
     */
    protected void initEvent() {
        // Every view field must be bound before this runs, since each one is used without a null
        // check. The confirm button and the Done key both go through saveEditingTruckLength().
        confirmEditBtn.setOnClickListener(v -> saveEditingTruckLength());

        // Shows the save button only while the box has text. The watcher reads the box's current
        // text, so it also follows setText calls made by this class.
        mTruckLengthEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mTruckLengthEt.getText())) {
                    confirmEditBtn.setVisibility(GONE);
                } else {
                    confirmEditBtn.setVisibility(VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the typed range and the weight presets exclusive. With both boxes empty, no-limit
        // is checked again if nothing else is. With text in either box, the grid's checks are
        // cleared, so typing 5 clears a checked preset. The hook gets true while any box has text
        // or any item is checked. setText calls made by this class also run it.
        mCargoWeightLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoWeightAdapter);
                    if (index != -1) {
                        if (mCargoWeightGridView.getCheckedItemCount() == 0) {
                            mCargoWeightGridView.setItemChecked(index, true);
                            mCargoWeightAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // With isExpand false, text in either box clears the grid. In expand mode only
                    // this box's own text does.
                    if (mCargoWeightGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoWeightLowEt.getText()))) {
                        mCargoWeightGridView.clearChoices();
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                }

                notifyWeightEditChange(!(TextUtils.isEmpty(mCargoWeightLowEt.getText())
                        && TextUtils.isEmpty(mCargoWeightHighEt.getText())
                        && mCargoWeightGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules as the low weight watcher, for the volume grid and notifyVolumeEditChange.
        mCargoVolumeLowEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoVolumeAdapter);
                    if (index != -1) {
                        if (mCargoVolumeGridView.getCheckedItemCount() == 0) {
                            mCargoVolumeGridView.setItemChecked(index, true);
                            mCargoVolumeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (mCargoVolumeGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoVolumeLowEt.getText()))) {
                        mCargoVolumeGridView.clearChoices();
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                }

                notifyVolumeEditChange(!(TextUtils.isEmpty(mCargoVolumeLowEt.getText())
                        && TextUtils.isEmpty(mCargoVolumeHighEt.getText())
                        && mCargoVolumeGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules as the low weight watcher, except the expand-mode test looks at the high
        // box's text.
        mCargoWeightHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoWeightLowEt.getText()) && TextUtils.isEmpty(mCargoWeightHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoWeightAdapter);
                    if (index != -1) {
                        if (mCargoWeightGridView.getCheckedItemCount() == 0) {
                            mCargoWeightGridView.setItemChecked(index, true);
                            mCargoWeightAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (mCargoWeightGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoWeightHighEt.getText()))) {
                        mCargoWeightGridView.clearChoices();
                        mCargoWeightAdapter.notifyDataSetChanged();
                    }
                }

                notifyWeightEditChange(!(TextUtils.isEmpty(mCargoWeightLowEt.getText())
                        && TextUtils.isEmpty(mCargoWeightHighEt.getText())
                        && mCargoWeightGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Same rules as the high weight watcher, on the volume grid.
        mCargoVolumeHighEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(mCargoVolumeLowEt.getText()) && TextUtils.isEmpty(mCargoVolumeHighEt.getText())) {
                    int index = getNoLimitItemIndex(mCargoVolumeAdapter);
                    if (index != -1) {
                        if (mCargoVolumeGridView.getCheckedItemCount() == 0) {
                            mCargoVolumeGridView.setItemChecked(index, true);
                            mCargoVolumeAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    if (mCargoVolumeGridView.getCheckedItemCount() > 0 && (!isExpand() || !TextUtils.isEmpty(mCargoVolumeHighEt.getText()))) {
                        mCargoVolumeGridView.clearChoices();
                        mCargoVolumeAdapter.notifyDataSetChanged();
                    }
                }

                notifyVolumeEditChange(!(TextUtils.isEmpty(mCargoVolumeLowEt.getText())
                        && TextUtils.isEmpty(mCargoVolumeHighEt.getText())
                        && mCargoVolumeGridView.getCheckedItemCount() <= 0));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Done is consumed even when the box is blank or only spaces, so nothing else handles that
        // key press. Other actions return false and are handled elsewhere.
        mTruckLengthEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_ACTION_UNSPECIFIED, which some keyboards send for Enter, is treated like
                // Done.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    if (!TextUtils.isEmpty(mTruckLengthEt.getText().toString().trim())) {
                        saveEditingTruckLength();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });

        // Filters run in array order: the custom filter below, then a four-character cap. So
        // "17.5" fits and a fifth character is dropped.
        mTruckLengthEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // Returning "" replaces the edited range with nothing. In "12.5" the point
                        // is at index 2, so typing at the end gives dend 4, a gap of 2, and the
                        // digit is dropped. In "12." the gap is 1, and one decimal digit is
                        // allowed. Deleting a decimal digit also returns "", which still deletes
                        // it.
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        // Null accepts the source text as it is.
                        return null;
                    }
                },
                new InputFilter.LengthFilter(4)
        });

        // One decimal digit, a value below 1000 and no leading point into an empty box, then a
        // five-character cap. So "999.9" fits exactly, while a 0 typed after "100" gives "1000"
        // and is dropped.
        mCargoWeightLowEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        // end above 0 means text is being inserted. The candidate is dest with
                        // source spliced in at dstart, so "99" plus "9" at 2 gives "999", which is
                        // kept.
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;

                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        // Same filters as the low weight box.
        mCargoVolumeLowEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;
                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        // Same filters as the low weight box.
        mCargoWeightHighEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;

                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        // Same filters as the low weight box.
        mCargoVolumeHighEt.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String destResult = dest.toString();
                        if (destResult.contains(".")) { // 输入过小数点后，只允许出现一个数字
                            int indexPoint = destResult.indexOf(".");
                            if (dend - indexPoint >= 2) {
                                return "";
                            }
                        }
                        if (end > 0) {
                            try {
                                StringBuilder stringBuilder = new StringBuilder(dest);
                                stringBuilder.insert(dstart, source);
                                double num = Numbers.parseDoubleSafely(stringBuilder.toString());
                                if (num >= 1000) {
                                    return "";
                                }
                            } catch (Exception ignore) {

                            }
                        }
                        if (!TextUtils.isEmpty(source)) { // 首位不能输入小数点
                            if (source.toString().startsWith(".")) {
                                if (dest.length() == 0) {
                                    return "";
                                }
                            }
                        }
                        return null;
                    }
                },
                //含小数点在内，最多只可以输入5个字符
                new InputFilter.LengthFilter(5)
        });

        //车长itemClick
        mLengthGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // In multiple-choice mode the GridView has already toggled the tapped position, so
            // isItemChecked(position) is the new state. Types 0, 1 and 3 uncheck no-limit and are
            // undone with a toast when the count exceeds maxTruckLengthCount. With a cap of 3 and
            // three lengths checked, a fourth tap counts 4, shows the toast and is unchecked.
            // Single-choice mode skips these rules.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<TruckLengthOpt> truckLengthItem = mLengthAdapter.getItem(position);
                if (mLengthGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (truckLengthItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mLengthAdapter);
                            if (freeChoosePosition != -1) {
                                mLengthGridView.setItemChecked(freeChoosePosition, false);
                            }
                            if (mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
                                mLengthGridView.setItemChecked(position, false);
                            } else {
                                // Writes back the state the grid already holds, so the item stays
                                // as the tap left it.
                                mLengthGridView.setItemChecked(position, mLengthGridView.isItemChecked(position));
                            }
                            break;
                        // When more than one item is checked after the toggle, everything is
                        // cleared and only no-limit is checked. When none is checked, no-limit is
                        // checked again. A tap on no-limit therefore never leaves the grid empty.
                        case 2:
                            if (mLengthGridView.getCheckedItemCount() > 1) {
                                mLengthGridView.clearChoices();
                                mLengthGridView.setItemChecked(position, true);
                            } else if (mLengthGridView.getCheckedItemCount() == 0) {
                                mLengthGridView.setItemChecked(position, true);
                            }
                            break;
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mLengthAdapter);
                            if (freeTypePosition != -1) {
                                mLengthGridView.setItemChecked(freeTypePosition, false);
                            }
                            if (mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
                                mLengthGridView.setItemChecked(position, false);
                            } else {
                                mLengthGridView.setItemChecked(position, mLengthGridView.isItemChecked(position));
                            }
                            break;
                    }
                }

                // Reads the check after the rules above, so the listener sees the final state, for
                // example false for a tap undone by the cap.
                if (mOnItemTypeClickListener != null) {
                    mOnItemTypeClickListener.onItemClick(mLengthGridView.isItemChecked(position), 2);
                }

                // itemTap reports section 0 with the item's TruckLengthOptValue value.
                // notifyLengthChange gets false as its last argument here, while addEditingLength
                // passes true.
                if (mLengthAdapter.getItem(position) != null) {
                    itemTap(0, String.valueOf(((TruckLengthOptValue) mLengthAdapter.getItem(position).getAttr()).getValue()));
                    notifyOftenChange(mLengthAdapter.getItem(position).getDisplayText(), mLengthGridView.isItemChecked(position));
                    notifyLengthChange(mLengthAdapter.getItem(position), mLengthGridView.isItemChecked(position), false);
                }

                //刷新数据，必须添加该操作否则不刷新
                mLengthAdapter.notifyDataSetChanged();

                // Any tap on this grid empties the length box, clears focus from all five boxes
                // and hides the keyboard, so half-typed text is never saved later.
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

        //车型itemClick
        mTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Same rules as the length handler, with maxTruckTypeCount and the type alerts. The
            // item listener gets section 1 and itemTap reports section 1.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<Integer> truckTypeItem = mTypeAdapter.getItem(position);

                if (mTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (truckTypeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mTypeAdapter);
                            if (freeChoosePosition != -1) {
                                mTypeGridView.setItemChecked(freeChoosePosition, false);
                            }

                            if (mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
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
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mTypeAdapter);
                            if (freeTypePosition != -1) {
                                mTypeGridView.setItemChecked(freeTypePosition, false);
                            }
                            if (mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
                                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
                                mTypeGridView.setItemChecked(position, false);
                            } else {
                                mTypeGridView.setItemChecked(position, mTypeGridView.isItemChecked(position));
                            }
                            break;
                    }
                }

                if (mOnItemTypeClickListener != null) {
                    mOnItemTypeClickListener.onItemClick(mTypeGridView.isItemChecked(position), 1);
                }

                if (mTypeAdapter.getItem(position) != null) {
                    notifyOftenChange(mTypeAdapter.getItem(position).getDisplayText(), mTypeGridView.isItemChecked(position));
                    notifyTypeChange(mTypeAdapter.getItem(position), mTypeGridView.isItemChecked(position));
                    itemTap(1, String.valueOf(mTypeAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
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

        //车辆标签itemClick
        mCargoTagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Same no-limit rules as the length handler, without a count cap, and without itemTap
            // or notify hooks.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<Integer> cargoTagItem = mCargoTagAdapter.getItem(position);
                if (mCargoTagGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoTagItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoTagAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoTagGridView.setItemChecked(freeChoosePosition, false);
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
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoTagAdapter);
                            if (freeTypePosition != -1) {
                                mCargoTagGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoTagGridView.setItemChecked(position, mCargoTagGridView.isItemChecked(position));
                            break;
                    }
                }

                //刷新数据，必须添加该操作否则不刷新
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

        //装卸时间itemClick
        mLoadingTimeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // No count cap. It reports through notifyOftenChange, notifyLoadingTimeChange and
            // itemTap section 2.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<Integer> loadingTimeItem = mLoadingTimeAdapter.getItem(position);
                if (mLoadingTimeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (loadingTimeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mLoadingTimeAdapter);
                            if (freeChoosePosition != -1) {
                                mLoadingTimeGridView.setItemChecked(freeChoosePosition, false);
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
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mLoadingTimeAdapter);
                            if (freeTypePosition != -1) {
                                mLoadingTimeGridView.setItemChecked(freeTypePosition, false);
                            }
                            mLoadingTimeGridView.setItemChecked(position, mLoadingTimeGridView.isItemChecked(position));
                            break;
                    }
                }

                if (mLoadingTimeAdapter.getItem(position) != null) {
                    notifyOftenChange(mLoadingTimeAdapter.getItem(position).getDisplayText(), mLoadingTimeGridView.isItemChecked(position));
                    notifyLoadingTimeChange();
                    itemTap(2, String.valueOf(mLoadingTimeAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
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

        //货物类型itemClick
        mCargoTypeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // No count cap. It reports through itemTap section 4 and notifyCargoTypeChange only.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<Integer> cargoTypeItem = mCargoTypeAdapter.getItem(position);

                if (mCargoTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoTypeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoTypeAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoTypeGridView.setItemChecked(freeChoosePosition, false);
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
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoTypeAdapter);
                            if (freeTypePosition != -1) {
                                mCargoTypeGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoTypeGridView.setItemChecked(position, mCargoTypeGridView.isItemChecked(position));
                            break;
                    }
                }

                if (mCargoTypeAdapter.getItem(position) != null) {
                    itemTap(4, String.valueOf(mCargoTypeAdapter.getItem(position).getAttr()));
                    notifyCargoTypeChange();
                }

                //刷新数据，必须添加该操作否则不刷新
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

        //货物重量itemClick
        mCargoWeightGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Besides the shared no-limit rules, a weight tap empties all four range boxes, so a
            // preset replaces any typed range. Emptying a box runs its watcher, which checks
            // no-limit again once both boxes of a pair are empty and that grid has nothing
            // checked.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<String> cargoWeightItem = mCargoWeightAdapter.getItem(position);

                if (mCargoWeightGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoWeightItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoWeightAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoWeightGridView.setItemChecked(freeChoosePosition, false);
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
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoWeightAdapter);
                            if (freeTypePosition != -1) {
                                mCargoWeightGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoWeightGridView.setItemChecked(position, mCargoWeightGridView.isItemChecked(position));
                            break;
                    }
                }


                if (mCargoWeightAdapter.getItem(position) != null) {
                    // Reports the label and check state, then notifyCargoWeightChange, then
                    // itemTap section 3.
                    notifyOftenChange(mCargoWeightAdapter.getItem(position).getDisplayText(), mCargoWeightGridView.isItemChecked(position));
                    notifyCargoWeightChange();
                    itemTap(3, String.valueOf(mCargoWeightAdapter.getItem(position).getAttr()));
                }

                //刷新数据，必须添加该操作否则不刷新
                mCargoWeightAdapter.notifyDataSetChanged();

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
                mCargoWeightGridView.requestFocus();
                hideKeyboard();
            }
        });

        //货物体积ItemClick
        mCargoVolumeGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Same as the weight handler on the volume grid, reporting notifyCargoVolumeChange and
            // itemTap section 6, and also emptying all four range boxes.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FilterAttrBean<String> cargoVolumeItem = mCargoVolumeAdapter.getItem(position);

                if (mCargoWeightGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE) {
                    switch (cargoVolumeItem.getType()) {
                        case 0:
                        case 1:
                            int freeChoosePosition = getNoLimitItemIndex(mCargoVolumeAdapter);
                            if (freeChoosePosition != -1) {
                                mCargoVolumeGridView.setItemChecked(freeChoosePosition, false);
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
                        case 3:
                            int freeTypePosition = getNoLimitItemIndex(mCargoVolumeAdapter);
                            if (freeTypePosition != -1) {
                                mCargoVolumeGridView.setItemChecked(freeTypePosition, false);
                            }
                            mCargoVolumeGridView.setItemChecked(position, mCargoVolumeGridView.isItemChecked(position));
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

                //刷新数据，必须添加该操作否则不刷新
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

        // 重置
        mClearBtn.setOnClickListener(new OnClickListener() {
            // Returns every section to no-limit, runs notifyClear, hides the cargo property label,
            // logs the tap and finally calls clearListener. originalLcl and originalCargoProperty
            // keep their values, and OnPickListener is not called.
            @Override
            public void onClick(View v) {
                clearSelected();
                notifyClear();
                notifyCargoPropertyChange();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200413);
                YmmLogger.commonLog().page(pageName).elementId("freight_property_picker_clear_btn").tap().enqueue();
                if (clearListener != null) {
                    clearListener.onClick(v);
                }
            }
        });
        // 确定
        mConfirmBtn.setOnClickListener(new OnClickListener() {
            // Logs the tap, then validates and reports through returnResult.
            @Override
            public void onClick(View v) {
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200413);
                returnResult();
            }
        });
    }//有求车长

    // Builds a title whose first four characters are dark and bold and whose remaining characters
    // are lighter, using spans over the ranges 0 to 4 and 4 to the end.
    private SpannableString getTruckTypeTitle() {
        SpannableString str = new SpannableString("货物类型（可多选）");
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_333333)), 0, 4,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_999999)), 4, str.length(),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    // Shows the label while any cargo property is selected and hides it otherwise.
    protected void notifyCargoPropertyChange() {
        boolean hasCargoProperty = CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected());
        cargoPropertyLabel.setVisibility(hasCargoProperty ? View.VISIBLE : View.GONE);
    }

    // Runs from the data observer set in initView. With more than two tags, the multi-choice
    // suffix is appended to the title.
    protected void setCargoTagTitle() {
        if (mCargoTagAdapter.getCount() > 2) {
            mCargoTagTitleTv.setText(getContext().getResources().getString(R.string.filter_cargo_tag) + "（可多选）");
        } else {
            mCargoTagTitleTv.setText(getContext().getString(R.string.filter_cargo_tag));
        }
    }


    public void setOnClearListener(View.OnClickListener clearListener) {
        this.clearListener = clearListener;
    }

    // Validates, then commits and reports. For each enabled grid section, the checks are first
    // copied into the flags that reset restores, and the flagged items are collected. Lengths come
    // out in getSortList order, the others in adapter order. Weight and volume prefer checked
    // presets; without one, the boxes become "[low-high]", "[low-1000]", "[0-high]" or "". For
    // example, 20 alone in the high box gives "[0-20]".
    public void returnResult() {
        if (!checkParams()) {
            return;
        }
        if (mOnPickListener != null) {
            PickResult result = new PickResult();
            if (filterTruckLength) {
                for (int i = 0; i < mLengthAdapter.getCount(); i++) {
                    mLengthAdapter.getItem(i).setOriginalSelected(mLengthGridView.isItemChecked(i));
                }
                List<Pair<TruckLengthOpt, String>> truckLengths = new ArrayList<>();
                List<FilterAttrBean<TruckLengthOpt>> sortList = getSortList();
                for (int i = 0; i < sortList.size(); i++) {
                    FilterAttrBean<TruckLengthOpt> bean = sortList.get(i);
                    if (bean.isOriginalSelected()) {
                        truckLengths.add(new Pair<>(bean.getAttr(), bean.getDisplayText()));
                    }
                }
                result.setTruckLengths(truckLengths);
            }
            if (filterTruckType) {
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    mTypeAdapter.getItem(i).setOriginalSelected(mTypeGridView.isItemChecked(i));
                }
                List<Pair<Integer, String>> truckTypes = new ArrayList<>();
                for (int i = 0; i < mTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mTypeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        truckTypes.add(new Pair<>(bean.getAttr(), bean.getDisplayText()));
                    }
                }
                result.setTruckTypes(truckTypes);
            }
            // The use style key changes only when one is selected. An empty selection keeps the
            // previous originalLcl.
            if (mUseStyleSelectAdapter != null && CollectionUtil.isNotEmpty(mUseStyleSelectAdapter.getSelected())) {
                SelectableData<Integer> styleSelected = mUseStyleSelectAdapter.getSelected()
                                                                                                     .get(0);
                originalLcl = styleSelected.getAttributeBean().key;
            }
            // The cargo property always gets a value: the selected key or the no-limit key.
            if (CollectionUtil.isNotEmpty(mCargoPropertyAdapter.getSelected())) {
                SelectableData<String> propertySelected = mCargoPropertyAdapter.getSelected()
                                                                                                      .get(0);
                originalCargoProperty = propertySelected.getAttributeBean().key;
            } else {
                originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;
            }
            if (filterCargoTag) {
                for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                    mCargoTagAdapter.getItem(i).setOriginalSelected(mCargoTagGridView.isItemChecked(i));
                }

                StringBuilder cargoTagValues = new StringBuilder();
                for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mCargoTagAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoTagValues)) {
                            cargoTagValues.append(",");
                        }
                        cargoTagValues.append(bean.getAttr());
                    }
                }
                result.setCargoTags(cargoTagValues.toString());
            }
            if (filterLoadingTime) {
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    mLoadingTimeAdapter.getItem(i).setOriginalSelected(mLoadingTimeGridView.isItemChecked(i));
                }

                StringBuilder loadingTimes = new StringBuilder();
                for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mLoadingTimeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(loadingTimes)) {
                            loadingTimes.append(",");
                        }
                        loadingTimes.append(bean.getAttr());
                    }
                }
                result.setLoadingTime(loadingTimes.toString());
            }
            if (filterCargoType) {
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    mCargoTypeAdapter.getItem(i).setOriginalSelected(mCargoTypeGridView.isItemChecked(i));
                }

                StringBuilder cargoTypes = new StringBuilder();
                for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
                    FilterAttrBean<Integer> bean = mCargoTypeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoTypes)) {
                            cargoTypes.append(",");
                        }
                        cargoTypes.append(bean.getAttr() == null ? "" : String.valueOf(bean.getAttr()));
                    }
                }
                result.setCargoTypes(cargoTypes.toString());
            }
            if (filterCargoWeight) {
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    mCargoWeightAdapter.getItem(i).setOriginalSelected(mCargoWeightGridView.isItemChecked(i));
                }

                StringBuilder cargoWeights = new StringBuilder();
                for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
                    FilterAttrBean<String> bean = mCargoWeightAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoWeights)) {
                            cargoWeights.append(",");
                        }
                        cargoWeights.append(bean.getAttr() == null ? "" : bean.getAttr());
                    }
                }
                if (!TextUtils.isEmpty(cargoWeights.toString())) {
                    result.setCargoWeight(cargoWeights.toString());
                } else {
                    // Unless cancelCheck is set, checkParams has already swapped the boxes into
                    // order, so low is not above high here.
                    String lowWeight = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightLowEt.getText().toString());
                    String highWeight = TruckLengthAndTypeUtils.clearInvalidZero(mCargoWeightHighEt.getText().toString());
                    if (!TextUtils.isEmpty(lowWeight) && !TextUtils.isEmpty(highWeight)) {
                        originalCargoWeight = "[" + lowWeight + "-" + highWeight + "]";
                    } else if (!TextUtils.isEmpty(lowWeight)) {
                        originalCargoWeight = "[" + lowWeight + "-1000]";
                    } else if (!TextUtils.isEmpty(highWeight)) {
                        originalCargoWeight = "[0-" + highWeight + "]";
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

                StringBuilder cargoVolumes = new StringBuilder();
                for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
                    FilterAttrBean<String> bean = mCargoVolumeAdapter.getItem(i);
                    if (bean.isOriginalSelected()) {
                        if (!TextUtils.isEmpty(cargoVolumes)) {
                            cargoVolumes.append(",");
                        }
                        cargoVolumes.append(bean.getAttr() == null ? "" : bean.getAttr());
                    }
                }
                if (!TextUtils.isEmpty(cargoVolumes.toString())) {
                    result.setCargoVolume(cargoVolumes.toString());
                } else {
                    String lowVolume = TruckLengthAndTypeUtils.clearInvalidZero(mCargoVolumeLowEt.getText().toString());
                    String highVolume = TruckLengthAndTypeUtils.clearInvalidZero(mCargoVolumeHighEt.getText().toString());
                    if (!TextUtils.isEmpty(lowVolume) && !TextUtils.isEmpty(highVolume)) {
                        originalCargoVolume = "[" + lowVolume + "-" + highVolume + "]";
                    } else if (!TextUtils.isEmpty(lowVolume)) {
                        originalCargoVolume = "[" + lowVolume + "-1000]";
                    } else if (!TextUtils.isEmpty(highVolume)) {
                        originalCargoVolume = "[0-" + highVolume + "]";
                    } else {
                        originalCargoVolume = "";
                    }
                    result.setCargoVolume(originalCargoVolume);
                }
            }

            // Use style and cargo property are written whatever filterLcl and filterCargoProperty
            // hold.
            result.setLcl(originalLcl);
            result.setCargoProperty(originalCargoProperty);
            mOnPickListener.onPick(result);
        }
    }

    // Orders the list from getDataCopy for output: intervals first, then single values by
    // ascending float. Other pairs compare equal and keep their order, since Collections.sort is
    // stable. For example, [9.6, an interval, 4.2] becomes [the interval, 4.2, 9.6].
    protected List<FilterAttrBean<TruckLengthOpt>> getSortList() {
        List<FilterAttrBean<TruckLengthOpt>> dataCopy = mLengthAdapter.getDataCopy();
        // intervals first, then single values in ascending order
        Collections.sort(dataCopy, new Comparator<FilterAttrBean<TruckLengthOpt>>() {
            @Override
            public int compare(FilterAttrBean<TruckLengthOpt> o1,
                               FilterAttrBean<TruckLengthOpt> o2) {
                if (o1.getAttr() instanceof TruckLengthOptInterval && o2.getAttr() instanceof TruckLengthOptValue) {
                    return -1;
                } else if (o1.getAttr() instanceof TruckLengthOptValue && o2.getAttr() instanceof TruckLengthOptInterval) {
                    return 1;
                } else if (o1.getAttr() instanceof TruckLengthOptValue && o2.getAttr() instanceof TruckLengthOptValue) {
                    return Float.compare(((TruckLengthOptValue) o1.getAttr()).getValue(),
                        ((TruckLengthOptValue) o2.getAttr()).getValue());
                } else {
                    return 0;
                }
            }
        });
        return dataCopy;
    }

    // Returns false after a toast for the first failing rule: no length checked, too many lengths
    // in multiple choice, no type checked, too many types, or a weight or volume box at 1000 or
    // more. These checks read the grids whatever the filter flags hold. Passing pairs are put in
    // order, so low 20 and high 5 become low 5 and high 20.
    protected boolean checkParams() {
        if (cancelCheck) {
            return true;
        }
        if (mLengthGridView.getCheckedItemCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_empty_alert));
            return false;
        }

        if (mLengthGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE
            && mLengthGridView.getCheckedItemCount() > maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert,
                maxTruckLengthCount));
            return false;
        }

        if (mTypeGridView.getCheckedItemCount() == 0) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_type_empty_alert));
            return false;
        }

        if (mTypeGridView.getChoiceMode() == GridView.CHOICE_MODE_MULTIPLE
            && mTypeGridView.getCheckedItemCount() > maxTruckTypeCount) {
            UiTools.showToast(getContext(),
                getResources().getString(R.string.common_biz_truck_type_max_alert, maxTruckTypeCount));
            return false;
        }

        String lowValue1 = mCargoWeightLowEt.getText().toString();
        String highValue1 = mCargoWeightHighEt.getText().toString();
        if (!TextUtils.isEmpty(lowValue1) || !TextUtils.isEmpty(highValue1)) {
            double low1 = Numbers.parseDoubleSafely(lowValue1);
            double high1 = Numbers.parseDoubleSafely(highValue1);
            // A value of 1000 or more in either box fails, matching the bound the box filters use.
            if (low1 >= 1000 || high1 >= 1000) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_weight_alert));
                return false;
            }
            if (!TextUtils.isEmpty(lowValue1) && !TextUtils.isEmpty(highValue1)) {
                // Swaps by setting text, which runs the watchers. The pair of values is kept; only
                // the boxes change.
                if (low1 > high1) {
                    mCargoWeightLowEt.setText(highValue1);
                    mCargoWeightHighEt.setText(lowValue1);
                }
            }
        }

        String lowValue2 = mCargoVolumeLowEt.getText().toString();
        String highValue2 = mCargoVolumeHighEt.getText().toString();
        if (!TextUtils.isEmpty(lowValue2) || !TextUtils.isEmpty(highValue2)) {
            double low2 = Numbers.parseDoubleSafely(lowValue2);
            double high2 = Numbers.parseDoubleSafely(highValue2);
            if (low2 >= 1000 || high2 >= 1000) {
                UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_cargo_volume_alert));
                return false;
            }
            if (!TextUtils.isEmpty(lowValue2) && !TextUtils.isEmpty(highValue2)) {
                if (low2 > high2) {
                    mCargoVolumeLowEt.setText(highValue2);
                    mCargoVolumeHighEt.setText(lowValue2);
                }
            }
        }
        return true;
    }

    // Finds the first item of type 2, the marker every data builder here puts on the no-limit
    // entry. Returns -1 when there is none, for example with an empty adapter or a list whose
    // source left that entry out.
    protected int getNoLimitItemIndex(TextAdapter<?> adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getType() == 2) {
                return i;
            }
        }
        return -1;
    }

    // getAll chooses the full list, required or default according to isTruckLengthRequired, over
    // the retract list. Each key is parsed into a TruckLengthOptValue with its label as display
    // text, so every built item is a single value. Key "-1" becomes the type-2 item. A null or
    // empty source gives an empty list.
    protected List<FilterAttrBean<TruckLengthOpt>> getTruckLengthData(boolean getAll) {
        List<AttributeBean<String, String>> truckLengths;
        if (getAll) {
            if (isTruckLengthRequired) {
                truckLengths = mRequiredTruckLengthApi.attributeBeans();
            } else {
                truckLengths = mTruckLengthApi.attributeBeans();
            }
        } else {
            truckLengths = mTruckLengthRetractApi.attributeBeans();
        }
        List<FilterAttrBean<TruckLengthOpt>> list = new ArrayList<FilterAttrBean<TruckLengthOpt>>();
        if (CollectionUtil.isEmpty(truckLengths)) {
            return list;
        }
        for (int i = 0; i < truckLengths.size(); i++) {
            FilterAttrBean<TruckLengthOpt> bean = new FilterAttrBean<>();
            AttributeBean<String, String> truckLength = truckLengths.get(i);
            bean.setAttr(new TruckLengthOptValue(Numbers.parseFloatSafely(truckLength.key)));
            bean.setDisplayText(truckLength.val);
            // key "-1" marks the no-limit item
            if ("-1".equals(truckLength.key)) {
                bean.setType(2);
            }
            list.add(bean);
        }
        return list;
    }

    // Size of the full source list chosen by isTruckLengthRequired, not counting any custom item.
    protected int getRealTruckLengthCount() {
        List<AttributeBean<String, String>> truckLengths;
        if (isTruckLengthRequired) {
            truckLengths = mRequiredTruckLengthApi.attributeBeans();
        } else {
            truckLengths = mTruckLengthApi.attributeBeans();
        }
        return truckLengths.size();
    }

    // Number of configured weight options, including the no-limit entry.
    protected int getRealCargoWeightCount() {
        List<AttributeBean<String, String>> cargoWeights = PluginCargoConfiguration.cargoWeightApi().attributeBeans();
        return cargoWeights.size();
    }

    // Number of configured volume options, including the no-limit entry.
    protected int getRealCargoVolumeCount() {
        List<AttributeBean<String, String>> cargoVolumes = PluginCargoConfiguration.cargoVolumeApi().attributeBeans();
        return cargoVolumes.size();
    }

    // First adapter position saveCargoWeightTemp looks at. Earlier positions are skipped.
    private static final int CARGO_WEIGHT_CUSTOM_START_POSITION = 4;

    // Rebuilds mCargoWeightTemp from the grid checks, not the flags, at positions from
    // CARGO_WEIGHT_CUSTOM_START_POSITION up.
    protected void saveCargoWeightTemp() {
        if (mCargoWeightTemp == null) {
            mCargoWeightTemp = new ArrayList<>();
        }
        mCargoWeightTemp.clear();
        for (int i = CARGO_WEIGHT_CUSTOM_START_POSITION; i < mCargoWeightAdapter.getCount(); i++) {
            if (mCargoWeightGridView.isItemChecked(i)
                    && mCargoWeightAdapter.getItem(i) != null) {
                FilterAttrBean<String> attr = mCargoWeightAdapter.getItem(i);
                mCargoWeightTemp.add(attr);
            }
        }
    }

    // Same as saveCargoWeightTemp for volume, starting at the literal position 4.
    protected void saveCargoVolumeTemp() {
        if (mCargoVolumeTemp == null) {
            mCargoVolumeTemp = new ArrayList<>();
        }
        mCargoVolumeTemp.clear();
        for (int i = 4; i < mCargoVolumeAdapter.getCount(); i++) {
            if (mCargoVolumeGridView.isItemChecked(i)
                    && mCargoVolumeAdapter.getItem(i) != null) {
                FilterAttrBean<String> attr = mCargoVolumeAdapter.getItem(i);
                mCargoVolumeTemp.add(attr);
            }
        }
    }

    // practicalOperation chooses the full list, required or default, over the retract list. Items
    // whose label is in truckTypeExcludeList are dropped, and key -1 becomes the type-2 item. For
    // example, with one excluded label present in the source, the result has one item fewer.
    public List<FilterAttrBean<Integer>> getTruckTypeData(boolean practicalOperation) {
        List<AttributeBean<Integer, String>> dataSource;
        if (practicalOperation) {
            if (isTruckTypeRequired) {
                dataSource = mRequiredTruckTypeApi.attributeBeans();
            } else {
                dataSource = mTruckTypeApi.attributeBeans();
            }
        } else {
            dataSource = mTruckTypeRetractApi.attributeBeans();
        }

        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        if (CollectionUtil.isEmpty(dataSource)) {
            return integerAttrBeans;
        }
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (-1 == item.key) {
                attrBean.setType(2);
            }
            if (!truckTypeExcludeList.contains(item.val)) {
                integerAttrBeans.add(attrBean);
            }
        }
        return integerAttrBeans;
    }

    // Counts the chosen full source minus the items whose label is excluded, so 12 items with 2
    // excluded labels give 10. This is the same size getTruckTypeData(true) returns.
    protected int getRealTruckTypeCount() {
        List<AttributeBean<Integer, String>> dataSource;
        if (isTruckTypeRequired) {
            dataSource = mRequiredTruckTypeApi.attributeBeans();
        } else {
            dataSource = mTruckTypeApi.attributeBeans();
        }
        int realTruckTypeCount = 0;
        for (AttributeBean<Integer, String> bean : dataSource) {
            if (truckTypeExcludeList.contains(bean.val)) {
                realTruckTypeCount++;
            }
        }
        return dataSource.size() - realTruckTypeCount;
    }

    // Uses cargoTagSourceData when it is non-empty, else a new list from tradeTypeApi. Each bean's
    // flag is taken from the grid check at the position its key holds in the adapter's current
    // data. Building this before loadData therefore carries checks across a reload.
    private List<FilterAttrBean<Integer>> getCargoTagData() {
        List<AttributeBean<Integer, String>> dataSource = CollectionUtil.isNotEmpty(cargoTagSourceData)
                ? cargoTagSourceData
                : new ArrayList<>(PluginCargoConfiguration.tradeTypeApi().attributeBeans());
        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            // Compares int values: the no-limit key is cast to Integer and both sides are unboxed.
            if (((Integer) PluginCargoConfiguration.CARGO_TAG_NO_LIMIT.key).intValue() == item.key.intValue()) {
                attrBean.setType(2);
            }
            int index = indexOfCargoTag(item.key);
            if (index >= 0) {
                attrBean.setOriginalSelected(mCargoTagGridView.isItemChecked(index));
            }
            integerAttrBeans.add(attrBean);
        }
        return integerAttrBeans;
    }

    // The no-limit item gets type 2 and is kept only outside expand mode. With this class's
    // isExpand, which returns false, every item is kept.
    private List<FilterAttrBean<Integer>> getLoadingTimeData() {
        List<AttributeBean<Integer, String>> dataSource = PluginCargoConfiguration.loadingTimeApi().attributeBeans();
        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.LOADING_TIME_NO_LIMIT.key.equals(item.key)) {
                integerAttrBeans.add(attrBean);
            }
        }
        return integerAttrBeans;
    }

    // Null or empty input is ignored. Otherwise the adapter takes the new items, and grid checks
    // are not touched here.
    public void setCustomLoadingTimeData(List<FilterAttrBean<Integer>> dataSource) {
        if (CollectionUtil.isEmpty(dataSource)) {
            return;
        }
        mLoadingTimeAdapter.loadData(dataSource);
    }

    // 未展开时最多取前5项
    protected List<FilterAttrBean<String>> getCargoWeightData(boolean isExpandTip) {
        // Null entries still count toward the first five but add nothing, so eight entries with
        // isExpandTip false consider only indices 0 to 4. The no-limit entry gets type 2 and is
        // dropped in expand mode.
        List<AttributeBean<String, String>> dataSource = PluginCargoConfiguration.cargoWeightApi().attributeBeans();
        int size = isExpandTip ? dataSource.size() : Math.min(dataSource.size(), 5);
        List<FilterAttrBean<String>> stringAttrBeans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AttributeBean<String, String> item = dataSource.get(i);
            if (item == null) {
                continue;
            }
            FilterAttrBean<String> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.CARGO_WEIGHT_NO_LIMIT.key.equals(item.key)) {
                stringAttrBeans.add(attrBean);
            }
        }
        return stringAttrBeans;
    }

    // 未展开时最多取前5项
    protected List<FilterAttrBean<String>> getCargoVolumeData(boolean isExpandTip) {
        // Same as getCargoWeightData, over the volume configuration and its no-limit key.
        List<AttributeBean<String, String>> dataSource = PluginCargoConfiguration.cargoVolumeApi().attributeBeans();
        int size = isExpandTip ? dataSource.size() : Math.min(dataSource.size(), 5);
        List<FilterAttrBean<String>> stringAttrBeans = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AttributeBean<String, String> item = dataSource.get(i);
            if (item == null) {
                continue;
            }
            FilterAttrBean<String> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.CARGO_VOLUME_NO_LIMIT.key.equals(item.key)) {
                stringAttrBeans.add(attrBean);
            }
        }
        return stringAttrBeans;
    }

    // Cargo types come from cargoTypeApiForFindGoods. The no-limit key gets type 2 and is left out
    // in expand mode.
    private List<FilterAttrBean<Integer>> getCargoTypeData() {
        List<AttributeBean<Integer, String>> dataSource = PluginCargoConfiguration.cargoTypeApiForFindGoods().attributeBeans();
        List<FilterAttrBean<Integer>> integerAttrBeans = new ArrayList<>();
        for (int i = 0; i < dataSource.size(); i++) {
            AttributeBean<Integer, String> item = dataSource.get(i);
            FilterAttrBean<Integer> attrBean = new FilterAttrBean<>();
            attrBean.setAttr(item.key);
            attrBean.setDisplayText(item.val);
            if (PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.equals(item.key)) {
                attrBean.setType(2);
            }
            if (!isExpand() || !PluginCargoConfiguration.CARGO_TYPE_NO_LIMIT.key.equals(item.key)) {
                integerAttrBeans.add(attrBean);
            }
        }
        return integerAttrBeans;
    }

    // 保存输入框中的车长
    private void saveEditingTruckLength() {
        // Reads the trimmed box text. A parse failure prints the stack trace and returns with the
        // text left in the box. A length that matches an item checks it and unchecks no-limit.
        // Anything else becomes the custom item through addEditingLength, which enforces the count
        // cap and calls notifyLengthChange. Both paths then empty the box.
        String lengthVal = mTruckLengthEt.getText().toString().trim();
        float lengthFloatValue;
        try {
            lengthFloatValue = Float.parseFloat(lengthVal);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return;
        }

        // Lengths above 100 are rejected with a toast. The text is left in the box and the
        // keyboard stays open. Text that cannot be parsed is dropped.
        if (lengthFloatValue > 100) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_out_of_range, 100));
            return;
        }

        // The keyboard closes only once the value has passed the range check.
        hideKeyboard();
        TruckLengthOptValue opt = new TruckLengthOptValue(lengthFloatValue);
        int index = indexOfTruckLength(opt);

        if (index >= 0) {
            // 选中
            int noLimitPosition = getNoLimitItemIndex(mLengthAdapter);
            if (noLimitPosition != -1) {
                mLengthGridView.setItemChecked(noLimitPosition, false);
            }
            mLengthGridView.setItemChecked(index, true);
            mLengthAdapter.notifyDataSetChanged();
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        } else {
            // 不存在，添加车长车型点位
            addEditingLength(opt, false);
            mTruckLengthEt.setText("");
            mTruckLengthEt.clearFocus();
        }
    }


    // Reports the change through notifyLengthChange.
    protected void addEditingLength(TruckLengthOptValue attr, boolean originalSelected) {
        addEditingLength(attr, originalSelected, true);
    }

    // Adds or replaces the single custom length item of type 1, checks it and optionally reports
    // it. A value that clearInvalidZero turns into "-1" is ignored. An existing type-1 item is
    // replaced in place; otherwise the new item is appended, so with ten configured items it lands
    // at index 10.
    protected void addEditingLength(TruckLengthOptValue attr, boolean originalSelected, boolean notify) {
        if ("-1".equals(TruckLengthAndTypeUtils.clearInvalidZero(attr.getValue()))) {
            return;
        }
        // 多选处理
        int noLimitPosition = getNoLimitItemIndex(mLengthAdapter);
        if (noLimitPosition != -1) {
            mLengthGridView.setItemChecked(noLimitPosition, false);
        }

        // The no-limit item is unchecked before counting, so it never counts toward the limit. The
        // method returns when the checked count already reaches maxTruckLengthCount. The
        // no-limit item stays unchecked even on that early return.
        int count = mLengthGridView.getCheckedItemCount();
        if (count >= maxTruckLengthCount) {
            UiTools.showToast(getContext(), getResources().getString(R.string.common_biz_truck_length_max_alert, maxTruckLengthCount));
            return;
        }
        int editingIndex = -1;
        // 查找已有的自定义车长项
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            if (mLengthAdapter.getItem(i).getType() == 1) {
                editingIndex = i;
            }
        }
        // Label is the cleaned value plus the meter string, the same form the default length API
        // gives configured options.
        FilterAttrBean<TruckLengthOpt> originLast = new FilterAttrBean<>();
        originLast.setAttr(attr);
        originLast.setDisplayText(TruckLengthAndTypeUtils.clearInvalidZero(attr.getValue()) + getContext().getString(R.string.meter));
        originLast.setType(1);
        originLast.setOriginalSelected(originalSelected);

        List<FilterAttrBean<TruckLengthOpt>> showData = mLengthAdapter.getDataCopy();
        if (editingIndex == -1) {
            editingIndex = showData.size();
            // 没有自定义字段，添加自定义字段
            showData.add(originLast);
        } else {
            showData.set(editingIndex, originLast);
        }
        mLengthAdapter.loadData(showData);
        // Only the grid check is set here; the bean's flag comes from originalSelected. A length
        // typed by the user therefore stays uncommitted until confirm, while setTruckLength passes
        // true.
        mLengthGridView.setItemChecked(editingIndex, true);
        if (notify) {
            notifyLengthChange(originLast, true, true);
        }
    }


    // Closes the soft keyboard using the length box's window token and no flags.
    protected void hideKeyboard() {
        InputMethodManager hideIME = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        hideIME.hideSoftInputFromWindow(mTruckLengthEt.getWindowToken(), 0); //强制隐藏键盘
    }

    // No-op before the scroll view is bound.
    public void scrollToTop() {
        if (mScrollView != null) {
            mScrollView.scrollTo(0, 0);
        }
    }

    // 清除所有筛选内容
    public void clearSelected() {
        // 点中第一个不限的点，取消勾选其他的
        mLengthGridView.clearChoices();
        // Every grid gets the same steps: drop all checks and flags, then check and flag no-limit.
        // This both changes the screen and commits the cleared state, so a later reset keeps it. A
        // custom length item is unchecked but stays in the adapter.
        for (int i = 0; i < mLengthAdapter.getCount(); i++) {
            mLengthAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition = getNoLimitItemIndex(mLengthAdapter);

        if (noLimitPosition != -1) {
            mLengthAdapter.getItem(noLimitPosition).setOriginalSelected(true);
            mLengthGridView.setItemChecked(noLimitPosition, true);
        }
        mLengthAdapter.notifyDataSetChanged();

        mTypeGridView.clearChoices();
        for (int i = 0; i < mTypeAdapter.getCount(); i++) {
            mTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition2 = getNoLimitItemIndex(mTypeAdapter);

        if (noLimitPosition2 != -1) {
            mTypeAdapter.getItem(noLimitPosition2).setOriginalSelected(true);
            mTypeGridView.setItemChecked(noLimitPosition2, true);
        }
        mTypeAdapter.notifyDataSetChanged();


        mCargoTagGridView.clearChoices();
        for (int i = 0; i < mCargoTagAdapter.getCount(); i++) {
            mCargoTagAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition3 = getNoLimitItemIndex(mCargoTagAdapter);
        if (noLimitPosition3 != -1) {
            mCargoTagAdapter.getItem(noLimitPosition3).setOriginalSelected(true);
            mCargoTagGridView.setItemChecked(noLimitPosition3, true);
        }
        mCargoTagAdapter.notifyDataSetChanged();

        mLoadingTimeGridView.clearChoices();
        for (int i = 0; i < mLoadingTimeAdapter.getCount(); i++) {
            mLoadingTimeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition4 = getNoLimitItemIndex(mLoadingTimeAdapter);
        if (noLimitPosition4 != -1) {
            mLoadingTimeAdapter.getItem(noLimitPosition4).setOriginalSelected(true);
            mLoadingTimeGridView.setItemChecked(noLimitPosition4, true);
        }
        mLoadingTimeAdapter.notifyDataSetChanged();

        mCargoTypeGridView.clearChoices();
        for (int i = 0; i < mCargoTypeAdapter.getCount(); i++) {
            mCargoTypeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition5 = getNoLimitItemIndex(mCargoTypeAdapter);
        if (noLimitPosition5 != -1) {
            mCargoTypeAdapter.getItem(noLimitPosition5).setOriginalSelected(true);
            mCargoTypeGridView.setItemChecked(noLimitPosition5, true);
        }
        mCargoTypeAdapter.notifyDataSetChanged();

        // Emptying the boxes first runs the watchers while the old checks are still present. The
        // clearChoices below then settles the grid.
        mCargoWeightLowEt.setText("");
        mCargoWeightHighEt.setText("");
        mCargoWeightGridView.clearChoices();
        for (int i = 0; i < mCargoWeightAdapter.getCount(); i++) {
            mCargoWeightAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition6 = getNoLimitItemIndex(mCargoWeightAdapter);
        if (noLimitPosition6 != -1) {
            mCargoWeightAdapter.getItem(noLimitPosition6).setOriginalSelected(true);
            mCargoWeightGridView.setItemChecked(noLimitPosition6, true);
        }
        mCargoWeightAdapter.notifyDataSetChanged();


        mCargoVolumeLowEt.setText("");
        mCargoVolumeHighEt.setText("");
        mCargoVolumeGridView.clearChoices();
        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeAdapter.getItem(i).setOriginalSelected(false);
        }
        int noLimitPosition7 = getNoLimitItemIndex(mCargoVolumeAdapter);
        if (noLimitPosition7 != -1) {
            mCargoVolumeAdapter.getItem(noLimitPosition7).setOriginalSelected(true);
            mCargoVolumeGridView.setItemChecked(noLimitPosition7, true);
        }
        mCargoVolumeAdapter.notifyDataSetChanged();

        //清除使用方式状态
        if (isExpand()) {
            // In expand mode the grid's own checks are cleared and the adapter refreshed.
            // Otherwise position 0, the no-limit style, is selected.
            lclGrid.clearChoices();
            mUseStyleSelectAdapter.notifyDataSetChanged();
        } else {
            mUseStyleSelectAdapter.select(0);
        }
        //清除货物属性状态
        mCargoPropertyAdapter.clear();
        mCargoPropertyGrid.clearChoices();
        mCargoPropertyAdapter.notifyDataSetChanged();
    }

    // Discards uncommitted taps by rebuilding every grid's checks from the flags. When no weight
    // or volume item is checked, the boxes are refilled from originalCargoWeight and
    // originalCargoVolume, decoded as in setCargoWeight. Only the length box is emptied outright.
    // The use style is reselected when originalLcl names a known style, and the cargo property is
    // left as it is.
    public void reset() {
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

        // A stored value with a comma lists preset keys rather than a range and is not decoded.
        // "[0-20]" fills only the high box with 20.
        if (mCargoWeightGridView.getCheckedItemCount() == 0 && !TextUtils.isEmpty(originalCargoWeight) && !originalCargoWeight.contains(",")) {
            try {
                String[] split = originalCargoWeight.substring(1, originalCargoWeight.length() - 1).split("-");
                double start = Double.parseDouble(split[0]);
                double end = Double.parseDouble(split[1]);
                if (start == 0) {
                    mCargoWeightHighEt.setText(split[1]);
                    mCargoWeightLowEt.setText("");
                } else if (end == 1000) {
                    mCargoWeightLowEt.setText(split[0]);
                    mCargoWeightHighEt.setText("");
                } else {
                    mCargoWeightLowEt.setText(String.valueOf(start < end ? split[0] : split[1]));
                    mCargoWeightHighEt.setText(String.valueOf(start < end ? split[1] : split[0]));
                }
            } catch (Exception e) {
            }
        }


        for (int i = 0; i < mCargoVolumeAdapter.getCount(); i++) {
            mCargoVolumeGridView.setItemChecked(i, mCargoVolumeAdapter.getItem(i).isOriginalSelected());
        }
        mCargoVolumeAdapter.notifyDataSetChanged();

        // Same decoding for volume, so "[3-1000]" fills only the low box with 3.
        if (mCargoVolumeGridView.getCheckedItemCount() == 0 && !TextUtils.isEmpty(originalCargoVolume) && !originalCargoVolume.contains(",")) {
            try {
                String[] split = originalCargoVolume.substring(1, originalCargoVolume.length() - 1).split("-");
                double start = Double.parseDouble(split[0]);
                double end = Double.parseDouble(split[1]);
                if (start == 0) {
                    mCargoVolumeHighEt.setText(split[1]);
                    mCargoVolumeLowEt.setText("");
                } else if (end == 1000) {
                    mCargoVolumeLowEt.setText(split[0]);
                    mCargoVolumeHighEt.setText("");
                } else {
                    mCargoVolumeLowEt.setText(String.valueOf(start < end ? split[0] : split[1]));
                    mCargoVolumeHighEt.setText(String.valueOf(start < end ? split[1] : split[0]));
                }
            } catch (Exception e) {
            }
        }

        // An unknown key leaves the current selection as it is.
        AttributeBean attr = PluginCargoConfiguration.truckUseStyleApi().getAttrByKey(originalLcl);
        if (attr != null) {
            mUseStyleSelectAdapter.select(attr);
        }

    }


    // Empty in this class. It takes a StringBuilder that an override can append to.
    protected void getTempCargoWeight(StringBuilder sb) {
    }

    protected void getTempCargoVolume(StringBuilder sb) {
    }


    // Position of the key in the adapter's current data, comparing int with the Integer key. -1
    // when absent or when the adapter is empty.
    private int indexOfCargoTag(int tag) {
        List<FilterAttrBean<Integer>> datas = mCargoTagAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (tag == datas.get(i).getAttr()) {
                return i;
            }
        }
        return -1;
    }

    // Compares text forms, so a null key, rendered "null", never matches a type.
    protected int indexOfCargoType(int type) {
        List<FilterAttrBean<Integer>> datas = mCargoTypeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (String.valueOf(type).equals(String.valueOf(datas.get(i).getAttr()))) {
                return i;
            }
        }
        return -1;
    }

    // Matches by TruckLengthAndTypeUtils.compareTruckLength against the adapter's current items, a
    // custom item included.
    protected int indexOfTruckLength(TruckLengthOpt length) {
        List<FilterAttrBean<TruckLengthOpt>> datas = mLengthAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (TruckLengthAndTypeUtils.compareTruckLength(datas.get(i).getAttr(), length)) {
                return i;
            }
        }
        return -1;
    }

    // Searches a new list from getTruckLengthData(true) instead of the adapter, so the position
    // does not reflect a custom item.
    private int indexOfRealTruckLength(TruckLengthOpt length) {
        List<FilterAttrBean<TruckLengthOpt>> datas = getTruckLengthData(true);
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (TruckLengthAndTypeUtils.compareTruckLength(datas.get(i).getAttr(), length)) {
                return i;
            }
        }
        return -1;
    }

    // Searches a new list from getTruckTypeData(true), so the exclude list in force at call time
    // applies. The Integer key is unboxed for the comparison.
    protected int indexOfRealTruckType(int type) {
        List<FilterAttrBean<Integer>> datas = getTruckTypeData(true);
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr() == type) {
                return i;
            }
        }
        return -1;
    }

    // Position in the adapter's current type data. == unboxes the Integer key.
    private int indexOfTruckType(int type) {
        List<FilterAttrBean<Integer>> datas = mTypeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr() == type) {
                return i;
            }
        }
        return -1;
    }

    // Position in the loading time adapter. == unboxes the Integer key.
    private int indexOfLoadingTime(int time) {
        List<FilterAttrBean<Integer>> dataCopy = mLoadingTimeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(dataCopy)) {
            return -1;
        }
        for (int i = 0; i < dataCopy.size(); i++) {
            if (dataCopy.get(i).getAttr() == time) {
                return i;
            }
        }
        return -1;
    }


    // Exact text match of the key, so a custom "[5-20]" matches only an item whose key is that
    // same text.
    private int indexOfCargoWeight(String weight) {
        List<FilterAttrBean<String>> datas = mCargoWeightAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr().equals(weight)) {
                return i;
            }
        }
        return -1;
    }

    // Exact text match against the volume adapter's keys.
    private int indexOfCargoVolume(String volume) {
        List<FilterAttrBean<String>> datas = mCargoVolumeAdapter.getDataCopy();
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr().equals(volume)) {
                return i;
            }
        }
        return -1;
    }

    // Searches a new full weight list rather than the adapter.
    private int indexOfRealCargoWeight(String weight) {
        List<FilterAttrBean<String>> datas = getCargoWeightData(true);
        if (CollectionUtil.isEmpty(datas)) {
            return -1;
        }
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getAttr().equals(weight)) {
                return i;
            }
        }
        return -1;
    }


    // Shows the capacity assistant only for pages NewConfigUtil.isCapacityAssistantGray accepts,
    // loading its data and logging a view event in that case. The page is also handed to
    // CapacityAssistantView's static setSourcePage on every call, shown or not.
    public void setSourcePage(String sourcePage) {
        mSourcePage = sourcePage;
        boolean show = NewConfigUtil.isCapacityAssistantGray(sourcePage);
        mCapacityAssistantView.setVisibility(show ? VISIBLE : GONE);

        if (show) {
            mCapacityAssistantView.initData();
            YmmLogger.commonLog()
                    .page("cargolist")
                    .elementId("transport_assistant_view")
                    .param("current_page", sourcePage)
                    .view()
                    .enqueue();
        }
        CapacityAssistantView.setSourcePage(sourcePage);
    }

    // Keeps the caller's list itself, so later changes to it affect the next type list built. Null
    // or empty gives a new empty list. It takes effect when the type list is next built, for
    // example by setTruckTypeRequired.
    public void setTruckTypeExcludeList(List<String> truckTypeExcludeList) {
        this.truckTypeExcludeList = CollectionUtil.isEmpty(truckTypeExcludeList) ? new ArrayList<>() :
                truckTypeExcludeList;
    }

    // Empty hook. The first argument is a section code from the tap handlers: 0 length, 1 type, 2
    // loading time, 3 weight, 4 cargo type, 5 use style, 6 volume. The second is the tapped key as
    // text.
    protected void itemTap(int position, String string) {
    }

    // Called by both weight watchers with true while either box has text or a weight item is
    // checked.
    protected void notifyWeightEditChange(boolean hasValue) {
    }

    // Called by both volume watchers with the same rule as notifyWeightEditChange.
    protected void notifyVolumeEditChange(boolean hasValue) {
    }

    protected void notifyTruckLengthEditChange(boolean hasValue) {
    }

    // Called from the length, type, loading time, weight and volume tap handlers with the item's
    // label and its checked state after the tap.
    protected void notifyOftenChange(String s, boolean select) {
    }

    protected void notifyCargoTypeChange() {
    }

    protected void notifyLclChange() {
    }

    protected void notifyCargoVolumeChange() {
    }

    protected void notifyCargoWeightChange() {
    }

    protected void notifyLoadingTimeChange() {
    }

    // Gets the item, its checked state and false from a grid tap, or true and true from
    // addEditingLength.
    protected void notifyLengthChange(FilterAttrBean<TruckLengthOpt> truckLength, boolean checked, boolean fromUser) {
    }

    // From the type tap handler, the boolean it receives is the item's checked state after the
    // tap.
    protected void notifyTypeChange(FilterAttrBean<Integer> truckType, boolean fromUser) {
    }

    // Returns false here. It is read during construction to build adapters and data lists, and by
    // the watchers and clear logic afterwards, so an override runs before a subclass's own fields
    // are set.
    protected boolean isExpand() {
        return false;
    }

    protected void clearShort() {
    }

    // Called by the clear button right after clearSelected. Empty here.
    public void notifyClear() {
    }

    public void setSelectStatus() {

    }

    public void setSelectPre() {

    }

    // Caches the item view in its tag. The inflated item layout is the TextView itself, which
    // getView casts to.
    private static class ViewHolder {
        private TextView tv;
    }

    // Grid adapter over FilterAttrBean items. getView reads each position's check from the
    // GridView, so a change of checks shows only after notifyDataSetChanged.
    public static class TextAdapter<T> extends CommonAdapter<FilterAttrBean<T>> {

        /**
         * Values passed as the type argument in initView, for example 2 for the truck length
         * adapter.
         */
        public static final int TYPE_TRUCK_TYPE = 1;
        public static final int TYPE_TRUCK_LENGTH = 2;

        public static final int TYPE_CARGO_TAG = 3;
        public static final int TYPE_LOADING_TIME = 4;
        public static final int TYPE_CARGO_TYPE = 5;
        public static final int TYPE_CARGO_WEIGHT = 6;
        public static final int TYPE_CARGO_VOLUME = 7;

        private LayoutInflater mInflater;
        private boolean isExpand;

        private ColorStateList mTextColorStateList;

        /**
         * Picks one of two text color lists through an app check in AppClientUtil. isExpand
         * chooses the expand item layouts and backgrounds in getView.
         */
        public TextAdapter(Context context, int type, boolean isExpand) {
            mInflater = LayoutInflater.from(context);
            this.isExpand = isExpand;

            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                mTextColorStateList = ContextCompat.getColorStateList(context, R.color
                        .selector_new_place_text_color);
            } else {
                mTextColorStateList = ContextCompat.getColorStateList(context, R.color
                        .selector_new_place_text_color_hcb);
            }


        }

        /**
         * Requires parent to be a GridView, since it reads checks from it. A new StateListDrawable
         * is fetched on each call and forced into the selected or empty state by the grid's check.
         * Its current frame is set as a plain background, and the text gets a single color, so
         * only the grid check changes the look.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;

            if (convertView == null) {
                holder = new ViewHolder();
                // Big-font layouts when display scaling is on, expand variants per isExpand: four
                // layouts in all. A recycled view keeps the layout it was inflated with.
                if (ScaleDisplayUtils.isScaled()) {
                    view = mInflater.inflate(isExpand ? R.layout.item_new_picker_expand_big_font_text_view :
                            R.layout.item_new_picker_big_font_text_view, null);

                    holder.tv = (TextView) view;
                } else {
                    view = mInflater.inflate(isExpand ? R.layout.item_new_picker_expand_text_view : R.layout
                            .item_new_picker_text_view, null);
                    holder.tv = (TextView) view;
                }

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            holder.tv.setText(getItem(position).getDisplayText());
            holder.tv.setTextColor(mTextColorStateList);

            StateListDrawable bg;
            if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
                bg = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(),
                        isExpand ? R.drawable.selector_place_view_new_expand_bg : R.drawable
                                .selector_place_view_new_bg);
            } else {
                bg = (StateListDrawable) ContextCompat.getDrawable(mInflater.getContext(),
                        isExpand ? R.drawable.selector_place_view_new_expand_bg_hcb : R.drawable
                                .selector_place_view_new_bg_hcb);

            }

            GridView grid = ((GridView) parent);

            if (grid.isItemChecked(position)) {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr
                        .state_selected}, 0));
                bg.setState(new int[]{android.R.attr.state_selected});
                holder.tv.setBackgroundDrawable(bg.getCurrent());
            } else {
                holder.tv.setTextColor(mTextColorStateList.getColorForState(new int[]{android.R.attr
                        .state_empty}, 0));
                bg.setState(new int[]{android.R.attr.state_empty});
                holder.tv.setBackgroundDrawable(bg.getCurrent());
            }

            return view;
        }

    }

    // Source-retained annotation with no members, so it leaves nothing in compiled classes.
    @Retention(RetentionPolicy.SOURCE)
    public @interface ChoiceMode {
    }
}
