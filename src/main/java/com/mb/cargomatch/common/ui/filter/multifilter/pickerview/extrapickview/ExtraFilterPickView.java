/*
 * Builds a vertical filter panel that stacks eight list-style selector views and two on/off
 * toggles, shows each one only if the page's builder asks for it, and converts between their
 * selections and an ExtraFilterData result. setBuilder must run first with a non-empty page name.
 * It deep-copies the builder, creates the child views once, fills missing per-module builders from
 * FilterDataHelper for that page, and applies them. After that, setSelectedData pushes keys into
 * the children and getSelectedData reads them back as key lists. Each child's change callback
 * records tracking events and may forward to the single outside listener.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.mb.cargomatch.common.ui.filter.data.result.LoadDistanceResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.FilterToggleView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoAttributionSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoWeightWithInputSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.filters.selectview.LoadDistanceSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.PickViewHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtraFilterPickView extends LinearLayout implements IPickerView<ExtraFilterData> {

    /**
     * Guards initViews so the child views are created and added only once, even when setBuilder is
     * called repeatedly.
     */
    private boolean hasInited = false;

    /**
     * Private copy of the configuration; setBuilder writes generated per-module builders back into
     * it, so getBuilder later returns them too. Stays null until a builder with a page name is
     * accepted, and every tracking callback reads its pageName.
     */
    private ExtraFilterPickBuilder mBuilder;

    /**
     * Single outside receiver of change events; setDataChangedListener replaces it rather than
     * adding to it, and while it is null changes are dropped silently.
     */
    private DataChangeListener mListener;

    /**
     * The child selectors exist only after initViews. Their screen order is the order of the
     * addView calls there, not the order of these fields.
     */
    private TruckLengthWithInputSelectView mTruckLengthTlsv;

    private TruckTypeSelectView mTruckTypeTtsv;

    private LoadTimeSelectView mLoadTimeLtsv;

    private CargoWeightWithInputSelectView mCargoWeightCwwisv;

    private CargoTypeSelectView mCargoTypeCtsv;

    private UseCarTypeSelectView mUseCarTypeUctsv;

    private CargoAttributionSelectView mCargoAttributionCasv;

    private LoadDistanceSelectView mLoadDistanceSelectView;

    /**
     * The two toggles carry no builder; their state is read through isSelected, set through
     * refreshSelectStatus, and mapped to keys in searchOnlyResult.
     */
    private FilterToggleView mMYBFtv;

    private FilterToggleView mColdUniqFtv;

    public ExtraFilterPickView(Context context) {
        this(context, null);
    }

    public ExtraFilterPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here. Children are stacked top to bottom, but none exist until
     * setBuilder runs.
     */
    public ExtraFilterPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }


    public void setBuilder(ExtraFilterPickBuilder builder) {
        // A null builder, or one with an empty pageName, is ignored, leaving any earlier
        // configuration and views untouched.
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            return;
        }
        // 深拷贝一份
        mBuilder = JsonUtil.fromJson(JsonUtil.toJson(builder), ExtraFilterPickBuilder.class);
        // Views must exist before visibility and builders are applied. On a second call initViews
        // returns at once, and the same views are reconfigured.
        initViews();
        // Visibility is reapplied on every accepted call, so a later builder can hide modules an
        // earlier one showed. Hidden views stay in the layout as GONE and still feed their current
        // selection into buildResult.
        mTruckLengthTlsv.setVisibility(mBuilder.showTruckLengthModule ? VISIBLE : GONE);
        mTruckTypeTtsv.setVisibility(mBuilder.showTruckTypeModule ? VISIBLE : GONE);
        mLoadTimeLtsv.setVisibility(mBuilder.showLoadingTimeModule ? VISIBLE : GONE);
        mCargoWeightCwwisv.setVisibility(mBuilder.showCargoWeightModule ? VISIBLE : GONE);
        mCargoTypeCtsv.setVisibility(mBuilder.showCargoTypeModule ? VISIBLE : GONE);
        mUseCarTypeUctsv.setVisibility(mBuilder.showUseCarTypeModule ? VISIBLE : GONE);
        mCargoAttributionCasv.setVisibility(mBuilder.showCargoAttributionModule ? VISIBLE : GONE);
        mLoadDistanceSelectView.setVisibility(mBuilder.showLoadDistanceModule ? VISIBLE : GONE);
        // This exposure event fires on every accepted setBuilder call that shows the load distance
        // module, not only the first.
        if (mBuilder.showLoadDistanceModule) {
            CMModuleHelper.getTracker().exposure(mBuilder.pageName, "exposure_load_distance")
                    .region("screeningConditionsSelectPopup").track();
        }
        mMYBFtv.setVisibility(mBuilder.showMYBUniqModule ? VISIBLE : GONE);
        mColdUniqFtv.setVisibility(mBuilder.showColdUniqModule ? VISIBLE : GONE);
        // For each shown module, a missing sub-builder is made from the child's own builder filled
        // with the page's source and closed lists, then stored in mBuilder; a supplied one is used
        // as is. Hidden modules keep whatever sub-builder they had and are left unconfigured.
        if (mBuilder.showTruckLengthModule) {
            if (mBuilder.truckLengthBuilder == null) {
                mBuilder.truckLengthBuilder = mTruckLengthTlsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(mBuilder.pageName));
            }
            mTruckLengthTlsv.setBuilder(mBuilder.truckLengthBuilder);
        }
        if (mBuilder.showTruckTypeModule) {
            if (mBuilder.truckTypeBuilder == null) {
                mBuilder.truckTypeBuilder = mTruckTypeTtsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getTruckTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getTruckTypeClosedList(mBuilder.pageName));
            }
            mTruckTypeTtsv.setBuilder(mBuilder.truckTypeBuilder);
        }
        if (mBuilder.showLoadingTimeModule) {
            if (mBuilder.loadingTimeBuilder == null) {
                mBuilder.loadingTimeBuilder = mLoadTimeLtsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getLoadingTimeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getLoadingTimeClosedList(mBuilder.pageName));
            }
            mLoadTimeLtsv.setBuilder(mBuilder.loadingTimeBuilder);
        }
        if (mBuilder.showCargoWeightModule) {
            if (mBuilder.cargoWeightBuilder == null) {
                mBuilder.cargoWeightBuilder = mCargoWeightCwwisv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoWeightList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(mBuilder.pageName));
            }
            mCargoWeightCwwisv.setBuilder(mBuilder.cargoWeightBuilder);
        }
        if (mBuilder.showCargoTypeModule) {
            if (mBuilder.cargoTypeBuilder == null) {
                mBuilder.cargoTypeBuilder = mCargoTypeCtsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(mBuilder.pageName));
            }
            mCargoTypeCtsv.setBuilder(mBuilder.cargoTypeBuilder);
        }
        if (mBuilder.showUseCarTypeModule) {
            if (mBuilder.useCarTypeBuilder == null) {
                mBuilder.useCarTypeBuilder = mUseCarTypeUctsv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getUseCarTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getUseCarTypeClosedList(mBuilder.pageName));
            }
            mUseCarTypeUctsv.setBuilder(mBuilder.useCarTypeBuilder);
        }
        if (mBuilder.showCargoAttributionModule) {
            if (mBuilder.cargoAttributionBuilder == null) {
                mBuilder.cargoAttributionBuilder = mCargoAttributionCasv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoAttributionList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoAttributionClosedList(mBuilder.pageName));
            }
            mCargoAttributionCasv.setBuilder(mBuilder.cargoAttributionBuilder);
        }
        if (mBuilder.showLoadDistanceModule) {
            if (mBuilder.loadDistanceAttributionBuilder == null) {
                mBuilder.loadDistanceAttributionBuilder = mLoadDistanceSelectView.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getLoadDistanceList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getLoadDistanceClosedList(mBuilder.pageName));
            }
            mLoadDistanceSelectView.setBuilder(mBuilder.loadDistanceAttributionBuilder);
        }
    }

    /**
     * Returns a fresh JSON round-trip copy, so edits by the caller do not reach the live
     * configuration. The copy includes any sub-builders generated in setBuilder.
     */
    public ExtraFilterPickBuilder getBuilder() {
        return JsonUtil.fromJson(JsonUtil.toJson(mBuilder), ExtraFilterPickBuilder.class);
    }

    /**
     * Creates each child with full width, wrapped height and a 15 dp bottom gap, wires its change
     * callback, and appends it. The resulting order is truck length, truck type, load time, cargo
     * weight, cold toggle, cargo type, use car type, cargo attribution, load distance, then the
     * other toggle.
     */
    private void initViews() {
        if (hasInited) {
            return;
        }
        hasInited = true;
        mTruckLengthTlsv = new TruckLengthWithInputSelectView(getContext());
        mTruckLengthTlsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTruckLengthTlsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mTruckLengthTlsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                // pageName is read when the callback fires, so it follows the latest accepted
                // setBuilder call.
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "conductor", "conductor_selection", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "conductor_selection", trackMap);
                // changeCount acts as bit flags. PickViewHelper receives the full code for its
                // tracking, and only an odd value (bit 1 set) notifies the outside listener. For
                // example, 3 notifies while 6 reaches only the tracking helpers. The same pattern
                // repeats for the other list selectors with their own event ids.
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mTruckLengthTlsv);

        mTruckTypeTtsv = new TruckTypeSelectView(getContext());
        mTruckTypeTtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTruckTypeTtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mTruckTypeTtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "model", "model_selection", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "model_selection", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mTruckTypeTtsv);

        mLoadTimeLtsv = new LoadTimeSelectView(getContext());
        mLoadTimeLtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLoadTimeLtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mLoadTimeLtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "time", "time_selection", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "time_selection", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mLoadTimeLtsv);

        mCargoWeightCwwisv = new CargoWeightWithInputSelectView(getContext());
        mCargoWeightCwwisv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCargoWeightCwwisv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mCargoWeightCwwisv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "weight", "weight_selection", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "weight_selection", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoWeightCwwisv);

        mColdUniqFtv = new FilterToggleView(getContext());
        mColdUniqFtv.setTitle("只看冷运专享货源");
        mColdUniqFtv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mColdUniqFtv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mColdUniqFtv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                // Unlike the list selectors, a toggle notifies the outside listener on every
                // callback; the tap event is logged only for the code 1001.
                if (changeCount == 1001) {
                    CMModuleHelper.getTracker().tap(mBuilder.pageName, "exclusive_cool_cargo").track();
                }
                onListenerCalled(-1, null);
            }
        });
        addView(mColdUniqFtv);

        mCargoTypeCtsv = new CargoTypeSelectView(getContext());
        mCargoTypeCtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCargoTypeCtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mCargoTypeCtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "goods", "goods_selection", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "goods_selection", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoTypeCtsv);

        mUseCarTypeUctsv = new UseCarTypeSelectView(getContext());
        mUseCarTypeUctsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mUseCarTypeUctsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mUseCarTypeUctsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "transport", "transport_selection", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "transport_selection", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mUseCarTypeUctsv);

        mCargoAttributionCasv = new CargoAttributionSelectView(getContext());
        mCargoAttributionCasv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCargoAttributionCasv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mCargoAttributionCasv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                // This module records only the item click event; no expand event is sent for it.
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "large_item", "large_item", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoAttributionCasv);

        mLoadDistanceSelectView = new LoadDistanceSelectView(getContext());
        mLoadDistanceSelectView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLoadDistanceSelectView.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mLoadDistanceSelectView.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                // The same bit rules apply here, with the click event id and the item parameter
                // key differing from the other selectors' naming.
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, changeCount, "click_load_distance", "buttonid", trackMap);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, changeCount, "buttonid", trackMap);
                if ((changeCount & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mLoadDistanceSelectView);

        mMYBFtv = new FilterToggleView(getContext());
        mMYBFtv.setTitle("只看满运宝货源");
        mMYBFtv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMYBFtv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        mMYBFtv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int changeCount, Map<String, String> trackMap) {
                if (changeCount == 1001) {
                    // The tracked state is whatever the toggle reports when the callback runs: 1
                    // when selected, 0 otherwise.
                    CMModuleHelper.getTracker().tap(mBuilder.pageName, "source_type")
                            .region("screeningConditionsSelectPopup")
                            .param("is_open", mMYBFtv.isSelected() ? 1 : 0)
                            .track();
                }
                onListenerCalled(-1, null);
            }
        });
        addView(mMYBFtv);
    }

    @Override
    public ExtraFilterData getSelectedData() {
        // Builds a new result on each call instead of caching one, so it reflects the children's
        // current selections.
        return buildResult();
    }

    @Override
    public void setSelectedData(ExtraFilterData selectedData) {
        // Requires setBuilder to have created the views first. A null input or a missing
        // sub-result clears that selector with an empty list.
        mTruckLengthTlsv.setSelectedData(selectedData == null || selectedData.truckLengthResult == null ? new ArrayList<>() : selectedData.truckLengthResult.truckLengthList);
        mTruckTypeTtsv.setSelectedData(selectedData == null || selectedData.truckTypeResult == null ? new ArrayList<>() : selectedData.truckTypeResult.truckTypeList);
        mLoadTimeLtsv.setSelectedData(selectedData == null || selectedData.loadTimeResult == null ? new ArrayList<>() : selectedData.loadTimeResult.loadTimeList);
        mCargoWeightCwwisv.setSelectedData(selectedData == null || selectedData.cargoWeightResult == null ? new ArrayList<>() : selectedData.cargoWeightResult.cargoWeightList);
        mCargoTypeCtsv.setSelectedData(selectedData == null || selectedData.cargoTypeResult == null ? new ArrayList<>() : selectedData.cargoTypeResult.cargoTypeList);
        mUseCarTypeUctsv.setSelectedData(selectedData == null || selectedData.useCarTypeResult == null ? new ArrayList<>() : selectedData.useCarTypeResult.useCarType);
        mCargoAttributionCasv.setSelectedData(selectedData == null || selectedData.cargoAttributionResult == null ? new ArrayList<>() : selectedData.cargoAttributionResult.cargoAttributionList);
        // A toggle turns on only when searchOnlyList contains its key, so a null or empty list
        // turns both off. Other keys in that list are ignored here and dropped by buildResult.
        mMYBFtv.refreshSelectStatus(selectedData != null && selectedData.searchOnlyResult != null
                && CollectionUtil.isNotEmpty(selectedData.searchOnlyResult.searchOnlyList)
                && selectedData.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key));
        mLoadDistanceSelectView.setSelectedData(selectedData == null || selectedData.loadDistanceResult == null ? new ArrayList<>() : selectedData.loadDistanceResult.loadDistance);
        mColdUniqFtv.refreshSelectStatus(selectedData != null && selectedData.searchOnlyResult != null
                && CollectionUtil.isNotEmpty(selectedData.searchOnlyResult.searchOnlyList)
                && selectedData.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.COLD_UNIQ.key));
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        // Only the latest listener is kept; passing null stops all outside notifications.
        mListener = listener;
    }

    private ExtraFilterData buildResult() {
        // Every sub-result is allocated, even for hidden modules, so callers never see null
        // fields; a module with nothing selected yields an empty list.
        ExtraFilterData result = new ExtraFilterData();
        result.truckLengthResult = new TruckLengthResult();
        result.truckLengthResult.truckLengthList = getSelectedStrList(mTruckLengthTlsv.getSelectedData());
        result.truckTypeResult = new TruckTypeResult();
        result.truckTypeResult.truckTypeList = getSelectedStrList(mTruckTypeTtsv.getSelectedData());
        result.loadTimeResult = new LoadTimeResult();
        result.loadTimeResult.loadTimeList = getSelectedStrList(mLoadTimeLtsv.getSelectedData());
        result.cargoWeightResult = new CargoWeightResult();
        result.cargoWeightResult.cargoWeightList = getSelectedStrList(mCargoWeightCwwisv.getSelectedData());
        result.cargoTypeResult = new CargoTypeResult();
        result.cargoTypeResult.cargoTypeList = getSelectedStrList(mCargoTypeCtsv.getSelectedData());
        result.useCarTypeResult = new UseCarTypeResult();
        result.useCarTypeResult.useCarType = getSelectedStrList(mUseCarTypeUctsv.getSelectedData());
        result.cargoAttributionResult = new CargoAttributionResult();
        result.cargoAttributionResult.cargoAttributionList = getSelectedStrList(mCargoAttributionCasv.getSelectedData());
        result.loadDistanceResult = new LoadDistanceResult();
        result.loadDistanceResult.loadDistance = getSelectedStrList(mLoadDistanceSelectView.getSelectedData());
        result.searchOnlyResult = new SearchOnlyResult();
        // Toggle keys are appended in a fixed order. With both toggles on the list is the MYB_UNIQ
        // key then the COLD_UNIQ key; with only the cold toggle on it holds that one key.
        result.searchOnlyResult.searchOnlyList = new ArrayList<>();
        if (mMYBFtv.isSelected()) {
            result.searchOnlyResult.searchOnlyList.add(FilterDataHelper.MYB_UNIQ.key);
        }
        if (mColdUniqFtv.isSelected()) {
            result.searchOnlyResult.searchOnlyList.add(FilterDataHelper.COLD_UNIQ.key);
        }
        return result;
    }


    private List<String> getSelectedStrList(List<FilterItemData> list) {
        // Maps selected items to their key strings in the same order. A null or empty input gives
        // a new empty list rather than null.
        if (CollectionUtil.isEmpty(list)) {
            return new ArrayList<>();
        }
        List<String> strList = new ArrayList<>();
        for (FilterItemData item : list) {
            strList.add(item.key);
        }
        return strList;
    }

    private void onListenerCalled(int requestId, HashMap<String, String> map) {
        // With no listener set, nothing happens, not even the tap event.
        if (mListener == null) {
            return;
        }
        // The service is looked up on each notification rather than cached, and the tap is logged
        // before forwarding.
        DialogManagerService service = ApiManager.getImpl(DialogManagerService.class);
        service.tracker().tap(200417);
        // All shown callers pass -1 and null, so the listener never receives a child's own change
        // code or tracking map.
        mListener.OnDataChanged(requestId, map);
    }

    /**
     * Skips tracking when pageName is empty. Otherwise it logs the clicked item's key, taken from
     * the map's clicked_data_key entry, only when bit 2 of the code is set. Code 3 logs and code 5
     * does not; a null map sends a null value.
     */
    private void onItemClickTrack(int requestCode, String eventId, String itemKey, Map<String, String> map) {
        if (TextUtils.isEmpty(mBuilder.pageName)) {
            return;
        }
        if ((requestCode & 2) > 0) {
            CMModuleHelper.getTracker().tap(mBuilder.pageName, eventId)
                    .param(itemKey, map == null ? null : map.get("clicked_data_key"))
                    .track();
        }
    }

    /**
     * Uses the same page check with a gate on bit 4. Code 4 or 5 logs the event with is_fold
     * parsed from the map as an integer, while code 3 does not; a null map sends 0.
     */
    private void onExpandTrack(int requestCode, String eventId, Map<String, String> map) {
        if (TextUtils.isEmpty(mBuilder.pageName)) {
            return;
        }
        if ((requestCode & 4) > 0) {
            CMModuleHelper.getTracker().tap(mBuilder.pageName, eventId)
                    .param("is_fold", map == null ? 0 : Integer.valueOf(map.get("is_fold")))
                    .track();
        }
    }

}
