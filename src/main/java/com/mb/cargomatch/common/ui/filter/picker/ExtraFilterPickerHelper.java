/*
 * Runs a popup filter panel that keeps a committed extra-filter selection in mCurrentSelectedData
 * and keeps it in step with an ExtraFilterPickView and, when the builder asks for it, a
 * UsuallyUseFilterView. The constructor seeds the selection from page-specific defaults, and
 * callers read and write it through JSON round-trip copies. Showing the panel pushes the stored
 * selection into the views. Edits in either view are mirrored into the other's truck length and
 * truck type. Confirm reads the picker view, hides the panel, stores the result and notifies the
 * listener, while cancel changes only the views, so the next show restores the committed
 * selection.
 */
package com.mb.cargomatch.common.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CapacityAssistantView;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.UsuallyUseData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickView;
import com.mb.cargomatch.common.ui.filter.multifilter.usually.UsuallyUseFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.solnorix.utils.AppContext;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExtraFilterPickerHelper extends BasePickerHelper implements IPickerHelperView<ExtraFilterData> {

    /**
     * Event codes passed to the listener as the moldId argument of OnDataChanged: panel shown,
     * panel dismissed, and selection confirmed.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    private DataChangeListener mListener;
    private String mPageName;
    private ExtraFilterPickView mFilterEfpv;
    /**
     * Committed selection. It is replaced by saveCurrentData rather than edited in place, and it
     * can differ from what the views show until confirm or the next show.
     */
    private ExtraFilterData mCurrentSelectedData;
    private UsuallyUseFilterView mUsuallyUseUufv;
    /**
     * May be null. When it is null or showUsuallyUseModule is false, the usually-use view is
     * hidden and mUsuallyUseUufv is never assigned, so every use of that field first checks the
     * same condition.
     */
    private ExtraFilterPickBuilder mBuilder;

    /**
     * An empty or null pageName throws, because the page name keys both the default lists and the
     * tracking events. searchOnlyResult gets only a fresh object, with no page default.
     */
    public ExtraFilterPickerHelper(Context context, String pageName,ExtraFilterPickBuilder builder) {
        super(context);
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pageName should not be null ...");
        }

        mPageName = pageName;
        mBuilder = builder;

        mCurrentSelectedData = new ExtraFilterData();
        mCurrentSelectedData.truckLengthResult = new TruckLengthResult();
        mCurrentSelectedData.truckLengthResult.truckLengthList = FilterDataHelper.INSTANCE.getTruckLengthDefaultSeletedList(mPageName);
        mCurrentSelectedData.truckTypeResult = new TruckTypeResult();
        mCurrentSelectedData.truckTypeResult.truckTypeList = FilterDataHelper.INSTANCE.getTruckTypeDefaultSeletedList(mPageName);
        mCurrentSelectedData.loadTimeResult = new LoadTimeResult();
        mCurrentSelectedData.loadTimeResult.loadTimeList = FilterDataHelper.INSTANCE.getLoadingTimeDefaultSeletedList(mPageName);
        mCurrentSelectedData.cargoWeightResult = new CargoWeightResult();
        mCurrentSelectedData.cargoWeightResult.cargoWeightList = FilterDataHelper.INSTANCE.getCargoWeightDefaultSeletedList(mPageName);
        mCurrentSelectedData.cargoTypeResult = new CargoTypeResult();
        mCurrentSelectedData.cargoTypeResult.cargoTypeList = FilterDataHelper.INSTANCE.getCargoTypeDefaultSeletedList(mPageName);
        mCurrentSelectedData.useCarTypeResult = new UseCarTypeResult();
        mCurrentSelectedData.useCarTypeResult.useCarType = FilterDataHelper.INSTANCE.getUseCarTypeDefaultSeletedList(mPageName);
        mCurrentSelectedData.cargoAttributionResult = new CargoAttributionResult();
        mCurrentSelectedData.cargoAttributionResult.cargoAttributionList = FilterDataHelper.INSTANCE.getCargoAttributionDefaultSeletedList(mPageName);
        mCurrentSelectedData.searchOnlyResult = new SearchOnlyResult();
    }

    @Override
    public ExtraFilterData getSelectedData() {
        // Serialising to JSON and back gives the caller a separate object, so changes the caller
        // makes do not reach the stored selection.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), ExtraFilterData.class);
    }

    @Override
    public void setSelectedData(ExtraFilterData selectedData) {
        if (selectedData == null) {
            return;
        }

        // Stores a copy so the caller's object stays detached. If the views already exist, they
        // are refreshed to show it; a null argument is ignored.
        saveCurrentData(JsonUtil.fromJson(JsonUtil.toJson(selectedData), ExtraFilterData.class), true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener dataChangedListener) {
        mListener = dataChangedListener;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        // Inflated with no parent. The layout's root must be a ListenedDrawLinearLayout for the
        // cast on return to succeed.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_picker_extra_filter, null);

        initCapacityView(view);
        // Must run before initUsuallyUseFilter, whose listener reads mFilterEfpv.
        initExtraFilter(view.findViewById(R.id.efpv_filter));
        if (
                mBuilder != null &&
                mBuilder.showUsuallyUseModule
        ) {
            initUsuallyUseFilter(view.findViewById(R.id.uufv_filter));
        } else {
            view.findViewById(R.id.uufv_filter).setVisibility(View.GONE);
        }
        initBottomBtnView(view.findViewById(R.id.cacb_btn));
        return (ListenedDrawLinearLayout) view;
    }

    /**
     * 根据灰度配置控制运力助手入口的显示
     */
    private void initCapacityView(View concentView) {
        // The surround_cargolist page is looked up under the key cargolist_arround. Every other
        // page uses its own name as the key.
        final boolean showGray = NewConfigUtil.isCapacityAssistantGray(
                mPageName.equals("surround_cargolist") ? "cargolist_arround" : mPageName);

        CapacityAssistantView capacityAssistantView = concentView.findViewById(R.id.cav_capacity);
        capacityAssistantView.setVisibility(showGray ? View.VISIBLE : View.GONE);

        if (showGray) {
            capacityAssistantView.initData();
            // The exposure event is sent only when the entry is visible. The element id has the
            // page name appended, for example transport_assistant_viewsurround_cargolist.
            NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(
                    AppContext.getContext(),
                    "cargolist",
                    "transport_assistant_view",
                    "transport_assistant_view" + mPageName
            ).param("current_page", mPageName)
                    .track();
        }

        // Runs whether or not the entry is shown.
        CapacityAssistantView.setSourcePage(mPageName);
    }

    private void initExtraFilter(ExtraFilterPickView view) {
        mFilterEfpv = view;
        mFilterEfpv.setBuilder(ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showUseCarTypeModule(true)
                .showCargoAttributionModule(true)
                .showMYBUniqModule(true));
        mFilterEfpv.setBuilder(mBuilder);
        // Any change in the picker view copies its truck type and truck length into the
        // usually-use view.
        mFilterEfpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int moldId, Map<String, String> params) {
                refreshUsuallyByExtraFilterData();
            }
        });
    }

    private void initUsuallyUseFilter(UsuallyUseFilterView view) {
        mUsuallyUseUufv = view;
        mUsuallyUseUufv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int moldId, Map<String, String> params) {
                // Merges the usually-use selection into the picker's current data and writes it
                // back. Missing result objects are created first so the list assignments cannot
                // hit null.
                ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
                if (extraFilterData.truckLengthResult == null) {
                    extraFilterData.truckLengthResult = new TruckLengthResult();
                }
                extraFilterData.truckLengthResult.truckLengthList = getExtraTruckLengthList();

                if (extraFilterData.truckTypeResult == null) {
                    extraFilterData.truckTypeResult = new TruckTypeResult();
                }
                extraFilterData.truckTypeResult.truckTypeList = getExtraTruckTypeList();

                mFilterEfpv.setSelectedData(extraFilterData);
            }
        });
        mUsuallyUseUufv.init(mPageName);
    }

    /**
     * 因为custom filter和almost use filter控件之间有数据联动，这里对两部分truck length数据做整合
     */
    private List<String> getExtraTruckLengthList() {
        // Keeps the picker's items that pass checkSelectedTruckLengthItemValid, then appends
        // usually-use items not already present. For example, picker [A, B] where only A passes,
        // plus usually-use [C, A], gives [A, C]. A null at any level counts as an empty list.
        // Duplicates already in the picker list are kept if they pass.
        List<String> truckLengthList = new ArrayList<>();

        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> oriTruckLengthList =
                extraFilterData != null && extraFilterData.truckLengthResult != null && extraFilterData.truckLengthResult.truckLengthList != null ?
                        extraFilterData.truckLengthResult.truckLengthList : new ArrayList<String>();

        UsuallyUseData usuallyUseData = mUsuallyUseUufv.getSeletedData();
        List<String> extraTruckLengthList =
                usuallyUseData != null && usuallyUseData.getTruckLengthResult() != null && usuallyUseData.getTruckLengthResult().truckLengthList != null ?
                        usuallyUseData.getTruckLengthResult().truckLengthList : new ArrayList<String>();

        for (String oriItem : oriTruckLengthList) {
            if (mUsuallyUseUufv.checkSelectedTruckLengthItemValid(oriItem)) {
                truckLengthList.add(oriItem);
            }
        }

        for (String exItem : extraTruckLengthList) {
            if (!truckLengthList.contains(exItem)) {
                truckLengthList.add(exItem);
            }
        }

        return truckLengthList;
    }

    /**
     * 因为custom filter和almost use filter控件之间有数据联动，这里对两部分truck type数据做整合
     */
    private List<String> getExtraTruckTypeList() {
        // Same merge as the truck length list, using checkSelectedTruckTypeItemValid. For example,
        // picker [X, Y] where only Y passes, plus usually-use [Y, Z], gives [Y, Z].
        List<String> truckTypeList = new ArrayList<>();

        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> oriTruckTypeList =
                extraFilterData != null && extraFilterData.truckTypeResult != null && extraFilterData.truckTypeResult.truckTypeList != null ?
                        extraFilterData.truckTypeResult.truckTypeList : new ArrayList<String>();

        UsuallyUseData usuallyUseData = mUsuallyUseUufv.getSeletedData();
        List<String> extraTruckTypeList =
                usuallyUseData != null && usuallyUseData.getTruckTypeResult() != null && usuallyUseData.getTruckTypeResult().truckTypeList != null ?
                        usuallyUseData.getTruckTypeResult().truckTypeList : new ArrayList<String>();

        for (String oriItem : oriTruckTypeList) {
            if (mUsuallyUseUufv.checkSelectedTruckTypeItemValid(oriItem)) {
                truckTypeList.add(oriItem);
            }
        }

        for (String exItem : extraTruckTypeList) {
            if (!truckTypeList.contains(exItem)) {
                truckTypeList.add(exItem);
            }
        }

        return truckTypeList;
    }

    private void initBottomBtnView(CancelAndConfirmBtn view) {
        view.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not hide the panel or touch mCurrentSelectedData. It passes null to
                // the picker view and an empty UsuallyUseData to the usually-use view.
                CMModuleHelper.getTracker().tap(mPageName, "selection_cancel")
                        .region("screeningConditionsSelectPopup")
                        .track();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                mFilterEfpv.setSelectedData(null);
                if (
                        mBuilder != null &&
                        mBuilder.showUsuallyUseModule
                ) {
                    mUsuallyUseUufv.setSelectedData(new UsuallyUseData());
                }
            }
        });

        view.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "selection_determine")
                        .region("screeningConditionsSelectPopup")
                        .track();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                // Read before hideView. It is stored without a view refresh because the views
                // already show it, and the listener hears TYPE_CONFIRM only after the new
                // selection is stored.
                ExtraFilterData selectedData = mFilterEfpv.getSelectedData();
                hideView();
                saveCurrentData(selectedData, false);
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }

    @Override
    protected void onShow() {
        CMModuleHelper.getTracker().tap(mPageName, "picker_open")
                .param("picker_name", "filter")
                .region("content")
                .track();
        // Re-applies the committed selection each time the panel opens. Edits left from an earlier
        // open that was not confirmed are overwritten.
        saveCurrentData(mCurrentSelectedData, true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);

        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200417);
    }

    @Override
    protected void onDismiss() {
        CMModuleHelper.getTracker().tap(mPageName, "picker_close")
                .param("picker_name", "filter")
                .track();
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        hideKeyboard();
    }

    private void hideKeyboard() {
        UiTools.hideSoftInputWindow(mContext, mFilterEfpv);
    }

    /**
     * Does nothing when no listener is set. Every call in this class passes null params.
     */
    private void onListenerCalled(int type, HashMap<String, String> params) {
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, params);
    }

    /**
     * Null is ignored so the committed selection is never cleared this way. The view refresh is
     * skipped when it is not requested or when createContentView has not run yet.
     */
    private void saveCurrentData(ExtraFilterData selectedData, boolean needRefreshView) {
        if (selectedData == null) {
            return;
        }

        mCurrentSelectedData = selectedData;
        if (needRefreshView && mFilterEfpv != null) {
            mFilterEfpv.setSelectedData(mCurrentSelectedData);
            refreshUsuallyByExtraFilterData();
        }
    }

    /**
     * 当筛选设置变更时，通过筛选设置中数据的变更去刷新常用模块的数据
     */
    private void refreshUsuallyByExtraFilterData() {
        // Only truck type and truck length are carried over, because those are the two fields the
        // usually-use view shares with the picker.
        ExtraFilterData resetedData = mFilterEfpv.getSelectedData();
        UsuallyUseData updateData = new UsuallyUseData();
        updateData.setTruckTypeResult(resetedData.truckTypeResult);
        updateData.setTruckLengthResult(resetedData.truckLengthResult);

        if (
                mBuilder != null &&
                        mBuilder.showUsuallyUseModule
        ) {
            mUsuallyUseUufv.setSelectedData(updateData);
        }
    }
}
