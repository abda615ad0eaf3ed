package com.lorvonix.biz.cargomatch.common.list.list.filter;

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

/**
 * Filter panel for truck length, truck type and cargo criteria. Each section is shown or hidden by
 * its filter flag.
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {
    private static final int MAX_TRUCK_LENGTH = 100;

    private View truckLengthContainer;
    private View truckTypeContainer;
    View.OnClickListener clearListener;
    private View confirmEditBtn;

    private TextView mTruckLengthTitleTv;
    private TextView mTruckTypeTitleTv;

    private View cargoTypeContainer;
    private View cargoPropertyContainer;
    private View cargoPropertyLabel; // 货物属性标签
    private View cargoTagContainer;
    private View lclContainer;

    protected EditText mTruckLengthEt;
    protected View mTruckLengthEtWrapper;

    // 车长选项集合
    protected List<Pair<TruckLengthOpt, String>> mLengthTypes = new ArrayList<>();

    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected TextAdapter<Integer> mTypeAdapter;
    protected TextAdapter<Integer> mCargoTypeAdapter;
    protected TextAdapter<Integer> mCargoTagAdapter;
    protected TextAdapter<Integer> mLoadingTimeAdapter;
    protected TextAdapter<String> mCargoWeightAdapter;
    protected TextAdapter<String> mCargoVolumeAdapter;
    protected NewSelectAdapter<String> mCargoPropertyAdapter;
    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;

    protected GridView mLengthGridView;
    protected GridView mTypeGridView;
    protected GridView mCargoTypeGridView;
    protected GridView mCargoTagGridView;
    protected GridView mLoadingTimeGridView;
    protected GridView mCargoWeightGridView;
    protected GridView mCargoVolumeGridView;
    protected ExpandGridView mCargoPropertyGrid;
    protected ExpandGridView lclGrid;

    protected EditText mCargoWeightLowEt;
    protected EditText mCargoWeightHighEt;
    protected EditText mCargoVolumeLowEt;
    protected EditText mCargoVolumeHighEt;

    private View mLoadingTimeContainer;
    private View mCargoWeightContainer;
    private View mCargoVolumeContainer;

    private ScrollView mScrollView;

    protected List<Pair<Integer, String>> mTruckTypeTemp = new ArrayList<>();
    protected List<FilterAttrBean<String>> mCargoWeightTemp = new ArrayList<>();
    protected List<FilterAttrBean<String>> mCargoVolumeTemp = new ArrayList<>();

    private TextView mCargoTypeTitleTv;
    private TextView mCargoTagTitleTv;
    private TextView mLoadingTimeTitleTv;
    private TextView mCargoWeightTitleTv;
    private TextView mCargoVolumeTitleTv;

    private View mConfirmBtn;
    private View mClearBtn;

    protected boolean filterTruckLength = true;
    protected boolean filterTruckType = true;

    protected boolean filterCargoTag;
    protected boolean filterLoadingTime;
    protected boolean filterCargoType;
    protected boolean filterCargoWeight;
    protected boolean filterCargoVolume;
    private boolean filterLcl;
    protected boolean filterCargoProperty = true;
    /**
     * Defaults to the no-limit key until an original value is set.
     */
    protected String originalCargoProperty = PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT.key;

    private CapacityAssistantView mCapacityAssistantView;

    private boolean isTruckLengthEditable = true;
    private boolean cancelCheck = false;

    private boolean isTruckLengthRequired;
    private boolean isTruckTypeRequired;
    private boolean truckLengthSupportRangeFilter;
    /**
     * Defaults to the no-limit use style key.
     */
    protected int originalLcl = PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT.key;
    protected int maxTruckLengthCount = 100;
    protected int maxTruckTypeCount = 100;
    protected int retractCount = 3;
    protected List<String> truckTypeExcludeList = new ArrayList<>();

    protected OnPickListener mOnPickListener;
    protected OnItemTypeClickListener mOnItemTypeClickListener;

    private String mSourcePage;
    // 货物标签数据源
    private List<AttributeBean<Integer, String>> cargoTagSourceData = new ArrayList<>();

    protected String pageName;

    protected String originalCargoWeight;
    protected String originalCargoVolume;

    /**
     * These are field initializers, so they run after the superclass constructor and before init()
     * in the constructor body.
     */
    protected AttributeApi<String, String> mTruckLengthApi = getTruckLengthApi();
    /**
     * Retracted length list without keys -3 and -2. Values pass through unchanged.
     */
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

    /**
     * Options for the required-length case. Keys -1, -3 and -2 are dropped, and every shown value
     * gets the meter unit appended.
     */
    private AttributeApi<String, String> mRequiredTruckLengthApi = TruckConfiguration.truckLengthApi(new Filter<String, String>() {
        @Override
        public List<String> ignoreKeys() {
            return Arrays.asList("-1", "-3", "-2");
        }

        @Override
        public String modifyValue(String key, String value) {
            if ("-1".equals(key)) {
                // The text is looked up when a value is mapped, not when the field is created.
                return getContext().getString(R.string.filter_truck_length_unspecified);
            }
            return value + getContext().getString(R.string.meter);
        }
    });

    private AttributeApi<Integer, String> mTruckTypeApi = getTruckTypeApi();
    /**
     * Retracted type list without key 0. Key -1 is shown with the unspecified-type text.
     */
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

    /**
     * Options for the required-type case. Keys -1, 0 and 99 are dropped.
     */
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

    public interface OnPickListener {
        void onPick(PickResult result);
    }

    public interface OnItemTypeClickListener {
        void onItemClick(boolean isChecked, int pos);
    }

    /**
     * init() runs after all field initializers, so the attribute APIs and lists already exist when
     * it runs.
     */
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

    /**
     * Both short constructors delegate here with null attributes and style 0.
     */
    public TruckLengthAndTypePicker(Context context) {
        this(context, null);
    }

    public TruckLengthAndTypePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    /**
     * The source list is replaced, never merged. Null or empty input leaves it empty, which makes
     * getCargoTagText fall back to the trade type list.
     */
    public void setCargoTagSourceData(List<AttributeBean<Integer, String>> data) {
        cargoTagSourceData.clear();
        if (CollectionUtil.isNotEmpty(data)) {
            cargoTagSourceData.addAll(data);
        }

        if (mCargoTagAdapter != null) {
            mCargoTagAdapter.loadData(getCargoTagData());
        }
        // Checked state is rebuilt from each item's original-selected flag, so the grid matches
        // the freshly loaded data instead of old positions.
        mCargoTagGridView.clearChoices();
        boolean hasChecked = false;
        for (int i = 0; i < data.size(); i++) {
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

    /**
     * Tags arrive as comma-separated integer keys. Names come from cargoTagSourceData when it has
     * entries, otherwise from the trade type list. Empty input, or input equal to the no-limit
     * key, yields "".
     */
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
        // Each matched name is prefixed with one space, so the result keeps a leading space. For
        // example, "1,x,2" with keys 1 and 2 known gives " A B". Keys that fail to parse or match
        // nothing are skipped silently.
        for (int i = 0; i < split.length; i++) {
            String tagKey = split[i];
            try {
                int key = Integer.parseInt(tagKey);
                for (int j = 0; j < tagList.size(); j++) {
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

    /**
     * The flag is stored even when the section is hidden, so later reads see the requested state.
     */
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

    /**
     * The section stays hidden when the adapter has no items, even if filtering is on.
     * mCargoWeightAdapter must exist before this call, and the call should follow loading its
     * data.
     */
    public void setFilterCargoWeight(boolean filterCargoWeight) {
        this.filterCargoWeight = filterCargoWeight;
        if (filterCargoWeight && mCargoWeightAdapter.getCount() > 0) {
            mCargoWeightContainer.setVisibility(VISIBLE);
        } else {
            mCargoWeightContainer.setVisibility(GONE);
        }
    }

    /**
     * Same rule as weight: the section is visible only when filtering is on and the adapter has at
     * least one item.
     */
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

    public void setTruckLengthEditable(boolean truckLengthEditable) {
        isTruckLengthEditable = truckLengthEditable;
        if (truckLengthEditable) {
            mTruckLengthEtWrapper.setVisibility(VISIBLE);
        } else {
            mTruckLengthEtWrapper.setVisibility(GONE);
        }
    }

    /**
     * Changing this flag rebuilds the length options and resets the selection to the no-limit
     * item, so any earlier pick is lost. Before the adapter exists, only the flag is stored.
     */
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

    /**
     * Same reload-and-reset as the range filter setter. The option list depends on the required
     * flag.
     */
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

    /**
     * Rebuilds the type options for the required flag and re-selects no-limit. This is skipped
     * until mTypeAdapter exists.
     */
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


    /**
     * The title text follows the choice mode, using the multi-select title only for
     * CHOICE_MODE_MULTIPLE.
     */
    public void setTruckLengthChoiceMode(int choiceMode) {
        mLengthGridView.setChoiceMode(choiceMode);
        if (choiceMode == AbsListView.CHOICE_MODE_MULTIPLE) {
            mTruckLengthTitleTv.setText(R.string.common_biz_truck_length_title_multi);
        } else {
            mTruckLengthTitleTv.setText(R.string.default_filter_truck_length);
        }
    }
}
