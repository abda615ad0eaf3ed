/*
 * Builds the content view of the cargo-list filter picker: a capacity-assistant panel, a full
 * extra-filter view, a quick "usually used" filter and a reset/confirm button bar. The helper
 * keeps a committed selection in mCurrentSelectedData, apart from the draft the user edits in the
 * views. On confirm the draft becomes the committed selection, and on each show the committed
 * selection is pushed back into the views. Truck length and truck type are kept in step both ways
 * between the extra-filter view and the quick filter through their change listeners. An outer
 * DataChangeListener is told when the picker is shown, dismissed or confirmed.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.mb.lib.dialog.manager.service.DialogManagerService;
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
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.usually.UsuallyUseFilterView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 货源列表中其他选择项 的 选择器工具类，生成一个CONTENTVIEW
 * 包含： 运力助手 + 常用筛选 + 不常用筛选 + 底部按钮
 */
public class ExtraFilterPickerHelper extends BasePickerHelper implements IPickerHelperView<ExtraFilterData> {

    /**
     * Event codes passed as the first argument to the outer listener; every call in this class
     * passes null filter tags with them.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRM = 3;

    /**
     * Both views are assigned in createContentView and stay null until the content view is built.
     */
    private ExtraFilterPickView mFilterEfpv;
    private UsuallyUseFilterView mUsuallyUseUufv;

    private DataChangeListener mListener;
    private String mPageName;
    /**
     * Committed selection: the state returned by getSelectedData and restored into the views by
     * onShow; saveCurrentData replaces it as a whole.
     */
    private ExtraFilterData mCurrentSelectedData;
    /**
     * Caller-supplied configuration, applied in initExtraFilter after the all-modules default
     * builder.
     */
    private ExtraFilterPickBuilder mBuilder;

    /**
     * The page name keys the per-page defaults, the capacity-assistant switch and all tracking, so
     * a missing one fails fast. The committed selection is seeded with per-page defaults from
     * FilterDataHelper for seven sections, and searchOnlyResult starts as an empty object. No view
     * exists yet at this point.
     */
    public ExtraFilterPickerHelper(Context context, String pageName, ExtraFilterPickBuilder builder) {
        super(context);

        // TextUtils.isEmpty is true for both null and "", so both throw IllegalArgumentException.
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

    /**
     * Round-trips through JSON to hand out a deep copy, so a caller that edits the result cannot
     * change the committed selection.
     */
    @Override
    public ExtraFilterData getSelectedData() {
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentSelectedData),
                ExtraFilterData.class);
    }

    /**
     * Null is ignored. Otherwise the data is deep-copied and committed with refresh; before
     * createContentView runs, the copy is only stored and reaches the views at the next onShow.
     */
    @Override
    public void setSelectedData(ExtraFilterData data) {
        if (data == null) {
            return;
        }
        ExtraFilterData extraFilterData = JsonUtil.fromJson(JsonUtil.toJson(data), ExtraFilterData.class);
        saveCurrentData(extraFilterData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Extra filter is set up before the quick filter because the quick filter's listener reads
     * mFilterEfpv.
     */
    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_extra_filter, null);

        // 运力助手
        initCapacityView(contentView);
        // 其他筛选
        initExtraFilter(contentView.findViewById(R.id.efpv_filter));
        // 常用筛选
        initUsuallyUseFilter(contentView.findViewById(R.id.uufv_filter));
        // 底部按钮
        initBottomBtnView((CancelAndConfirmBtn) contentView.findViewById(R.id.cacb_btn));

        // The layout root must be a ListenedDrawLinearLayout, or this cast throws
        // ClassCastException.
        return (ListenedDrawLinearLayout) contentView;
    }

    private void initCapacityView(View contentView) {
        // "surround_cargolist" is looked up under "cargolist_arround"; any other page name is
        // passed as is. The panel is initialised and its exposure logged only when the switch is
        // on, otherwise it is set to GONE.
        boolean isCapacityAssistantGray = NewConfigUtil.isCapacityAssistantGray(mPageName.equals("surround_cargolist") ? "cargolist_arround":mPageName);
        CapacityAssistantView cavCapacity = contentView.findViewById(R.id.cav_capacity);
        cavCapacity.setVisibility(isCapacityAssistantGray ? View.VISIBLE : View.GONE);
        if (isCapacityAssistantGray) {
            cavCapacity.initData();
            YmmLogger.commonLog().page("cargolist").elementId("transport_assistant_view").param("current_page",mPageName).view().enqueue();
        }

        // Runs whether the panel is visible or not, through a call on the class rather than on the
        // instance.
        CapacityAssistantView.setSourcePage(mPageName);
    }

    /**
     * 其他筛选
     */
    private void initExtraFilter(ExtraFilterPickView extraFilterPickView) {
        mFilterEfpv = extraFilterPickView;

        // Default builder turns every module on; the caller's builder is then set on the same
        // view.
        mFilterEfpv.setBuilder(ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showUseCarTypeModule(true)
                .showCargoAttributionModule(true)
                .showMYBUniqModule(true));
        // 由外部传入个性化配置信息
        mFilterEfpv.setBuilder(mBuilder);

        // Any change in the extra-filter draft copies its truck length and type into the quick
        // filter; the event type and tags are not used.
        mFilterEfpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> filterTags) {
                refreshUsuallyByExtraFilterData();
            }
        });
    }

    /**
     * 初始化常用筛选，车长、车型筛选项与其他筛选同步
     */
    private void initUsuallyUseFilter(UsuallyUseFilterView usuallyUseFilterView) {
        mUsuallyUseUufv = usuallyUseFilterView;
        // 利用UsuallyUseFilterView 的 DataChangeListener 充当一个回调
        // selectedData 是 UsuallyUseData 只包含了 车长、车型
        mUsuallyUseUufv.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> filterTags) {
                // 用 UsuallyUseData 去替换 ExtraFilterData 对应的字段
                ExtraFilterData selectedData = mFilterEfpv.getSelectedData();

                // Missing result objects are created so the list assignment below cannot hit null.
                if (selectedData.truckLengthResult == null) {
                    selectedData.truckLengthResult = new TruckLengthResult();
                }
                selectedData.truckLengthResult.truckLengthList = getExtraTruckLengthList();

                if (selectedData.truckTypeResult == null) {
                    selectedData.truckTypeResult = new TruckTypeResult();
                }
                selectedData.truckTypeResult.truckTypeList = getExtraTruckTypeList();

                mFilterEfpv.setSelectedData(selectedData);
            }
        });

        mUsuallyUseUufv.init(mPageName);
    }

    /**
     * 合并车长项：其他筛选中常用筛选认为有效的项在前，再追加常用筛选中不重复的项
     */
    private List<String> getExtraTruckLengthList() {
        List<String> length = new ArrayList<>();

        List<String> onExtraList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        if (extraFilterData != null && extraFilterData.truckLengthResult != null && extraFilterData.truckLengthResult.truckLengthList != null) {
            onExtraList =  extraFilterData.truckLengthResult.truckLengthList;
        }

        List<String> onUsuallyList = new ArrayList<>();
        UsuallyUseData data = mUsuallyUseUufv.getSeletedData();
        if (data != null && data.getTruckLengthResult() != null && data.getTruckLengthResult().truckLengthList != null) {
            onUsuallyList = data.getTruckLengthResult().truckLengthList;
        }

        // 先遍历一次 其他筛选
        for (String item : onExtraList) {
            // Extra-filter items survive only if the quick filter reports them valid; repeats
            // inside the extra list are not removed here.
            if (mUsuallyUseUufv.checkSelectedTruckLengthItemValid(item)) {
                length.add(item);
            }
        }

        // 再遍历一次无重复的 常用筛选
        for (String item : onUsuallyList) {
            // Quick-filter items are appended in their own order, skipping any already present.
            if (!length.contains(item)) {
                length.add(item);
            }
        }

        return length;
    }

    /**
     * 合并车型项：其他筛选中常用筛选认为有效的项在前，再追加常用筛选中不重复的项
     */
    private List<String> getExtraTruckTypeList() {
        List<String> typeList = new ArrayList<>();

        List<String> onExtraList = new ArrayList<>();
        ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();
        if (extraFilterData != null && extraFilterData.truckTypeResult != null && extraFilterData.truckTypeResult.truckTypeList != null) {
            onExtraList = extraFilterData.truckTypeResult.truckTypeList;
        }

        List<String> onUsuallyList = new ArrayList<>();
        UsuallyUseData data = mUsuallyUseUufv.getSeletedData();
        if (data != null && data.getTruckTypeResult() != null && data.getTruckTypeResult().truckTypeList != null) {
            onUsuallyList = data.getTruckTypeResult().truckTypeList;
        }

        // 先遍历一次 其他筛选
        for (String item : onExtraList) {
            if (mUsuallyUseUufv.checkSelectedTruckTypeItemValid(item)) {
                typeList.add(item);
            }
        }

        // 再遍历一次无重复的 常用筛选
        for (String item : onUsuallyList) {
            if (!typeList.contains(item)) {
                typeList.add(item);
            }
        }

        return typeList;
    }

    /**
     * Cancel acts as a reset: it clears the extra-filter draft and empties the quick filter, but
     * leaves the committed selection and the outer listener untouched.
     */
    private void initBottomBtnView(CancelAndConfirmBtn cancelAndConfirmBtn) {
        // 重置和筛选按钮
        cancelAndConfirmBtn.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "selection_cancel").region("screeningConditionsSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);
                // 重置其他筛选与常用筛选
                mFilterEfpv.setSelectedData(null);

                // Resets with an empty UsuallyUseData object rather than null.
                mUsuallyUseUufv.setSelectedData(new UsuallyUseData());
            }
        });

        cancelAndConfirmBtn.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "selection_determine").region("screeningConditionsSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200417);

                // Draft is read from the view before hiding; if it is null, saveCurrentData keeps
                // the previous committed selection.
                final ExtraFilterData extraFilterData = mFilterEfpv.getSelectedData();

                hideView();
                // No refresh is needed because the views already show this data. The object from
                // the view is stored without a copy.
                saveCurrentData(extraFilterData, false);
                // 点击确定时统一发送回调
                onListenerCalled(TYPE_CONFIRM, null);
            }
        });
    }

    /**
     * Re-applies the committed selection, so edits left from a dismiss without confirm are
     * discarded. Views are refreshed before TYPE_DIALOG_SHOWN is sent.
     */
    @Override
    protected void onShow() {
        CMModuleHelper.getTracker().tap(mPageName, "picker_open")
                .param("picker_name", "filter")
                .track();
        saveCurrentData(mCurrentSelectedData, true);

        onListenerCalled(ExtraFilterPickerHelper.TYPE_DIALOG_SHOWN, null);

        //PV统计
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200417);
    }

    /**
     * Sends TYPE_DIALOG_DISMISS, then hides the soft keyboard bound to the extra-filter view.
     */
    @Override
    protected void onDismiss() {
        CMModuleHelper.getTracker().tap(mPageName, "picker_close")
                .param("picker_name", "filter")
                .track();

        onListenerCalled(ExtraFilterPickerHelper.TYPE_DIALOG_DISMISS, null);

        hideKeyboard();
    }

    private void hideKeyboard() {
        UiTools.hideSoftInputWindow(mContext, mFilterEfpv);
    }

    /**
     * Does nothing when no outer listener is registered.
     */
    private void onListenerCalled(int type, HashMap<String, String> filterTagMap) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, filterTagMap);
    }

    /**
     * Null input is ignored. The reference is stored as given, without copying. With callRefresh
     * the data is pushed into the extra-filter view and then mirrored into the quick filter; when
     * the view does not exist yet, only the stored value changes.
     */
    private void saveCurrentData(ExtraFilterData dataBundle, boolean callRefresh) {
        if (dataBundle == null) {
            return;
        }

        mCurrentSelectedData = dataBundle;
        if (callRefresh) {
            if (mFilterEfpv != null) {
                mFilterEfpv.setSelectedData(mCurrentSelectedData);
            } else {
                return;
            }

            refreshUsuallyByExtraFilterData();
        }
    }

    /**
     * 其他筛选变化时，常用筛选也同步
     */
    private void refreshUsuallyByExtraFilterData() {
        ExtraFilterData data = mFilterEfpv.getSelectedData();

        UsuallyUseData usuallyUseData = new UsuallyUseData();
        usuallyUseData.setTruckTypeResult(data.truckTypeResult);
        usuallyUseData.setTruckLengthResult(data.truckLengthResult);
        mUsuallyUseUufv.setSelectedData(usuallyUseData);
    }
}
