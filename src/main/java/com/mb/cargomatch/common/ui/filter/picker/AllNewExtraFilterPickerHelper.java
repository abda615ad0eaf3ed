/*
 * Runs a filter popup for a cargo list page. It holds the confirmed filter selection and builds
 * the popup content from three parts: an extra-filter pick view, a commonly-used filter view and a
 * reset/confirm button bar. It keeps the two filter views in step in both directions. A change in
 * the extra view is copied whole into the commonly-used view. A change in the commonly-used view
 * rebuilds each category list by merging both views, then pushes the result back into the extra
 * view. Confirming stores the extra view's selection and notifies the listener, while show and
 * dismiss notify with their own type codes. createContentView sets the view fields that the
 * confirm paths and merge helpers read, so it must run before them.
 */
package com.mb.cargomatch.common.ui.filter.picker;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.list.list.filter.CapacityAssistantView;
import com.mb.cargomatch.common.list.list.filter.TruckLengthAndTypeUtils;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.mb.cargomatch.common.ui.filter.data.FilterDataHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.multifilter.UsuallyUseData;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoAttributionResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoVolumeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.CargoWeightResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.LoadTimeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.SearchOnlyResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckLengthResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.TruckTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.UseCarTypeResult;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.data.source.FilterItemData;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview.AllNewExtraFilterPickView;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.mb.cargomatch.common.ui.filter.multifilter.usually.AllNewUsuallyUseFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ConfigDataHelper;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.cargomatch.common.utils.NewConfigUtil;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements the picker contract with ExtraFilterData as the selection type, and reuses the base
 * class's context and popup fields (mContext, mPopupWindow).
 */
public class AllNewExtraFilterPickerHelper extends BasePickerHelper implements IPickerHelperView<ExtraFilterData> {

    /**
     * Type codes sent as the first argument to DataChangeListener: 1 after the popup is shown, 2
     * when it is dismissed, 3 on confirm. Every call in this class passes a null data map, so
     * listeners must read the result through getSelectedData.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    //当前所在页面
    private String mPageName;
    //当前所选的数据
    private ExtraFilterData mCurrentSelectedData;
    //回调处理
    private DataChangeListener mListener;

    /**
     * Set in createContentView and null before it. Everything except saveCurrentData's guarded
     * push reads it without a null check.
     */
    private AllNewExtraFilterPickView mFilterEfpv;

    /**
     * Set in createContentView. The merge helpers and refreshUsuallyByExtraFilterData read it
     * without a null check.
     */
    private AllNewUsuallyUseFilterView mUsuallyUseUufv;
    /**
     * Handed to both filter views only when they are initialised, so setting it after
     * createContentView does not reach them. The confirm button reads it on each click to decide
     * whether to track the chosen conditions and whether to hide the popup.
     */
    private boolean isMultiSearchGray;
    /**
     * Builder supplied by the caller. initExtraFilter applies it to the extra view after a default
     * builder.
     */
    private ExtraFilterPickBuilder mBuilder;


    /**
     * @param context  上下文
     * @param pageName 调用筛选的页面名称
     */
    public AllNewExtraFilterPickerHelper(Context context, String pageName, ExtraFilterPickBuilder builder) {
        super(context);

        // Rejects a null or empty page name, because it keys every default selection list and
        // every tracking event below.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pageName should not be null ...");
        }

        this.mPageName = pageName;
        this.mBuilder = builder;

        // Starts from each category's per-page default list. cargoCapacityResult and moreResult
        // stay unset here, and searchOnlyResult starts empty.
        mCurrentSelectedData = new ExtraFilterData();

        mCurrentSelectedData.truckLengthResult = new TruckLengthResult();
        mCurrentSelectedData.truckLengthResult.truckLengthList = FilterDataHelper.INSTANCE.getTruckLengthDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.truckTypeResult = new TruckTypeResult();
        mCurrentSelectedData.truckTypeResult.truckTypeList = FilterDataHelper.INSTANCE.getTruckTypeDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.loadTimeResult = new LoadTimeResult();
        mCurrentSelectedData.loadTimeResult.loadTimeList = FilterDataHelper.INSTANCE.getLoadingTimeDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.cargoWeightResult = new CargoWeightResult();
        mCurrentSelectedData.cargoWeightResult.cargoWeightList = FilterDataHelper.INSTANCE.getCargoWeightDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.cargoTypeResult = new CargoTypeResult();
        mCurrentSelectedData.cargoTypeResult.cargoTypeList = FilterDataHelper.INSTANCE.getCargoTypeDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.useCarTypeResult = new UseCarTypeResult();
        mCurrentSelectedData.useCarTypeResult.useCarType = FilterDataHelper.INSTANCE.getUseCarTypeDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.cargoAttributionResult = new CargoAttributionResult();
        mCurrentSelectedData.cargoAttributionResult.cargoAttributionList = FilterDataHelper.INSTANCE.getCargoAttributionDefaultSeletedList(this.mPageName);

        mCurrentSelectedData.searchOnlyResult = new SearchOnlyResult();
    }

    /**
     * Must be called before createContentView for the views to receive the flag. Only the confirm
     * handler reads it later.
     */
    public void setMultiSearchGray(boolean isMultiSearchGray) {
        this.isMultiSearchGray = isMultiSearchGray;
    }

    /**
     * 获取筛选当前的数据
     *
     * @return data
     */
    @Override
    public ExtraFilterData getSelectedData() {
        // Round-trips the selection through JSON so the caller gets a separate copy, and edits to
        // the returned object do not change the stored selection.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData), ExtraFilterData.class);
    }

    /**
     * 设置默认选中的数据
     *
     * @param data 默认的数据
     */
    @Override
    public void setSelectedData(ExtraFilterData data) {
        if (data == null) {
            return;
        }

        // Stores a JSON copy so later changes to the caller's object do not leak in. Passing true
        // pushes it straight into the views once they exist.
        ExtraFilterData tmpData = JsonUtil.fromJson(JsonUtil.toJson(data), ExtraFilterData.class);

        saveCurrentData(tmpData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * The activity window's soft-input mode as captured in createContentView. onDismiss restores
     * it, and both steps are skipped when the context is not an Activity with a window.
     */
    private int softInputMode;

    @Override
    public ListenedDrawLinearLayout createContentView() {
        // When display scaling is active, mContext is replaced by a scaled proxy. The replacement
        // stays in the base field, so every later use of mContext in this class sees the proxy.
        if (ScaleDisplayUtils.isScaled()) {
            mContext = ScaleDisplayUtils.createScaledPluginContextProxy(mContext, PluginUtil.getPackageName());
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_allnew_extra_filter, null);
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            // The previous mode is saved first so onDismiss can put it back. While the popup is
            // open, the keyboard stays hidden and the window is not resized for it.
            softInputMode = ((Activity) mContext).getWindow().getAttributes().softInputMode;
            ((Activity) mContext).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        // The extra view is set up first, so mFilterEfpv already exists when the commonly-used
        // view is initialised. That view's listener reads mFilterEfpv through the merge helpers.
        initExtraFilter((AllNewExtraFilterPickView) contentView.findViewById(R.id.efpv_filter));
        initUsuallyUseFilter((AllNewUsuallyUseFilterView) contentView.findViewById(R.id.uufv_filter));
        initBottomBtnView((CancelAndConfirmBtn) contentView.findViewById(R.id.cacb_btn));

        // The layout root must be a ListenedDrawLinearLayout, or this cast throws.
        return (ListenedDrawLinearLayout) contentView;
    }

    /**
     * Shows the capacity assistant only when its switch is on for this page and the cargo
     * capacity/resort switch is off. When shown, it loads its data and logs a view event. The page
     * name "surround_cargolist" is mapped to "cargolist_arround" only for the switch lookup;
     * tracking and setSourcePage still use mPageName.
     */
    private void initCapacityView(View contentView) {
        final String original_page = mPageName.equals("surround_cargolist") ? "cargolist_arround" : mPageName;
        boolean isTransportScreenGray = NewConfigUtil.isCapacityAssistantGray(original_page);
        boolean isCargoAndResortScreenGray = ConfigDataHelper.INSTANCE.isCargoCapacityAndResortScreenGray();
        CapacityAssistantView caView = (CapacityAssistantView) contentView.findViewById(R.id.cav_capacity);
        caView.setVisibility(isTransportScreenGray && !isCargoAndResortScreenGray ? View.VISIBLE : View.GONE);
        if (isTransportScreenGray && !isCargoAndResortScreenGray) {
            caView.initData();
            NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(mContext, "cargolist", "transport_assistant_view", "transport_assistant_view" + mPageName)
                    .param("current_page", mPageName)
                    .track();
        }
        CapacityAssistantView.setSourcePage(mPageName);
    }

    //额外筛选
    private void initExtraFilter(AllNewExtraFilterPickView efpv) {
        mFilterEfpv = efpv;
        // The flag must be set before the builders are applied, which is why initialisation
        // follows setMultiSearchGray.
        efpv.setMultiSearchGray(isMultiSearchGray);
        // A default builder is applied first for this page, enabling every module except the MYB
        // one. The builder passed to the constructor is applied right after it.
        mFilterEfpv.setBuilder(ExtraFilterPickBuilder
                .getBuilder()
                .setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showCargoCapacityModule(true)
                .showCargoTypeModule(true)
                .showUseCarTypeModule(true)
                .showCargoAttributionModule(true)
                .showMYBUniqModule(false));

        mFilterEfpv.setBuilder(mBuilder);

        // Any change in the extra view, whatever its type, copies the extra view's whole current
        // selection into the commonly-used view.
        mFilterEfpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {
                refreshUsuallyByExtraFilterData();
            }
        });
    }

    //常用筛选
    private void initUsuallyUseFilter(AllNewUsuallyUseFilterView uufv) {
        mUsuallyUseUufv = uufv;
        uufv.setMultiSearchGray(isMultiSearchGray);
        // When the commonly-used view changes, seven categories are rebuilt by merging both views
        // and written back into the extra view. Cargo attribution and search-only are left as read
        // from the extra view.
        uufv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {
                // Null result objects are replaced with empty ones so the merged lists can be
                // assigned. Each getExtra helper re-reads both views itself instead of using this
                // object.
                ExtraFilterData tExtraFilterData = mFilterEfpv.getSelectedData();
                if (tExtraFilterData.truckLengthResult == null) {
                    tExtraFilterData.truckLengthResult = new TruckLengthResult();
                }
                tExtraFilterData.truckLengthResult.truckLengthList = getExtraTruckLengthList();
                if (tExtraFilterData.truckTypeResult == null) {
                    tExtraFilterData.truckTypeResult = new TruckTypeResult();
                }
                tExtraFilterData.truckTypeResult.truckTypeList = getExtraTruckTypeList();
                if (tExtraFilterData.cargoWeightResult == null) {
                    tExtraFilterData.cargoWeightResult = new CargoWeightResult();
                }
                tExtraFilterData.cargoWeightResult.cargoWeightList = getExtraWeightList();
                if (tExtraFilterData.cargoCapacityResult == null) {
                    tExtraFilterData.cargoCapacityResult = new CargoVolumeResult();
                }
                // Only oldCargoVolumeList is written for capacity, matching the list the capacity
                // merge reads.
                tExtraFilterData.cargoCapacityResult.oldCargoVolumeList = getExtraCapacityList();
                if (tExtraFilterData.loadTimeResult == null) {
                    tExtraFilterData.loadTimeResult = new LoadTimeResult();
                }
                tExtraFilterData.loadTimeResult.loadTimeList = getExtraLoadTimeList();
                if (tExtraFilterData.useCarTypeResult == null) {
                    tExtraFilterData.useCarTypeResult = new UseCarTypeResult();
                }
                tExtraFilterData.useCarTypeResult.useCarType = getExtraUseCarTypeList();
                if (tExtraFilterData.cargoTypeResult == null) {
                    tExtraFilterData.cargoTypeResult = new CargoTypeResult();
                }
                tExtraFilterData.cargoTypeResult.cargoTypeList = getExtraCargoTypeList();
                mFilterEfpv.setSelectedData(tExtraFilterData);
            }
        });
        // Runs after the listener is attached, so changes made during init are forwarded to the
        // extra view.
        uufv.init(mPageName);
    }


    /**
     * Merges truck lengths. It keeps, in order, the extra view's items that the commonly-used view
     * accepts as valid, then appends commonly-used items not already present. Example: extra [A,
     * B] with B invalid and commonly-used [C, A] gives [A, C].
     */
    private List<String> getExtraTruckLengthList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.truckLengthResult != null && extraFilterData.truckLengthResult.truckLengthList != null ? extraFilterData.truckLengthResult.truckLengthList : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getTruckLengthResult() != null && usuallyData.getTruckLengthResult().truckLengthList != null ? usuallyData.getTruckLengthResult().truckLengthList : new ArrayList<>();
        for (String item : tExtraList) {
            if (mUsuallyUseUufv.checkSelectedTruckLengthItemValid(item)) {
                resultList.add(item);
            }
        }
        for (String item : tUsuallyList) {
            if (!resultList.contains(item)) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * Merges truck types with the same rule as truck length: valid extra items first, then new
     * commonly-used items.
     */
    private List<String> getExtraTruckTypeList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.truckTypeResult != null && extraFilterData.truckTypeResult.truckTypeList != null ? extraFilterData.truckTypeResult.truckTypeList : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getTruckTypeResult() != null && usuallyData.getTruckTypeResult().truckTypeList != null ? usuallyData.getTruckTypeResult().truckTypeList : new ArrayList<>();
        for (String item : tExtraList) {
            if (mUsuallyUseUufv.checkSelectedTruckTypeItemValid(item)) {
                resultList.add(item);
            }
        }
        for (String item : tUsuallyList) {
            if (!resultList.contains(item)) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * Merges cargo weights by the shared rule, with one extra step. When the commonly-used view
     * has a selection and the extra view holds exactly one item that is not a key in the weight
     * section's source data, that item is dropped first. Example: extra [x] with x not a source
     * key and commonly-used [k1] gives [k1]. Extra [x] with commonly-used [] gives [x] if x is
     * valid.
     */
    private List<String> getExtraWeightList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.cargoWeightResult != null && extraFilterData.cargoWeightResult.cargoWeightList != null ? extraFilterData.cargoWeightResult.cargoWeightList : new ArrayList<>();
        // Collects every key the weight section offers, so a lone selected value can be checked
        // against them.
        List<String> extraAllWeightList = new ArrayList<>();
        if (mFilterEfpv != null
                && mFilterEfpv.getmCargoWeightCwwisv() != null
                && mFilterEfpv.getmCargoWeightCwwisv().getSourceData() != null) {
            for (FilterItemData item : mFilterEfpv.getmCargoWeightCwwisv().getSourceData()) {
                extraAllWeightList.add(item.key);
            }
        }
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getTruckWeightResult() != null && usuallyData.getTruckWeightResult().cargoWeightList != null ? usuallyData.getTruckWeightResult().cargoWeightList : new ArrayList<>();
        if (tUsuallyList != null && tUsuallyList.size() > 0) {
            if (tExtraList.size() == 1 && !extraAllWeightList.contains(tExtraList.get(0))) {
                tExtraList.clear();
            }
        }
        for (String item : tExtraList) {
            if (mUsuallyUseUufv.checkSelectedWeightItemValid(item)) {
                resultList.add(item);
            }
        }
        if (tUsuallyList != null) {
            for (String item : tUsuallyList) {
                if (!resultList.contains(item)) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }


    /**
     * Merges cargo capacity using oldCargoVolumeList with the same rule as weight. A single extra
     * item outside the capacity section's source keys is dropped whenever the commonly-used view
     * has any capacity selected.
     */
    private List<String> getExtraCapacityList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.cargoCapacityResult != null && extraFilterData.cargoCapacityResult.oldCargoVolumeList != null ? extraFilterData.cargoCapacityResult.oldCargoVolumeList : new ArrayList<>();
        List<String> extraAllCapacityList = new ArrayList<>();
        if (mFilterEfpv != null
                && mFilterEfpv.getmCargoCapacityCwwisv() != null
                && mFilterEfpv.getmCargoCapacityCwwisv().getSourceData() != null) {
            for (FilterItemData item : mFilterEfpv.getmCargoCapacityCwwisv().getSourceData()) {
                extraAllCapacityList.add(item.key);
            }
        }
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getTruckCapacityResult() != null && usuallyData.getTruckCapacityResult().oldCargoVolumeList != null ? usuallyData.getTruckCapacityResult().oldCargoVolumeList : new ArrayList<>();
        if (tUsuallyList != null && tUsuallyList.size() > 0) {
            if (tExtraList.size() == 1 && !extraAllCapacityList.contains(tExtraList.get(0))) {
                tExtraList.clear();
            }
        }
        for (String item : tExtraList) {
            if (mUsuallyUseUufv.checkSelectedCapacityItemValid(item)) {
                resultList.add(item);
            }
        }
        if (tUsuallyList != null) {
            for (String item : tUsuallyList) {
                if (!resultList.contains(item)) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }

    /**
     * Merges loading times with the shared rule: valid extra items first, then commonly-used items
     * not yet present.
     */
    private List<String> getExtraLoadTimeList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.loadTimeResult != null && extraFilterData.loadTimeResult.loadTimeList != null ? extraFilterData.loadTimeResult.loadTimeList : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getLoadTimeResult() != null && usuallyData.getLoadTimeResult().loadTimeList != null ? usuallyData.getLoadTimeResult().loadTimeList : new ArrayList<>();
        for (String item : tExtraList) {
            if (mUsuallyUseUufv.checkSelectedLoadTimeItemValid(item)) {
                resultList.add(item);
            }
        }
        for (String item : tUsuallyList) {
            if (!resultList.contains(item)) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    /**
     * Use-car type reverses the priority. Commonly-used items, deduplicated, win outright, and
     * valid extra items are used only when the commonly-used view gives none. Example:
     * commonly-used [B] with extra [A] gives [B]; commonly-used [] with extra [A] valid gives [A].
     */
    private List<String> getExtraUseCarTypeList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.useCarTypeResult != null && extraFilterData.useCarTypeResult.useCarType != null ? extraFilterData.useCarTypeResult.useCarType : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getUseCarTypeResult() != null && usuallyData.getUseCarTypeResult().useCarType != null ? usuallyData.getUseCarTypeResult().useCarType : new ArrayList<>();
        for (String item : tUsuallyList) {
            if (!resultList.contains(item)) {
                resultList.add(item);
            }
        }
        if (resultList.size() == 0) {
            for (String item : tExtraList) {
                if (mUsuallyUseUufv.checkSelectedUseCarTypeItemValid(item)) {
                    resultList.add(item);
                }
            }
        }
        return resultList;
    }

    /**
     * Merges cargo types with the shared rule: valid extra items first, then commonly-used items
     * not yet present.
     */
    private List<String> getExtraCargoTypeList() {
        List<String> resultList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        List<String> tExtraList = extraFilterData != null && extraFilterData.cargoTypeResult != null && extraFilterData.cargoTypeResult.cargoTypeList != null ? extraFilterData.cargoTypeResult.cargoTypeList : new ArrayList<>();
        UsuallyUseData usuallyData = mUsuallyUseUufv.getSeletedData();
        List<String> tUsuallyList = usuallyData != null && usuallyData.getCargoTypeResult() != null && usuallyData.getCargoTypeResult().cargoTypeList != null ? usuallyData.getCargoTypeResult().cargoTypeList : new ArrayList<>();
        for (String item : tExtraList) {
            if (mUsuallyUseUufv.checkSelectedCargoTypeItemValid(item)) {
                resultList.add(item);
            }
        }
        for (String item : tUsuallyList) {
            if (!resultList.contains(item)) {
                resultList.add(item);
            }
        }
        return resultList;
    }

    //底部按钮区
    private void initBottomBtnView(CancelAndConfirmBtn caabView) {
        // The cancel button works as a reset, labelled "重置".
        caabView.setCancelTxt("重置");
        // Reset only clears the two views. It does not touch mCurrentSelectedData or notify the
        // listener, so the stored selection changes only through a confirm path or
        // setSelectedData.
        caabView.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "selection_cancel")
                        .region("screeningConditionsSelectPopup")
                        .track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                //将默认值设置为空，则筛选框会自动将默认值读取出来进行显示
                mFilterEfpv.setSelectedData(null);
                // An empty UsuallyUseData clears every commonly-used selection.
                mUsuallyUseUufv.setSelectedData(new UsuallyUseData());
            }
        });
        caabView.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In multi-search mode the tap event also carries the chosen conditions as JSON,
                // or the string "null" when none are set.
                if (isMultiSearchGray) {
                    CMModuleHelper.getTracker().tap(mPageName, "selection_determine")
                            .region("screeningConditionsSelectPopup")
                            .param("queryCondition", getChosenParam())
                            .track();
                } else {
                    CMModuleHelper.getTracker().tap(mPageName, "selection_determine")
                            .region("screeningConditionsSelectPopup")
                            .track();
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                // The selection is read from the extra view before the popup is hidden. Only
                // multi-search mode hides it here; otherwise closing is left to other code.
                ExtraFilterData selData = mFilterEfpv.getSelectedData();
                if (isMultiSearchGray) {
                    //点确定即隐藏多选框
                    hideView();
                }
                // Passes false because the views already show this selection. The listener then
                // gets TYPE_CONFIRM with a null map.
                saveCurrentData(selData, false);
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }

    /**
     * Builds the tracking map from the stored selection, not the views. Each non-empty category is
     * joined with commas under its own key, and weight and volume also record whether the joined
     * range counts as custom. Use-car type and more both write "only_lclcargo", so when both are
     * present the more list overwrites it. Every getSelectedData call here makes a fresh JSON
     * copy.
     */
    private String getChosenParam() {
        Map<String, String> chosenHashMap = new HashMap<>();
        if (getSelectedData().cargoWeightResult != null && CollectionUtil.isNotEmpty(getSelectedData().cargoWeightResult.cargoWeightList)) {
            String rangeTruckWeight = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().cargoWeightResult.cargoWeightList);
            chosenHashMap.put("rangeTruckWeight", rangeTruckWeight);
            //自定义载重
            String recordWeight = String.valueOf(TruckLengthAndTypeUtils.isCustomCargoWeight(rangeTruckWeight));
            chosenHashMap.put("isCustom_weightRange", recordWeight);
        }
        if (getSelectedData().truckTypeResult != null && CollectionUtil.isNotEmpty(getSelectedData().truckTypeResult.truckTypeList)) {
            chosenHashMap.put("truck_type", ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().truckTypeResult.truckTypeList));
        }
        if (getSelectedData().truckLengthResult != null && CollectionUtil.isNotEmpty(getSelectedData().truckLengthResult.truckLengthList)) {
            chosenHashMap.put("truck_len", ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().truckLengthResult.truckLengthList));
        }
        if (getSelectedData().cargoTypeResult != null && CollectionUtil.isNotEmpty(getSelectedData().cargoTypeResult.cargoTypeList)) {
            chosenHashMap.put("cargoCategoryList", ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().cargoTypeResult.cargoTypeList));
        }
        // Volume is reported from getFinalCargoVolumeList, not from the oldCargoVolumeList that
        // the merge writes.
        if (getSelectedData().cargoCapacityResult != null && CollectionUtil.isNotEmpty(getSelectedData().cargoCapacityResult.getFinalCargoVolumeList())) {
            String rangeTruckVolume = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().cargoCapacityResult.getFinalCargoVolumeList());
            chosenHashMap.put("rangeTruckVolume", rangeTruckVolume);
            //自定义载方
            String recordCapcity = String.valueOf(TruckLengthAndTypeUtils.isCustomCargoVolume(rangeTruckVolume));
            chosenHashMap.put("isCustom_volumeRange", recordCapcity);
        }
        if (getSelectedData().loadTimeResult != null && CollectionUtil.isNotEmpty(getSelectedData().loadTimeResult.loadTimeList)) {
            chosenHashMap.put("loadDateTimeType", ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().loadTimeResult.loadTimeList));
        }
        if (getSelectedData().useCarTypeResult != null && CollectionUtil.isNotEmpty(getSelectedData().useCarTypeResult.useCarType)) {
            chosenHashMap.put("only_lclcargo", ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().useCarTypeResult.useCarType));
        }
        if (getSelectedData().moreResult != null && CollectionUtil.isNotEmpty(getSelectedData().moreResult.moreList)) {
            chosenHashMap.put("only_lclcargo", ListConvertHelper.INSTANCE.convertStringList2StringWithComma(getSelectedData().moreResult.moreList));
        }

        // An empty map is reported as the literal string "null" rather than as "{}".
        if (chosenHashMap.isEmpty()) {
            return "null";
        }

        return JsonUtil.toJson(chosenHashMap);
    }

    /**
     * Same store-and-notify as the confirm button, without tracking or hiding the popup, and it
     * also hides the keyboard. It needs createContentView to have run, since it reads mFilterEfpv
     * directly.
     */
    public void onConfirm() {
        ExtraFilterData selData = mFilterEfpv.getSelectedData();
        saveCurrentData(selData, false);
        onListenerCalled(TYPE_CONFIRM, null);
        hideKeyboard();
    }

    /**
     * Stores the given selection without reading or updating the views. A null selection is
     * ignored by saveCurrentData, but the listener is still notified with TYPE_CONFIRM.
     */
    public void confirmForCross(ExtraFilterData selData) {
        saveCurrentData(selData, false);
        onListenerCalled(TYPE_CONFIRM, null);
    }

    /**
     * Each time the popup opens, the stored selection is pushed back into both views, so reset or
     * edits from an earlier opening that were never confirmed are replaced. The listener then gets
     * TYPE_DIALOG_SHOWN.
     */
    @Override
    public void onShow() {
        CMModuleHelper.getTracker().tap(mPageName, "picker_open")
                .param("picker_name", "filter")
                .region("content")
                .track();
        saveCurrentData(mCurrentSelectedData, true);
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200417);
    }

    /**
     * Notifies TYPE_DIALOG_DISMISS, hides the keyboard, restores the soft-input mode saved in
     * createContentView and drops the base class's popup reference.
     */
    @Override
    public void onDismiss() {
        CMModuleHelper.getTracker().tap(mPageName, "picker_close")
                .param("picker_name", "filter")
                .track();
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
        hideKeyboard();
        if (mContext instanceof Activity && ((Activity) mContext).getWindow() != null) {
            ((Activity) mContext).getWindow().setSoftInputMode(softInputMode);
        }
        mPopupWindow = null;
    }

    /**
     * Uses the extra view to hide the soft keyboard, so it needs that view to exist.
     */
    private void hideKeyboard() {
        UiTools.hideSoftInputWindow(mContext, mFilterEfpv);
    }

    /**
     * A missing listener is allowed, and events are then dropped. The data map is passed through
     * unchanged, and it is null in every call in this class.
     */
    private void onListenerCalled(int type, HashMap<String, String> data) {
        if (mListener == null) {
            return;
        }

        mListener.OnDataChanged(type, data);
    }

    /**
     * Ignores null. Otherwise it stores the object itself, not a copy. With updateImediate it also
     * shows the selection in the extra view and mirrors it to the commonly-used view. Before
     * createContentView only the stored value changes, and onShow applies it later.
     */
    private void saveCurrentData(ExtraFilterData data, boolean updateImediate) {
        if (data == null) {
            return;
        }

        mCurrentSelectedData = data;
        if (updateImediate && mFilterEfpv != null) {
            mFilterEfpv.setSelectedData(data);

            refreshUsuallyByExtraFilterData();
        }
    }

    /**
     * Builds a fresh UsuallyUseData from the extra view's current results for seven categories and
     * replaces the commonly-used view's selection with it. Cargo attribution and search-only are
     * not passed on.
     */
    private void refreshUsuallyByExtraFilterData() {
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        UsuallyUseData usuallyUseData = new UsuallyUseData();
        usuallyUseData.setTruckTypeResult(extraFilterData.truckTypeResult);
        usuallyUseData.setTruckLengthResult(extraFilterData.truckLengthResult);
        usuallyUseData.setTruckWeightResult(extraFilterData.cargoWeightResult);
        usuallyUseData.setTruckCapacityResult(extraFilterData.cargoCapacityResult);
        usuallyUseData.setLoadTimeResult(extraFilterData.loadTimeResult);
        usuallyUseData.setUseCarTypeResult(extraFilterData.useCarTypeResult);
        usuallyUseData.setCargoTypeResult(extraFilterData.cargoTypeResult);
        mUsuallyUseUufv.setSelectedData(usuallyUseData);
    }

}
