/*
 * Shows the extra-filter panel as a vertical stack of seven select views and two on/off toggles,
 * then turns their choices into one ExtraFilterData. setBuilder must be called first with a
 * builder that has a page name: it creates the child views once, shows or hides each module, and
 * gives every shown select view its own sub-builder. After that, setSelectedData pushes a saved
 * selection into the children, and getSelectedData reads them back as lists of keys. Every child
 * reports changes to a shared callback path, which sends tracking events and, for some flags,
 * notifies the single outer DataChangeListener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.LoadTimeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckLengthWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.TruckTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.UseCarTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.PickViewHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description: 多筛选更多筛选
 */
public class ExtraFilterPickView extends LinearLayout implements IPickerView<ExtraFilterData> {

    /**
     * The builder this view works from. setBuilder fills in any missing sub-builders on it, so
     * getBuilder returns them as well.
     */
    private ExtraFilterPickBuilder mBuilder;

    /**
     * Set the first time initViews runs, so later setBuilder calls reuse the same children instead
     * of adding a second set.
     */
    private boolean hasInited = false;

    /**
     * The single outer listener; onListenerCalled does nothing while it is null.
     */
    private DataChangeListener mListener;

    /**
     * Select views created in initViews; they stay null until setBuilder has run with a named
     * builder.
     */
    private TruckLengthWithInputSelectView mTruckLengthTlsv;
    private TruckTypeSelectView mTruckTypeTtsv;
    private LoadTimeSelectView mLoadTimeLtsv;
    private CargoWeightWithInputSelectView mCargoWeightCwwisv;

    /**
     * On/off toggle whose selection becomes the COLD_UNIQ key in the search-only list.
     */
    private FilterToggleView mColdUniqFtv;

    private CargoTypeSelectView mCargoTypeCtsv;
    private UseCarTypeSelectView mUseCarTypeUctsv;
    private CargoAttributionSelectView mCargoAttributionCasv;
    /**
     * On/off toggle whose selection becomes the MYB_UNIQ key in the search-only list.
     */
    private FilterToggleView mMYBFtv;

    public ExtraFilterPickView(Context context) {
        // Chains to the three-argument constructor with no attributes.
        this(context, null);
    }

    public ExtraFilterPickView(Context context, AttributeSet attrs) {
        // Chains to the three-argument constructor with default style 0.
        this(context, attrs, 0);
    }

    public ExtraFilterPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Children are stacked top to bottom in the order initViews adds them.
        setOrientation(VERTICAL);
    }

    /**
     * Needs a non-null builder with a non-empty pageName; otherwise the call is ignored and no
     * child views exist yet, so setSelectedData and getSelectedData must not be called before a
     * valid setBuilder.
     */
    public void setBuilder(ExtraFilterPickBuilder builder) {
        if (builder != null && !TextUtils.isEmpty(builder.pageName)) {
            // Keeps the object returned by a JSON round trip rather than the argument, so the
            // sub-builders filled in below are written to that object and not to the caller's
            // builder.
            this.mBuilder = JsonUtil.fromJson(JsonUtil.toJson(builder), ExtraFilterPickBuilder.class);
            // Creates the children on the first call only; a second setBuilder just updates
            // visibility and sub-builders on the existing views.
            initViews();

            // Hidden modules stay in the layout as GONE. buildResult and setSelectedData still
            // touch them, so they keep whatever selection they already hold.
            mTruckLengthTlsv.setVisibility(mBuilder.showTruckLengthModule ? View.VISIBLE : View.GONE);
            mTruckTypeTtsv.setVisibility(mBuilder.showTruckTypeModule ? View.VISIBLE : View.GONE);
            mLoadTimeLtsv.setVisibility(mBuilder.showLoadingTimeModule ? View.VISIBLE : View.GONE);
            mCargoWeightCwwisv.setVisibility(mBuilder.showCargoWeightModule ? View.VISIBLE : View.GONE);
            mCargoTypeCtsv.setVisibility(mBuilder.showCargoTypeModule ? View.VISIBLE : View.GONE);
            mUseCarTypeUctsv.setVisibility(mBuilder.showUseCarTypeModule ? View.VISIBLE : View.GONE);
            mCargoAttributionCasv.setVisibility(mBuilder.showCargoAttributionModule ? View.VISIBLE : View.GONE);
            // The two toggles only get a visibility change; they have no sub-builder to configure.
            mMYBFtv.setVisibility(mBuilder.showMYBUniqModule ? View.VISIBLE : View.GONE);
            mColdUniqFtv.setVisibility(mBuilder.showColdUniqModule ? View.VISIBLE : View.GONE);

            // Each shown module follows the same steps: if the caller gave no sub-builder, take
            // the view's own builder and fill in its source and closed lists from FilterDataHelper
            // for this pageName; then hand that builder to the view.
            if (mBuilder.showTruckLengthModule) {
                if (mBuilder.truckLengthBuilder == null) {
                    // Stored back into mBuilder, so a later getBuilder returns the populated
                    // sub-builder and a repeated setBuilder with it skips the FilterDataHelper
                    // lookup.
                    mBuilder.truckLengthBuilder = mTruckLengthTlsv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(mBuilder.pageName));
                }
                // Runs whether the sub-builder came from the caller or was just built, so a
                // caller-supplied builder takes priority over the FilterDataHelper data.
                mTruckLengthTlsv.setBuilder(mBuilder.truckLengthBuilder);
            }

            // Same steps as the truck-length module, using the truck-type lists.
            if (mBuilder.showTruckTypeModule) {
                if (mBuilder.truckTypeBuilder == null) {
                    mBuilder.truckTypeBuilder = mTruckTypeTtsv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getTruckTypeList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getTruckTypeClosedList(mBuilder.pageName));
                }
                mTruckTypeTtsv.setBuilder(mBuilder.truckTypeBuilder);
            }

            // Same steps, using the loading-time lists.
            if (mBuilder.showLoadingTimeModule) {
                if (mBuilder.loadingTimeBuilder == null) {
                    mBuilder.loadingTimeBuilder = mLoadTimeLtsv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getLoadingTimeList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getLoadingTimeClosedList(mBuilder.pageName));
                }
                mLoadTimeLtsv.setBuilder(mBuilder.loadingTimeBuilder);
            }

            // Same steps, using the cargo-weight lists.
            if (mBuilder.showCargoWeightModule) {
                if (mBuilder.cargoWeightBuilder == null) {
                    mBuilder.cargoWeightBuilder = mCargoWeightCwwisv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getCargoWeightList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(mBuilder.pageName));
                }
                mCargoWeightCwwisv.setBuilder(mBuilder.cargoWeightBuilder);
            }

            // Same steps, using the cargo-type lists.
            if (mBuilder.showCargoTypeModule) {
                if (mBuilder.cargoTypeBuilder == null) {
                    mBuilder.cargoTypeBuilder = mCargoTypeCtsv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(mBuilder.pageName));
                }
                mCargoTypeCtsv.setBuilder(mBuilder.cargoTypeBuilder);
            }

            // Same steps, using the use-car-type lists.
            if (mBuilder.showUseCarTypeModule) {
                if (mBuilder.useCarTypeBuilder == null) {
                    mBuilder.useCarTypeBuilder = mUseCarTypeUctsv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getUseCarTypeList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getUseCarTypeClosedList(mBuilder.pageName));
                }
                mUseCarTypeUctsv.setBuilder(mBuilder.useCarTypeBuilder);
            }

            // Same steps, using the cargo-attribution lists.
            if (mBuilder.showCargoAttributionModule) {
                if (mBuilder.cargoAttributionBuilder == null) {
                    mBuilder.cargoAttributionBuilder = mCargoAttributionCasv.getBuilder()
                            .setSourceData(FilterDataHelper.INSTANCE.getCargoAttributionList(mBuilder.pageName))
                            .setClosedData(FilterDataHelper.INSTANCE.getCargoAttributionClosedList(mBuilder.pageName));
                }
                mCargoAttributionCasv.setBuilder(mBuilder.cargoAttributionBuilder);
            }
        }
    }

    /**
     * Returns the result of another JSON round trip of mBuilder rather than the field itself, so
     * callers edit that result and not this view's state.
     */
    public ExtraFilterPickBuilder getBuilder() {
        return JsonUtil.fromJson(JsonUtil.toJson(mBuilder), ExtraFilterPickBuilder.class);
    }

    /**
     * Builds all nine children in their display order, each full width with 15 dp bottom padding,
     * and wires each one's change callback to tracking and to onListenerCalled.
     */
    private void initViews() {
        if (hasInited) {
            return;
        }

        hasInited = true;

        mTruckLengthTlsv = new TruckLengthWithInputSelectView(getContext());
        mTruckLengthTlsv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTruckLengthTlsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Every select-view callback reads mBuilder.pageName when it fires, so it relies on
        // setBuilder having stored a builder.
        mTruckLengthTlsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                // Passes the raw flag to both tracking helpers along with this module's event
                // names; the helpers are given the flag and decide what to record.
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "conductor", "conductor_selection", clickedData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "conductor_selection", clickedData);
                // Only bit 0 forwards the change to the outer listener. For example, flag 3 has
                // bit 0 set and notifies, while flag 2 has it clear and only reaches the tracking
                // helpers.
                if ((flag & 1) > 0) {
                    // The outer listener always receives -1 and null, not the child's flag or
                    // data; it is expected to pull the full state through getSelectedData.
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mTruckLengthTlsv);

        mTruckTypeTtsv = new TruckTypeSelectView(getContext());
        mTruckTypeTtsv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mTruckTypeTtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Same pattern as truck length, with the "model" event names.
        mTruckTypeTtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "model", "model_selection", clickedData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "model_selection", clickedData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mTruckTypeTtsv);

        mLoadTimeLtsv = new LoadTimeSelectView(getContext());
        mLoadTimeLtsv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mLoadTimeLtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Same pattern, with the "time" event names.
        mLoadTimeLtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "time", "time_selection", clickedData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "time_selection", clickedData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mLoadTimeLtsv);

        mCargoWeightCwwisv = new CargoWeightWithInputSelectView(getContext());
        mCargoWeightCwwisv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCargoWeightCwwisv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Same pattern, with the "weight" event names.
        mCargoWeightCwwisv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "weight", "weight_selection", clickedData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "weight_selection", clickedData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoWeightCwwisv);

        mColdUniqFtv = new FilterToggleView(getContext());
        // The display title is set directly on the toggle from a literal string.
        mColdUniqFtv.setTitle("\u53ea\u770b\u51b7\u8fd0\u4e13\u4eab\u8d27\u6e90");
        mColdUniqFtv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mColdUniqFtv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Toggles use setDataChangeListener, not setDataChangedListener as the select views do.
        mColdUniqFtv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                // Only flag 1001 sends the tap event; any other flag skips tracking.
                if (flag == 1001) {
                    CMModuleHelper.getTracker().tap(mBuilder.pageName, "exclusive_cool_cargo").track();
                }
                // Unlike the select views, a toggle notifies the outer listener for every flag,
                // not only when bit 0 is set.
                onListenerCalled(-1, null);
            }
        });
        addView(mColdUniqFtv);

        mCargoTypeCtsv = new CargoTypeSelectView(getContext());
        mCargoTypeCtsv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCargoTypeCtsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Same pattern as truck length, with the "goods" event names.
        mCargoTypeCtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "goods", "goods_selection", clickedData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "goods_selection", clickedData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoTypeCtsv);

        mUseCarTypeUctsv = new UseCarTypeSelectView(getContext());
        mUseCarTypeUctsv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mUseCarTypeUctsv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Same pattern, with the "transport" event names.
        mUseCarTypeUctsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "transport", "transport_selection", clickedData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "transport_selection", clickedData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mUseCarTypeUctsv);

        mCargoAttributionCasv = new CargoAttributionSelectView(getContext());
        mCargoAttributionCasv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mCargoAttributionCasv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Sends only the item-click event and no expand event; it still notifies on bit 0 like the
        // other select views.
        mCargoAttributionCasv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "large_item", "large_item", clickedData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoAttributionCasv);

        mMYBFtv = new FilterToggleView(getContext());
        mMYBFtv.setTitle("\u53ea\u770b\u6ee1\u8fd0\u5b9d\u8d27\u6e90");
        mMYBFtv.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mMYBFtv.setPadding(0, 0, 0, DensityUtil.dip2px(getContext(), 15));
        // Same behavior as the cold toggle: tracks on flag 1001 and always notifies.
        mMYBFtv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> clickedData) {
                if (flag == 1001) {
                    // is_open is read from isSelected at the moment the callback fires, so the
                    // toggle has already switched by then: 1 when it is now on, 0 when it is off.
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
        // Builds a new result from the children's current state on every call; nothing is cached.
        return buildResult();
    }

    @Override
    public void setSelectedData(ExtraFilterData selectedData) {
        // A null selectedData or a null sub-result gives that view a new empty list instead of
        // null. For example, passing null hands all seven select views empty lists.
        mTruckLengthTlsv.setSelectedData(selectedData != null && selectedData.truckLengthResult != null ? selectedData.truckLengthResult.truckLengthList : new ArrayList<>());
        mTruckTypeTtsv.setSelectedData(selectedData != null && selectedData.truckTypeResult != null ? selectedData.truckTypeResult.truckTypeList : new ArrayList<>());
        mLoadTimeLtsv.setSelectedData(selectedData != null && selectedData.loadTimeResult != null ? selectedData.loadTimeResult.loadTimeList : new ArrayList<>());
        mCargoWeightCwwisv.setSelectedData(selectedData != null && selectedData.cargoWeightResult != null ? selectedData.cargoWeightResult.cargoWeightList : new ArrayList<>());
        mCargoTypeCtsv.setSelectedData(selectedData != null && selectedData.cargoTypeResult != null ? selectedData.cargoTypeResult.cargoTypeList : new ArrayList<>());
        // For the use-car-type module, the list field is called useCarType, not a ...List name.
        mUseCarTypeUctsv.setSelectedData(selectedData != null && selectedData.useCarTypeResult != null ? selectedData.useCarTypeResult.useCarType : new ArrayList<>());
        mCargoAttributionCasv.setSelectedData(selectedData != null && selectedData.cargoAttributionResult != null ? selectedData.cargoAttributionResult.cargoAttributionList : new ArrayList<>());

        // A toggle turns on only when the search-only list exists, is not empty, and contains that
        // toggle's key; any other case turns it off.
        mMYBFtv.refreshSelectStatus(selectedData != null && selectedData.searchOnlyResult != null && CollectionUtil.isNotEmpty(selectedData.searchOnlyResult.searchOnlyList) && selectedData.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key));
        mColdUniqFtv.refreshSelectStatus(selectedData != null && selectedData.searchOnlyResult != null && CollectionUtil.isNotEmpty(selectedData.searchOnlyResult.searchOnlyList) && selectedData.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.COLD_UNIQ.key));
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        // Replaces any earlier listener; passing null stops notifications and the tap recorded in
        // onListenerCalled.
        mListener = listener;
    }

    /**
     * Always creates every result object and every list, including for hidden modules, so
     * consumers never see a null sub-result. Each list holds the keys of the items selected in the
     * matching view.
     */
    private ExtraFilterData buildResult() {
        ExtraFilterData extraFilterData = new ExtraFilterData();
        extraFilterData.truckLengthResult = new TruckLengthResult();
        extraFilterData.truckLengthResult.truckLengthList = getSelectedStrList(mTruckLengthTlsv.getSelectedData());
        extraFilterData.truckTypeResult = new TruckTypeResult();
        extraFilterData.truckTypeResult.truckTypeList = getSelectedStrList(mTruckTypeTtsv.getSelectedData());
        extraFilterData.loadTimeResult = new LoadTimeResult();
        extraFilterData.loadTimeResult.loadTimeList = getSelectedStrList(mLoadTimeLtsv.getSelectedData());
        extraFilterData.cargoWeightResult = new CargoWeightResult();
        extraFilterData.cargoWeightResult.cargoWeightList = getSelectedStrList(mCargoWeightCwwisv.getSelectedData());
        extraFilterData.cargoTypeResult = new CargoTypeResult();
        extraFilterData.cargoTypeResult.cargoTypeList = getSelectedStrList(mCargoTypeCtsv.getSelectedData());
        extraFilterData.useCarTypeResult = new UseCarTypeResult();
        extraFilterData.useCarTypeResult.useCarType = getSelectedStrList(mUseCarTypeUctsv.getSelectedData());
        extraFilterData.cargoAttributionResult = new CargoAttributionResult();
        extraFilterData.cargoAttributionResult.cargoAttributionList = getSelectedStrList(mCargoAttributionCasv.getSelectedData());

        // searchOnlyList starts empty and gains MYB_UNIQ.key and then COLD_UNIQ.key for each
        // toggle that is on. With both on it is [MYB key, COLD key]; with neither on it stays an
        // empty list, not null.
        extraFilterData.searchOnlyResult = new SearchOnlyResult();
        extraFilterData.searchOnlyResult.searchOnlyList = new ArrayList<>();

        if (mMYBFtv.isSelected()) {
            extraFilterData.searchOnlyResult.searchOnlyList.add(FilterDataHelper.MYB_UNIQ.key);
        }

        if (mColdUniqFtv.isSelected()) {
            extraFilterData.searchOnlyResult.searchOnlyList.add(FilterDataHelper.COLD_UNIQ.key);
        }

        return extraFilterData;
    }

    /**
     * Turns selected items into their keys in the same order. Null or empty input gives a new
     * empty list, and duplicate items keep duplicate keys.
     */
    private List<String> getSelectedStrList(List<FilterItemData> filterItemDataList) {
        if (CollectionUtil.isEmpty(filterItemDataList)) return new ArrayList<>();
        List<String> resultList = new ArrayList<>();
        for (FilterItemData data : filterItemDataList) {
            resultList.add(data.key);
        }
        return resultList;
    }

    /**
     * Returns before recording anything when no listener is set. Otherwise it records tap 200417
     * through DialogManagerService's tracker and then forwards flag and map to the outer listener,
     * in that order.
     */
    private void onListenerCalled(int flag, HashMap<String, String> all) {
        if (mListener == null) return;

        ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
        mListener.OnDataChanged(flag, all);
    }

    private void onItemClickTrack(int flag, String tapName, String jsonKeyName, Map<String, String> clickedData) {
        if (TextUtils.isEmpty(mBuilder.pageName)) return;
        if ((flag & 2) > 0) {
            CMModuleHelper.getTracker()
                    .tap(mBuilder.pageName, tapName)
                    .param(jsonKeyName, clickedData == null ? null : clickedData.get("clicked_data_key"))
                    .track();
        }
    }

    private void onExpandTrack(int flag, String tapName, Map<String, String> clickedData) {
        if (TextUtils.isEmpty(mBuilder.pageName)) return;
        if ((flag & 4) > 0) {
            CMModuleHelper.getTracker()
                    .tap(mBuilder.pageName, tapName)
                    .param("is_fold", clickedData == null ? 0 : Integer.valueOf(clickedData.get("is_fold")))
                    .track();
        }
    }
}
