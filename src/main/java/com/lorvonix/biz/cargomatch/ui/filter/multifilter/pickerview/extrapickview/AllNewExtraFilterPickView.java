/*
 * Builds a vertical panel of cargo-search filter modules: nine always-created selector and toggle
 * views, plus two optional selectors that exist only when their global option lists are non-empty.
 * setBuilder must run first with a page name; it creates the child views once, shows or hides each
 * module and feeds it a page-specific sub-builder. setSelectedData pushes a saved ExtraFilterData
 * into the views, and getSelectedData reads them back as lists of item keys. Each child's change
 * callback sends tracking events and, for real selection changes, notifies the one
 * DataChangeListener through onListenerCalled.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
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
import com.lorvonix.biz.cargomatch.ui.filter.data.result.ExclusiveRightsResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.GoodsQualityResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.AllNewFilterUtils;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.FilterToggleView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoAttributionSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoGoodsQualitySelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoTypeSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.CargoWeightWithInputSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.filters.selectview.ExclusiveRightsSelectView;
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
 * The selector and toggle fields below stay null until initViews runs, so every public method
 * except the listener setter depends on a prior successful setBuilder call.
 */
public class AllNewExtraFilterPickView extends LinearLayout implements IPickerView<ExtraFilterData> {

    private CargoTypeSelectView mCargoTypeCtsv;
    private CargoWeightWithInputSelectView mCargoWeightCwwisv;
    private UseCarTypeSelectView mUseCarTypeUctsv;
    private LoadTimeSelectView mLoadTimeLtsv;
    private TruckLengthWithInputSelectView mTruckLengthTlsv;
    private TruckTypeSelectView mTruckTypeTtsv;
    private FilterToggleView mMYBFtv;
    private FilterToggleView mColdUniqFtv;
    private CargoAttributionSelectView mCargoAttributionCasv;
    private ExclusiveRightsSelectView mExclusiveRightssv;
    private CargoGoodsQualitySelectView mCargoGoodsQualitysv;

    /**
     * Private copy of the caller's builder, filled in with default sub-builders as modules are
     * configured; child callbacks read its pageName for tracking.
     */
    private ExtraFilterPickBuilder mBuilder;
    /**
     * Single downstream listener; only onListenerCalled uses it, and a null value silently drops
     * change notifications.
     */
    private DataChangeListener mListener;
    /**
     * Guards initViews so repeated setBuilder calls reuse the same child views instead of adding
     * duplicates to the layout.
     */
    private boolean hasInited = false;

    /**
     * Precondition: setBuilder has created the views, otherwise the first dereference throws. A
     * null data object or a null sub-result clears that module by passing a fresh empty list.
     */
    @Override
    public void setSelectedData(ExtraFilterData data) {
        mTruckLengthTlsv.setSelectedData(data == null || data.truckLengthResult == null ? new ArrayList<>() : data.truckLengthResult.truckLengthList);
        mTruckTypeTtsv.setSelectedData(data == null || data.truckTypeResult == null ? new ArrayList<>() : data.truckTypeResult.truckTypeList);
        mLoadTimeLtsv.setSelectedData(data == null || data.loadTimeResult == null ? new ArrayList<>() : data.loadTimeResult.loadTimeList);
        mCargoWeightCwwisv.setSelectedData(data == null || data.cargoWeightResult == null ? new ArrayList<>() : data.cargoWeightResult.cargoWeightList);
        mCargoTypeCtsv.setSelectedData(data == null || data.cargoTypeResult == null ? new ArrayList<>() : data.cargoTypeResult.cargoTypeList);
        mUseCarTypeUctsv.setSelectedData(data == null || data.useCarTypeResult == null ? new ArrayList<>() : data.useCarTypeResult.useCarType);
        mCargoAttributionCasv.setSelectedData(data == null || data.cargoAttributionResult == null ? new ArrayList<>() : data.cargoAttributionResult.cargoAttributionList);
        // Each toggle is selected only if the search-only list is non-empty and contains its key;
        // for example, a list holding just MYB_UNIQ.key turns this toggle on and the
        // cold-transport toggle off.
        mMYBFtv.refreshSelectStatus(data != null && data.searchOnlyResult != null
                && CollectionUtil.isNotEmpty(data.searchOnlyResult.searchOnlyList)
                && data.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.MYB_UNIQ.key));
        mColdUniqFtv.refreshSelectStatus(data != null && data.searchOnlyResult != null
                && CollectionUtil.isNotEmpty(data.searchOnlyResult.searchOnlyList)
                && data.searchOnlyResult.searchOnlyList.contains(FilterDataHelper.COLD_UNIQ.key));
        // These two views exist only when their global option lists were non-empty at initViews
        // time, hence the null checks.
        if (mExclusiveRightssv != null) {
            mExclusiveRightssv.setSelectedData(
                    data == null || data.exclusiveRightsResult == null ?
                            new ArrayList<>() : data.exclusiveRightsResult.exclusiveRightsList);
        }
        if (mCargoGoodsQualitysv != null) {
            mCargoGoodsQualitysv.setSelectedData(
                    data == null || data.goodsQualityResult == null ?
                            new ArrayList<>() : data.goodsQualityResult.goodsQualityList);
        }
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Builds a new result from the current view state on every call, so the caller gets a fresh
     * object each time.
     */
    @Override
    public ExtraFilterData getSelectedData() {
        return buildResult();
    }

    /**
     * Configures every module for one page. A null builder or empty pageName returns before
     * anything is created or changed. Otherwise it applies visibility, then gives each shown
     * module either the caller's own sub-builder or a default one, and stores that default back in
     * mBuilder.
     */
    public void setBuilder(ExtraFilterPickBuilder builder) {
        if (builder == null) {
            return;
        }
        if (TextUtils.isEmpty(builder.pageName)) {
            return;
        }
        // Work on a copy so the caller's builder stays untouched
        mBuilder = JsonUtil.fromJson(JsonUtil.toJson(builder), ExtraFilterPickBuilder.class);
        // Must come after the copy and before any view access below, since the views do not exist
        // until this call.
        initViews();

        // Visibility comes only from the show flags; a hidden module keeps its view, and
        // buildResult still reads its selection.
        mTruckLengthTlsv.setVisibility(mBuilder.showTruckLengthModule ? VISIBLE : GONE);
        mTruckTypeTtsv.setVisibility(mBuilder.showTruckTypeModule ? VISIBLE : GONE);
        mUseCarTypeUctsv.setVisibility(mBuilder.showUseCarTypeModule ? VISIBLE : GONE);
        mLoadTimeLtsv.setVisibility(mBuilder.showLoadingTimeModule ? VISIBLE : GONE);
        mCargoWeightCwwisv.setVisibility(mBuilder.showCargoWeightModule ? VISIBLE : GONE);
        mCargoTypeCtsv.setVisibility(mBuilder.showCargoTypeModule ? VISIBLE : GONE);
        mCargoAttributionCasv.setVisibility(mBuilder.showCargoAttributionModule ? VISIBLE : GONE);
        mMYBFtv.setVisibility(mBuilder.showMYBUniqModule ? VISIBLE : GONE);
        mColdUniqFtv.setVisibility(mBuilder.showColdUniqModule ? VISIBLE : GONE);
        if (mExclusiveRightssv != null) {
            mExclusiveRightssv.setVisibility(mBuilder.showExclusiveRightsModule ? VISIBLE : GONE);
        }
        if (mCargoGoodsQualitysv != null) {
            mCargoGoodsQualitysv.setVisibility(mBuilder.showCargoGoodsQualityModule ? VISIBLE : GONE);
        }

        // Pattern for the selector modules: when the caller supplied no sub-builder, start from
        // the view's own builder and load this page's source list and closed list, then keep the
        // result in mBuilder so getBuilder returns it.
        if (mBuilder.showTruckLengthModule) {
            if (mBuilder.truckLengthBuilder == null) {
                mBuilder.truckLengthBuilder = mTruckLengthTlsv
                        .getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getTruckLengthList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getTruckLengthClosedList(mBuilder.pageName));
            }
            mTruckLengthTlsv.setBuilder(mBuilder.truckLengthBuilder);
        }
        if (mBuilder.showTruckTypeModule) {
            if (mBuilder.truckTypeBuilder == null) {
                mBuilder.truckTypeBuilder = mTruckTypeTtsv
                        .getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getTruckTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getTruckTypeClosedList(mBuilder.pageName));
            }
            mTruckTypeTtsv.setBuilder(mBuilder.truckTypeBuilder);
        }
        if (mBuilder.showUseCarTypeModule) {
            if (mBuilder.useCarTypeBuilder == null) {
                mBuilder.useCarTypeBuilder = mUseCarTypeUctsv
                        .getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getUseCarTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getUseCarTypeClosedList(mBuilder.pageName));
            }
            mUseCarTypeUctsv.setBuilder(mBuilder.useCarTypeBuilder);
        }
        if (mBuilder.showLoadingTimeModule) {
            if (mBuilder.loadingTimeBuilder == null) {
                mBuilder.loadingTimeBuilder = mLoadTimeLtsv
                        .getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getLoadingTimeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getLoadingTimeClosedList(mBuilder.pageName));
            }
            mLoadTimeLtsv.setBuilder(mBuilder.loadingTimeBuilder);
        }
        if (mBuilder.showCargoWeightModule) {
            if (mBuilder.cargoWeightBuilder == null) {
                mBuilder.cargoWeightBuilder = mCargoWeightCwwisv
                        .getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoWeightList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoWeightClosedList(mBuilder.pageName));
            }
            mCargoWeightCwwisv.setBuilder(mBuilder.cargoWeightBuilder);
        }
        if (mBuilder.showCargoTypeModule) {
            if (mBuilder.cargoTypeBuilder == null) {
                mBuilder.cargoTypeBuilder = mCargoTypeCtsv
                        .getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoTypeList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoTypeClosedList(mBuilder.pageName));
            }
            mCargoTypeCtsv.setBuilder(mBuilder.cargoTypeBuilder);
        }
        // The builder is stored in the copy here and then passed to the attribution view.
        if (mBuilder.showCargoAttributionModule && mBuilder.cargoAttributionBuilder == null) {
            mBuilder.cargoAttributionBuilder = mCargoAttributionCasv.getBuilder()
                    .setSourceData(FilterDataHelper.INSTANCE.getCargoAttributionList(mBuilder.pageName))
                    .setClosedData(FilterDataHelper.INSTANCE.getCargoAttributionClosedList(mBuilder.pageName));
        }
        if (mBuilder.showCargoAttributionModule) {
            mCargoAttributionCasv.setBuilder(mBuilder.cargoAttributionBuilder);
        }
        // A default rights builder is made only when the module is shown, none was supplied and
        // the view exists.
        if (mBuilder.showExclusiveRightsModule && mBuilder.exclusiveRightsBuilder == null
                && mExclusiveRightssv != null) {
            // A non-empty configured title overrides the view's default heading; otherwise the
            // builder keeps whatever title the view provides.
            if (!TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewRightsListTitle())) {
                mBuilder.exclusiveRightsBuilder = mExclusiveRightssv.getBuilder()
                        .setTitle(AllNewFilterUtils.INSTANCE.getAllNewRightsListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(mBuilder.pageName));
            } else {
                mBuilder.exclusiveRightsBuilder = mExclusiveRightssv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getExclusiveRightsList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getExclusiveRightsClosedList(mBuilder.pageName));
            }
        }
        // setBuilder refuses empty source data, which a page's own list may have.
        if (mBuilder.showExclusiveRightsModule && mExclusiveRightssv != null
                && CollectionUtil.isNotEmpty(mBuilder.exclusiveRightsBuilder.sourceData)) {
            mExclusiveRightssv.setBuilder(mBuilder.exclusiveRightsBuilder);
        }
        // Same defaulting as the rights module, but a missing view ends setBuilder here; as this
        // is the last block, nothing else is skipped.
        if (mBuilder.showCargoGoodsQualityModule && mBuilder.goodsQualityBuilder == null) {
            if (mCargoGoodsQualitysv == null) {
                return;
            }
            if (!TextUtils.isEmpty(AllNewFilterUtils.INSTANCE.getAllNewGoodsQualityListTitle())) {
                mBuilder.goodsQualityBuilder = mCargoGoodsQualitysv.getBuilder()
                        .setTitle(AllNewFilterUtils.INSTANCE.getAllNewGoodsQualityListTitle())
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(mBuilder.pageName));
            } else {
                mBuilder.goodsQualityBuilder = mCargoGoodsQualitysv.getBuilder()
                        .setSourceData(FilterDataHelper.INSTANCE.getCargoGoodsQualityList(mBuilder.pageName))
                        .setClosedData(FilterDataHelper.INSTANCE.getCargoGoodsQualityClosedList(mBuilder.pageName));
            }
        }
        if (mBuilder.showCargoGoodsQualityModule && mCargoGoodsQualitysv != null
                && CollectionUtil.isNotEmpty(mBuilder.goodsQualityBuilder.sourceData)) {
            mCargoGoodsQualitysv.setBuilder(mBuilder.goodsQualityBuilder);
        }
    }

    /**
     * Returns a JSON round-trip copy, so changes the caller makes cannot reach the builder this
     * view is using.
     */
    public ExtraFilterPickBuilder getBuilder() {
        return JsonUtil.fromJson(JsonUtil.toJson(mBuilder), ExtraFilterPickBuilder.class);
    }

    /**
     * Creates all children once and adds them in display order: truck length, truck type, use-car
     * type, load time, weight, cold-transport toggle, cargo type, attribution, the second toggle,
     * then the optional rights and goods-quality selectors.
     */
    private void initViews() {
        if (hasInited) {
            return;
        }
        hasInited = true;
        // Each module gets full width, wrapped height and a 15dp bottom padding as spacing between
        // modules.
        mTruckLengthTlsv = new TruckLengthWithInputSelectView(getContext());
        mTruckLengthTlsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTruckLengthTlsv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mTruckLengthTlsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                // Both tracking helpers receive the raw flag and decide for themselves whether
                // this event is a click or an expand; the region and key strings differ per
                // module.
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "conductor", "conductor_selection", extraData);

                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "conductor_selection", extraData);
                // bit 1: the selection itself changed
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mTruckLengthTlsv);

        mTruckTypeTtsv = new TruckTypeSelectView(getContext());
        mTruckTypeTtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mTruckTypeTtsv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mTruckTypeTtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "model", "model_selection", extraData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "model_selection", extraData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mTruckTypeTtsv);

        mUseCarTypeUctsv = new UseCarTypeSelectView(getContext());
        mUseCarTypeUctsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mUseCarTypeUctsv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mUseCarTypeUctsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "transport", "transport_selection", extraData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "transport_selection", extraData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mUseCarTypeUctsv);

        mLoadTimeLtsv = new LoadTimeSelectView(getContext());
        mLoadTimeLtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mLoadTimeLtsv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mLoadTimeLtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "time", "time_selection", extraData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "time_selection", extraData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mLoadTimeLtsv);

        mCargoWeightCwwisv = new CargoWeightWithInputSelectView(getContext());
        mCargoWeightCwwisv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCargoWeightCwwisv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mCargoWeightCwwisv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "weight", "weight_selection", extraData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "weight_selection", extraData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoWeightCwwisv);

        // The Chinese title string is shown to the user as the toggle's label.
        mColdUniqFtv = new FilterToggleView(getContext());
        mColdUniqFtv.setTitle("只看冷运专享货源");
        mColdUniqFtv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mColdUniqFtv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mColdUniqFtv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                // The tap is recorded only for flag 1001, but the change is forwarded for every
                // flag, unlike the selectors, which forward only when bit 1 is set.
                if (flag == 1001) {
                    CMModuleHelper.getTracker().tap(mBuilder.pageName, "exclusive_cool_cargo").track();
                }
                onListenerCalled(-1, null);
            }
        });
        addView(mColdUniqFtv);

        mCargoTypeCtsv = new CargoTypeSelectView(getContext());
        mCargoTypeCtsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCargoTypeCtsv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mCargoTypeCtsv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "goods", "goods_selection", extraData);
                PickViewHelper.INSTANCE.onExpandTrack(mBuilder.pageName, flag, "goods_selection", extraData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoTypeCtsv);

        mCargoAttributionCasv = new CargoAttributionSelectView(getContext());
        mCargoAttributionCasv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mCargoAttributionCasv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        // Attribution tracks clicks but sends no expand event, unlike the modules above.
        mCargoAttributionCasv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                PickViewHelper.INSTANCE.onFilterItemClickTrack(mBuilder.pageName, flag, "large_item", "large_item", extraData);
                if ((flag & 1) > 0) {
                    onListenerCalled(-1, null);
                }
            }
        });
        addView(mCargoAttributionCasv);
        mMYBFtv = new FilterToggleView(getContext());
        mMYBFtv.setTitle("只看满运宝货源");
        mMYBFtv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mMYBFtv.setPadding(0, 0, 0, DensityUtil.dip2px(
                getContext(), 15));
        mMYBFtv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int flag, Map<String, String> extraData) {
                if (flag == 1001) {
                    // is_open is read after the toggle has reported its change, so it reflects the
                    // new state: 1 when selected, 0 when not.
                    CMModuleHelper.getTracker().tap(mBuilder.pageName, "source_type").region("screeningConditionsSelectPopup").param("is_open", mMYBFtv.isSelected() ? 1 : 0).track();
                }
                onListenerCalled(-1, null);
            }
        });
        addView(mMYBFtv);
        // A null page name asks for the page-independent list; if it is empty the rights view is
        // never created and stays null for the life of this panel, whatever later builders
        // request.
        List<FilterItemData> rightsData = FilterDataHelper.INSTANCE.getExclusiveRightsList(null);
        if (CollectionUtil.isNotEmpty(rightsData)) {
            mExclusiveRightssv = new ExclusiveRightsSelectView(getContext());
            mExclusiveRightssv.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mExclusiveRightssv.setPadding(0, 0, 0, DensityUtil.dip2px(
                    getContext(), 15));
            mExclusiveRightssv.setDataChangedListener(new DataChangeListener() {
                @Override
                public void OnDataChanged(int flag, Map<String, String> extraData) {
                    // Rights and goods-quality clicks are tracked whenever extra data arrives,
                    // without checking the flag, using the clicked item's key as the parameter.
                    if (extraData != null) {
                        CMModuleHelper.getTracker()
                                .tap(mBuilder.pageName, "exclusive")
                                .param("exclusive", extraData.get("clicked_data_key"))
                                .track();
                    }
                    if ((flag & 1) > 0) {
                        onListenerCalled(-1, null);
                    }
                }
            });
            addView(mExclusiveRightssv);
        }
        // Same creation rule as the rights view: no global goods-quality options means no view and
        // a null field.
        List<FilterItemData> goodsQualityData = FilterDataHelper.INSTANCE.getCargoGoodsQualityList(null);
        if (CollectionUtil.isNotEmpty(goodsQualityData)) {
            mCargoGoodsQualitysv = new CargoGoodsQualitySelectView(getContext());
            mCargoGoodsQualitysv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            mCargoGoodsQualitysv.setPadding(0, 0, 0, DensityUtil.dip2px(
                    getContext(), 15));
            mCargoGoodsQualitysv.setDataChangedListener(new DataChangeListener() {
                @Override
                public void OnDataChanged(int flag, Map<String, String> extraData) {
                    if (extraData != null) {
                        CMModuleHelper.getTracker()
                                .tap(mBuilder.pageName, "cargo_quality")
                                .param("cargo_quality", extraData.get("clicked_data_key"))
                                .track();
                    }
                    if ((flag & 1) > 0) {
                        onListenerCalled(-1, null);
                    }
                }
            });
            addView(mCargoGoodsQualitysv);
        }
    }


    public AllNewExtraFilterPickView(Context context) {
        this(context, null);
    }

    public AllNewExtraFilterPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Vertical orientation makes the children added in initViews stack top to bottom.
     */
    public AllNewExtraFilterPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /**
     * The seven always-created selectors and the search-only list always get a result object, even
     * when their module is hidden. Goods quality and exclusive rights get one only when their view
     * exists, and are otherwise left unset.
     */
    private ExtraFilterData buildResult() {
        ExtraFilterData data = new ExtraFilterData();
        data.truckLengthResult = new TruckLengthResult();
        data.truckLengthResult.truckLengthList = getSelectedStrList(mTruckLengthTlsv.getSelectedData());

        data.truckTypeResult = new TruckTypeResult();
        data.truckTypeResult.truckTypeList = getSelectedStrList(mTruckTypeTtsv.getSelectedData());

        data.loadTimeResult = new LoadTimeResult();
        data.loadTimeResult.loadTimeList = getSelectedStrList(mLoadTimeLtsv.getSelectedData());

        data.cargoWeightResult = new CargoWeightResult();
        data.cargoWeightResult.cargoWeightList = getSelectedStrList(mCargoWeightCwwisv.getSelectedData());

        data.cargoTypeResult = new CargoTypeResult();
        data.cargoTypeResult.cargoTypeList = getSelectedStrList(mCargoTypeCtsv.getSelectedData());

        data.useCarTypeResult = new UseCarTypeResult();
        data.useCarTypeResult.useCarType = getSelectedStrList(mUseCarTypeUctsv.getSelectedData());

        data.cargoAttributionResult = new CargoAttributionResult();
        data.cargoAttributionResult.cargoAttributionList = getSelectedStrList(mCargoAttributionCasv.getSelectedData());

        // The list is built from the two toggles in a fixed order: both selected gives
        // MYB_UNIQ.key then COLD_UNIQ.key, and neither gives an empty list.
        data.searchOnlyResult = new SearchOnlyResult();
        data.searchOnlyResult.searchOnlyList = new ArrayList<>();
        if (mMYBFtv.isSelected()) {
            data.searchOnlyResult.searchOnlyList.add(FilterDataHelper.MYB_UNIQ.key);
        }
        if (mColdUniqFtv.isSelected()) {
            data.searchOnlyResult.searchOnlyList.add(FilterDataHelper.COLD_UNIQ.key);
        }
        if (mCargoGoodsQualitysv != null) {
            data.goodsQualityResult = new GoodsQualityResult();
            data.goodsQualityResult.goodsQualityList = getSelectedStrList(mCargoGoodsQualitysv.getSelectedData());
        }
        if (mExclusiveRightssv != null) {
            data.exclusiveRightsResult = new ExclusiveRightsResult();
            data.exclusiveRightsResult.exclusiveRightsList = getSelectedStrList(mExclusiveRightssv.getSelectedData());
        }

        return data;
    }

    /**
     * Maps selected items to their keys, keeping order and duplicates; a null or empty input gives
     * a new empty list, never null.
     */
    private List<String> getSelectedStrList(List<FilterItemData> list) {
        if (CollectionUtil.isEmpty(list)) {
            return new ArrayList<>();
        }
        List<String> strList = new ArrayList<>();
        for (FilterItemData data : list) {
            strList.add(data.key);
        }
        return strList;
    }

    /**
     * All callers in this file pass -1 and null, so the listener learns only that something
     * changed and must call getSelectedData for details.
     */
    private void onListenerCalled(int flag, HashMap<String, String> data) {
        if (mListener == null) {
            return;
        }
        // The fixed tap code is recorded just before forwarding, and only when a listener is set.
        ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
        mListener.OnDataChanged(flag, data);
    }

    /**
     * Sends a click event only when bit 2 of the flag is set, with the clicked item's key under
     * the given parameter name, or null when no extra data came.
     */
    private void onItemClickTrack(int flag, String region, String key, Map<String, String> extraData) {
        if (TextUtils.isEmpty(mBuilder.pageName)) {
            return;
        }
        if ((flag & 2) > 0) {
            CMModuleHelper.getTracker().tap(mBuilder.pageName, region)
                    .param(key, extraData == null ? null : extraData.get("clicked_data_key"))
                    .track();
        }
    }

    /**
     * Sends an expand event only when bit 4 is set. Any non-null extraData must hold a numeric
     * is_fold value, because Integer.valueOf throws NumberFormatException on a missing or
     * non-numeric string; null extraData sends 0.
     */
    private void onExpandTrack(int flag, String region, Map<String, String> extraData) {
        if (TextUtils.isEmpty(mBuilder.pageName)) {
            return;
        }
        if ((flag & 4) > 0) {
            CMModuleHelper.getTracker().tap(mBuilder.pageName, region)
                    .param("is_fold", extraData == null ? 0 : Integer.valueOf(extraData.get("is_fold")))
                    .track();
        }
    }

}
