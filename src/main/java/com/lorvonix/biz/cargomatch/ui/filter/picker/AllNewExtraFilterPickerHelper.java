/*
 * Builds and drives a filter picker panel that pairs an extra-filter pick view with a shortcut
 * ("usually use") filter view, plus a capacity assistant view and reset/confirm buttons. The
 * helper keeps the committed selection in mCurrentSelectedData, seeded from per-page defaults, and
 * exchanges it with callers only as JSON round-trip copies. Edits are mirrored both ways:
 * pick-view changes rebuild the shortcut view's truck type and length, and shortcut changes merge
 * their truck lengths and types back into the pick view. Confirming copies the pick view's
 * selection into the committed state and notifies the listener with TYPE_CONFIRM.
 * createContentView assigns the views that the button, confirm and mirroring paths dereference;
 * until then saveCurrentData updates only the stored state.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.NewConfigUtil;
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.AllNewExtraFilterPickView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.usually.UsuallyUseFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllNewExtraFilterPickerHelper extends BasePickerHelper implements IPickerHelperView<ExtraFilterData> {

    private UsuallyUseFilterView mUsuallyUseUufv;

    private AllNewExtraFilterPickView mFilterEfpv;

    /**
     * Committed selection. Only saveCurrentData replaces it, so edits made in the views count only
     * after confirm or setSelectedData.
     */
    private ExtraFilterData mCurrentSelectedData;
    private DataChangeListener mListener;

    private String mPageName;
    private ExtraFilterPickBuilder mBuilder;
    /**
     * Type codes passed to the listener's OnDataChanged; every call from this class passes a null
     * map.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    /**
     * The builder is only stored here; it reaches the pick view in initExtraFilter.
     */
    public AllNewExtraFilterPickerHelper(Context context, String pageName, ExtraFilterPickBuilder builder) {
        super(context);
        // TextUtils.isEmpty rejects both null and "", since pageName keys every default lookup and
        // tracking call.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pageName should not be null ...");
        }
        mPageName = pageName;
        mBuilder = builder;
        mCurrentSelectedData = new ExtraFilterData();
        mCurrentSelectedData.truckLengthResult = new TruckLengthResult();
        // Each result is seeded with the page's default selection from FilterDataHelper, so the
        // first onShow shows those defaults.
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

        // searchOnlyResult gets an empty instance with no page default.
        mCurrentSelectedData.searchOnlyResult = new SearchOnlyResult();
    }

    @Override
    public ExtraFilterData getSelectedData() {
        // Serializing and parsing back yields a separate object graph, so callers cannot mutate
        // the committed selection through the result.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), ExtraFilterData.class);
    }

    @Override
    public void setSelectedData(ExtraFilterData data) {
        // A null argument is ignored and the current selection is kept.
        if (data == null) {
            return;
        }
        // Cloned for the same reason as in getSelectedData; saving with updateListView true also
        // pushes it into the views once they exist.
        ExtraFilterData cloneData = JsonUtil.fromJson(JsonUtil.toJson(data), ExtraFilterData.class);
        saveCurrentData(cloneData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public ListenedDrawLinearLayout createContentView() {
        // Swaps mContext for a scaled proxy before inflating so the layout gets scaled resources;
        // the swapped context stays in place and is later used by hideKeyboard.
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(mContext, PluginUtil.getPackageName());
        }
        // The root is cast to ListenedDrawLinearLayout on return, so the layout's root element
        // must be that type. initExtraFilter runs before initUsuallyUseFilter so mFilterEfpv is
        // set when the shortcut listener reads it.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_allnew_extra_filter, null);
        initCapacityView(rootView);
        initExtraFilter(rootView.findViewById(R.id.efpv_filter));
        initUsuallyUseFilter(rootView.findViewById(R.id.uufv_filter));
        initBottomBtnView(rootView.findViewById(R.id.cacb_btn));
        return (ListenedDrawLinearLayout) rootView;
    }

    private void initCapacityView(View rootView) {
        // The surround page is checked under a different key; every other page name is checked
        // as-is.
        String capacityPage = mPageName.equals("surround_cargolist") ?
                "cargolist_arround" : mPageName;
        boolean visible = NewConfigUtil.isCapacityAssistantGray(capacityPage);
        CapacityAssistantView view = rootView.findViewById(R.id.cav_capacity);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The exposure event is logged only when the assistant is shown, while setSourcePage below
        // runs in both cases.
        if (visible) {
            view.initData();
            YmmLogger.commonLog().page("cargolist")
                    .elementId("transport_assistant_view")
                    .param("current_page", mPageName)
                    .view().enqueue();
        }
        CapacityAssistantView.setSourcePage(mPageName);
    }

    private void initExtraFilter(AllNewExtraFilterPickView view) {
        mFilterEfpv = view;
        mFilterEfpv.setBuilder(ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showCargoTypeModule(true)
                .showUseCarTypeModule(true)
                .showCargoAttributionModule(true)
                .showMYBUniqModule(false));
        // Applied after the default configuration above, so the constructor's builder is the last
        // configuration the view receives.
        mFilterEfpv.setBuilder(mBuilder);
        // Any pick-view change resyncs the shortcut view; the event type and map are ignored.
        mFilterEfpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> map) {
                refreshUsuallyByExtraFilterData();
            }
        });
    }

    private void initUsuallyUseFilter(UsuallyUseFilterView view) {
        mUsuallyUseUufv = view;
        mUsuallyUseUufv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> map) {
                // Missing results are created first so the merged truck length and type lists can
                // be written back into the pick view.
                ExtraFilterData data = mFilterEfpv.getSelectedData();
                if (data.truckLengthResult == null) {
                    data.truckLengthResult = new TruckLengthResult();
                }
                data.truckLengthResult.truckLengthList = getExtraTruckLengthList();
                if (data.truckTypeResult == null) {
                    data.truckTypeResult = new TruckTypeResult();
                }
                data.truckTypeResult.truckTypeList = getExtraTruckTypeList();
                mFilterEfpv.setSelectedData(data);
            }
        });
        mUsuallyUseUufv.init(mPageName);
    }

    /**
     * 获取常用筛选中的车长列表
     */
    private List<String> getExtraTruckLengthList() {
        // Keeps the pick view's items that the shortcut view accepts as valid, in order, then
        // appends shortcut selections not yet present. Example: pick view [A, B] with B invalid
        // and shortcut [C, A] gives [A, C]. Null data on either side counts as an empty list.
        List<String> result = new ArrayList<>();

        ExtraFilterData otherData = mFilterEfpv.getSelectedData();
        List<String> otherList = otherData != null && otherData.truckLengthResult != null && otherData.truckLengthResult.truckLengthList != null ? otherData.truckLengthResult.truckLengthList : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> usuallyList = usuallyData != null && usuallyData.getTruckLengthResult() != null && usuallyData.getTruckLengthResult().truckLengthList != null ? usuallyData.getTruckLengthResult().truckLengthList : new ArrayList<>();
        // Duplicates inside the pick-view list are not removed here; only the second loop checks
        // contains.
        for (String item : otherList) {
            if (mUsuallyUseUufv.checkSelectedTruckLengthItemValid(item)) {
                result.add(item);
            }
        }
        for (String item : usuallyList) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }

        return result;
    }

    /**
     * 获取常用筛选中的车型列表
     */
    private List<String> getExtraTruckTypeList() {
        // Same merge as getExtraTruckLengthList, applied to truck types: valid pick-view items
        // first, then shortcut items not already present.
        List<String> result = new ArrayList<>();

        ExtraFilterData otherData = mFilterEfpv.getSelectedData();
        List<String> otherList = otherData != null && otherData.truckTypeResult != null && otherData.truckTypeResult.truckTypeList != null ? otherData.truckTypeResult.truckTypeList : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> usuallyList = usuallyData != null && usuallyData.getTruckTypeResult() != null && usuallyData.getTruckTypeResult().truckTypeList != null ? usuallyData.getTruckTypeResult().truckTypeList : new ArrayList<>();
        for (String item : otherList) {
            if (mUsuallyUseUufv.checkSelectedTruckTypeItemValid(item)) {
                result.add(item);
            }
        }
        for (String item : usuallyList) {
            if (!result.contains(item)) {
                result.add(item);
            }
        }

        return result;
    }

    private void initBottomBtnView(CancelAndConfirmBtn btnView) {
        // The cancel button acts as reset: it clears both views but leaves mCurrentSelectedData
        // alone, so a dismiss without confirm keeps the last committed selection.
        btnView.setCancelTxt("重置");
        btnView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "selection_cancel")
                        .region("screeningConditionsSelectPopup")
                        .track();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                mFilterEfpv.setSelectedData(null);
                mUsuallyUseUufv.setSelectedData(new UsuallyUseData());
            }
        });
        btnView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "selection_determine")
                        .region("screeningConditionsSelectPopup")
                        .track();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                // Saved with updateListView false because the views already show this data; the
                // shortcut view has no separate state to save, since its changes are merged into
                // the pick view by its listener.
                ExtraFilterData data = mFilterEfpv.getSelectedData();
                saveCurrentData(data, false);
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }

    /**
     * Same commit as the confirm button, without its tracking event, and also hides the soft
     * keyboard.
     */
    public void onConfirm() {
        ExtraFilterData data = mFilterEfpv.getSelectedData();
        saveCurrentData(data, false);
        onListenerCalled(TYPE_CONFIRM, null);
        hideKeyboard();
    }

    @Override
    public void onShow() {
        CMModuleHelper.getTracker().tap(mPageName,
                "picker_open")
                .param("picker_name", "filter")
                .track();
        // Reapplies the committed selection to both views, discarding uncommitted edits or a reset
        // from the previous opening.
        ExtraFilterData data = mCurrentSelectedData;
        saveCurrentData(data, true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200417);
    }

    @Override
    public void onDismiss() {
        CMModuleHelper.getTracker().tap(mPageName,
                "picker_close")
                .param("picker_name", "filter")
                .track();
        // Dismissing saves nothing; unconfirmed edits are overwritten on the next onShow.
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        hideKeyboard();
    }

    private void hideKeyboard() {
        UiTools.hideSoftInputWindow(mContext, mFilterEfpv);
    }

    private void onListenerCalled(int type, HashMap<String, String> map) {
        // With no listener registered, notifications are dropped.
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, map);
    }

    private void saveCurrentData(ExtraFilterData data, boolean updateListView) {
        // Null is ignored. With updateListView false only the stored state changes; with true the
        // pick view is refreshed and the shortcut view is then rebuilt from it.
        if (data == null) {
            return;
        }
        mCurrentSelectedData = data;
        // The null check lets setSelectedData and onShow run before createContentView; only the
        // stored state is updated then.
        if (updateListView && mFilterEfpv != null) {
            mFilterEfpv.setSelectedData(data);
            refreshUsuallyByExtraFilterData();
        }
    }

    private void refreshUsuallyByExtraFilterData() {
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        // A fresh UsuallyUseData means any shortcut state other than truck type and length is
        // cleared on each sync.
        UsuallyUseData usuallyUseData = new UsuallyUseData();
        usuallyUseData.setTruckTypeResult(extraFilterData.truckTypeResult);
        usuallyUseData.setTruckLengthResult(extraFilterData.truckLengthResult);
        mUsuallyUseUufv.setSelectedData(usuallyUseData);
    }
}
