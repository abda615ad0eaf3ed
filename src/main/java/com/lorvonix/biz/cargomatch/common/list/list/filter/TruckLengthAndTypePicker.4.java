package com.lorvonix.biz.cargomatch.common.list.list.filter;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.widget.ListenedDrawRelativeLayout;
import com.lorvonix.biz.cargo.impl.common.selector.selector.NewSelectAdapter;
import com.lorvonix.biz.cargo.impl.common.util.ColorUtils;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.biz.host.api.cargo.metadata.AttributeBean;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.ExpandGridView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Filter panel that fills one grid per filter section and hides the weight and volume sections
 * when they have nothing to show.
 */
public class TruckLengthAndTypePicker extends ListenedDrawRelativeLayout {

    /**
     * Read once in initView: the volume section shows only when this is true and volume options
     * exist, so it must be set before initView runs.
     */
    protected boolean filterCargoVolume;
    private ScrollView mScrollView;

    /**
     * 找货新增车长车型的评估助手
     */
    private CapacityAssistantView mCapacityAssistantView;

    protected GridView mLoadingTimeGridView;
    protected TextAdapter<Integer> mLoadingTimeAdapter;
    private TextView mLoadingTimeTitleTv;
    private View mLoadingTimeContainer;

    protected View mTruckLengthEtWrapper;
    protected GridView mCargoTagGridView;
    private View truckLengthContainer;
    protected EditText mTruckLengthEt;
    protected TextAdapter<Integer> mCargoTagAdapter;
    private View cargoTypeContainer;
    protected EditText mCargoWeightLowEt;
    protected EditText mCargoWeightHighEt;
    protected EditText mCargoVolumeLowEt;
    protected EditText mCargoVolumeHighEt;
    private TextView mTruckTypeTitleTv;
    private TextView mCargoTypeTitleTv;
    private View cargoTagContainer;
    private View mClearBtn;
    private TextView mCargoWeightTitleTv;
    private TextView mCargoVolumeTitleTv;
    private TextView mTruckLengthTitleTv;
    private View confirmEditBtn;
    private View mCargoWeightContainer;
    private View mCargoVolumeContainer;
    private View truckTypeContainer;

    protected TextAdapter<Integer> mTypeAdapter;
    protected GridView mTypeGridView;
    protected GridView mCargoWeightGridView;
    protected TextAdapter<String> mCargoWeightAdapter;
    protected GridView mCargoVolumeGridView;
    protected TextAdapter<String> mCargoVolumeAdapter;
    protected GridView mLengthGridView;
    protected TextAdapter<TruckLengthOpt> mLengthAdapter;
    protected TextAdapter<Integer> mCargoTypeAdapter;
    protected GridView mCargoTypeGridView;
    private TextView mCargoTagTitleTv;
    private View mConfirmBtn;

    protected String pageName;
    private View lclContainer;
    protected NewSelectAdapter<Integer> mUseStyleSelectAdapter;
    protected ExpandGridView lclGrid;
    private View cargoPropertyContainer;
    private View cargoPropertyLabel;
    protected ExpandGridView mCargoPropertyGrid;
    protected NewSelectAdapter<String> mCargoPropertyAdapter;

    /**
     * Binds every view and loads each section's options. pageName must already be set, because
     * initCargoProperty reads it.
     */
    private void initView() {
        // Each AppMethodBeat.i here is paired with an AppMethodBeat.o at the end; any early return
        // added later needs its own o call.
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
        // Lets the field take focus on touch so the keyboard can open.
        mTruckLengthEt.setFocusableInTouchMode(true);

        mConfirmBtn = findViewById(R.id.confirm_btn);
        // The primary colour is applied only in the collapsed style; the expanded style keeps the
        // layout's own background.
        if (!isExpand()) {
            mConfirmBtn.setBackgroundColor(ColorUtils.getColorPrimary());
        }

        mClearBtn = findViewById(R.id.clear_btn);

        mLoadingTimeGridView = findViewById(R.id.loading_time_gridview);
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
        mLengthAdapter = new TextAdapter<>(getContext(), 2, isExpand());
        mLengthAdapter.loadData(getTruckLengthData(true));
        mLengthGridView.setAdapter(mLengthAdapter);

        mTypeAdapter = new TextAdapter<>(getContext(), 1, isExpand());
        mTypeAdapter.loadData(getTruckTypeData(true));
        mTypeGridView.setAdapter(mTypeAdapter);

        mCargoTagAdapter = new TextAdapter<>(getContext(), 3, isExpand());
        // Registered before loadData so the first load already triggers setCargoTagTitle;
        // registering it later would leave the title stale until the next data change.
        mCargoTagAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(236030);
                setCargoTagTitle();
                AppMethodBeat.o(236030);
            }
        });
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
        // With no weight options, the whole section is hidden instead of showing an empty grid.
        if (CollectionUtil.isNotEmpty(data)) {
            mCargoWeightAdapter.loadData(data);
            mCargoWeightContainer.setVisibility(VISIBLE);
        } else {
            mCargoWeightContainer.setVisibility(GONE);
        }

        mCargoVolumeAdapter = new TextAdapter<>(getContext(), 7, isExpand());
        mCargoVolumeGridView.setAdapter(mCargoVolumeAdapter);
        List<FilterAttrBean<String>> data2 = getCargoVolumeData(true);
        // Visible only when options exist and filterCargoVolume is true; either an empty list or a
        // false flag hides the section.
        if (CollectionUtil.isNotEmpty(data2)) {
            mCargoVolumeAdapter.loadData(data2);
            mCargoVolumeContainer.setVisibility(filterCargoVolume ? VISIBLE : GONE);
        } else {
            mCargoVolumeContainer.setVisibility(GONE);
        }

        initLcl();
        initCargoProperty();
        AppMethodBeat.o(236084);
    }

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
                // Select first so notifyLclChange and the logged key see the newly tapped item.
                mUseStyleSelectAdapter.select(position);
                itemTap(5, String.valueOf(mUseStyleSelectAdapter.getItem(position).getAttributeBean().key));
                notifyLclChange();
                AppMethodBeat.o(236031);
            }
        });
        // Copied into a new list so inserting the no-limit entry does not change the
        // configuration's own list.
        List<AttributeBean<Integer>> useStyleList = new ArrayList<>(PluginCargoConfiguration.truckUseStyleApi().attributeBeans());
        // Only the collapsed style gets a leading no-limit option. Either way, no-limit is passed
        // as the default selection.
        if (!isExpand()) {
            useStyleList.add(0, PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT);
        }
        mUseStyleSelectAdapter.loadData(useStyleList, Collections.singletonList(PluginCargoConfiguration.TRUCK_USE_STYLE_NO_LIMIT));
        AppMethodBeat.o(236085);
    }


    private void initCargoProperty() {
        AppMethodBeat.i(236086);
        cargoPropertyContainer = findViewById(R.id.cargo_property_container);
        cargoPropertyLabel = findViewById(R.id.cargo_property_label);
        mCargoPropertyGrid = findViewById(R.id.cargo_property_style_choice);
        mCargoPropertyAdapter = new NewSelectAdapter<>(1);
        // Always expanded, whatever isExpand() returns, unlike the use-style grid above.
        mCargoPropertyAdapter.setExpand(true);
        mCargoPropertyAdapter.setItemStyle(1);
        mCargoPropertyGrid.setAdapter(mCargoPropertyAdapter);
        mCargoPropertyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(236032);
                mCargoPropertyAdapter.select(position);
                notifyCargoPropertyChange();
                // Logged on every tap, including a tap on an item that is already selected.
                YmmLogger.commonLog().page("cargolist").elementId("large_item").tap().enqueue();
                AppMethodBeat.o(236032);
            }
        });

        // A null or empty result leaves tempList empty, so the grid loads with no options.
        List<FilterItemData> cargoAttributionData = FilterDataHelper.INSTANCE.getCargoAttributionList(pageName);
        List<AttributeBean<String>> tempList = new ArrayList<>();
        if (cargoAttributionData != null && cargoAttributionData.size() > 0) {
            for (int i = 0; i < cargoAttributionData.size(); i++) {
                // Each item's key and value are carried over in order, so the grid order follows
                // the helper's list.
                AttributeBean<String> attributeBean = new AttributeBean<>(cargoAttributionData.get(i).key, cargoAttributionData.get(i).value);
                tempList.add(attributeBean);
            }
        }
        mCargoPropertyAdapter.loadData(tempList, Collections.singletonList(PluginCargoConfiguration.CARGO_PROPERTY_NO_LIMIT));
        AppMethodBeat.o(236086);
    }
}
