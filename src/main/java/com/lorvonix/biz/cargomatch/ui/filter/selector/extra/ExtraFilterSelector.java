/*
 * A "筛选" text button that opens the extra-filter panel through ExtraFilterPickerHelper and
 * persists the chosen ExtraFilterData for each page in CMModuleHelper storage. init(pageName) must
 * run first: it builds the helper with page-specific modules, restores the saved selection and
 * wires up clicks. The helper reports back through OnDataChanged. Type 3 forwards the change to
 * the outer listener, saves it unless saving is cancelled, and refreshes the selected look; types
 * 1 and 2 only adjust the selected look. The button stays selected while the panel shows, and
 * otherwise only when some filter list in the selection is non-empty.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.picker.ExtraFilterPickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.selector.BaseSelector;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.Map;

/**
 * desc: 额外的选择器
 */
public class ExtraFilterSelector extends BaseSelector implements View.OnClickListener, DataChangeListener, ISelectorView {

    /**
     * mHelper is null until init runs, so every method that reads it needs init to have been
     * called first.
     */
    private ExtraFilterPickerHelper mHelper;
    private String mPageName;

    /**
     * The outer listener receives only type 3 changes, passed through unchanged.
     */
    private DataChangeListener mListener;

    @Override
    public Object getSelectedData() {
        return getSelectedFilterData();
    }

    @Override
    public void setSelectedData(Object data) {
        // Passing anything other than an ExtraFilterData (or null) throws ClassCastException.
        setSelectedData((ExtraFilterData) data);
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {
    }

    /**
     * When true, selections still reach the helper, but storage keeps the last persisted value, so
     * backToSavedData can return to it.
     */
    private boolean isCancelSave = false;

    public void setCancelSave(boolean isCancelSave) {
        this.isCancelSave = isCancelSave;
    }

    public ExtraFilterSelector(Context context) {
        this(context, null);
    }

    public ExtraFilterSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtraFilterSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(String pageName) {
        mPageName = pageName;
        Context context;
        // A scaled plugin context is used only when the user is logged in and display scaling is
        // on; otherwise the view's own context is used.
        context = ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && ScaleDisplayUtils.isScaled() ?
                ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName()) : getContext();
        // getBuilderByPageName reads mPageName for setPageName, so mPageName must be assigned
        // before this call.
        mHelper = new ExtraFilterPickerHelper(context, pageName, getBuilderByPageName(pageName));
        mHelper.setDataChangedListener(this);
        // Returns null when nothing has been saved for this page, and that null goes to the helper
        // unchanged.
        ExtraFilterData storageData = CMModuleHelper.getStorage().get(getStorageKey(), ExtraFilterData.class);
        mHelper.setSelectedData(storageData);
        refreshSelectedState();
        setOnClickListener(this);
        setText("筛选");
    }

    public ExtraFilterData getSelectedFilterData() {
        return mHelper.getSelectedData();
    }

    /**
     * Persists after updating the helper, so storage receives the helper's view of the data rather
     * than the argument itself.
     */
    public void setSelectedData(ExtraFilterData filterData) {
        mHelper.setSelectedData(filterData);
        // 未取消保存时持久化当前筛选
        if (!isCancelSave) {
            CMModuleHelper.getStorage().put(getStorageKey(), getSelectedFilterData());
        }
        refreshSelectedState();
    }


    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Any type other than 1, 2 or 3 is ignored.
     */
    @Override
    public void OnDataChanged(int type, Map<String, String> map) {
        switch (type) {
            case 3:
                onListenerCalled(type, map);
                // 未取消保存时持久化当前筛选
                if (!isCancelSave) {
                    CMModuleHelper.getStorage().put(getStorageKey(), getSelectedFilterData());
                }
                refreshSelectedState();
                break;
            case 1:
                setSelected(true);
                break;
            case 2:
                refreshSelectedState();
                break;
        }
    }

    private void onListenerCalled(int type, Map<String, String> map) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, map);
    }

    /**
     * Falls back to an empty ExtraFilterData when nothing is stored. Because it goes through
     * setSelectedData, the value is written back to storage unless saving is cancelled.
     */
    public void backToSavedData() {
        ExtraFilterData filterData = CMModuleHelper.getStorage().get(getStorageKey(), ExtraFilterData.class);
        setSelectedData(filterData == null ? new ExtraFilterData() : filterData);
    }

    /**
     * For example,
     * "com.lorvonix.biz.cargomatch.ui.filter.selector.extra.ExtraFilterSelector_cargolist_extra_filters".
     * Because it uses getClass(), subclasses get separate keys, and renaming the class or package
     * loses saved filters.
     */
    private String getStorageKey() {
        return getClass().getName() + "_" + mPageName + "_" + "extra_filters";
    }


    @Override
    public void onClick(View view) {
        // Clicks while the panel is open are ignored, with no tracking event and no toggle.
        if (mHelper.isShowing()) {
            return;
        }
        CMModuleHelper.getTracker().tap(mPageName, "screen")
                .region("cargoScreeningConditions")
                .param("condition", "filter")
                .track();
        mHelper.toggle(this);
    }

    /**
     * While the panel is open the button is always selected. Otherwise, for example, data whose
     * only non-empty list is truckTypeList ["5"] still shows as selected, and null data shows as
     * unselected.
     */
    private void refreshSelectedState() {
        if (mHelper.isShowing()) {
            setSelected(true);
            return;
        }
        ExtraFilterData extraFilterData = getSelectedFilterData();
        if (extraFilterData == null) {
            setSelected(false);
            return;
        }
        setSelected((extraFilterData.truckLengthResult != null && CollectionUtil.isNotEmpty(extraFilterData.truckLengthResult.truckLengthList))
                || (extraFilterData.truckTypeResult != null && CollectionUtil.isNotEmpty(extraFilterData.truckTypeResult.truckTypeList))
                || (extraFilterData.loadTimeResult != null && CollectionUtil.isNotEmpty(extraFilterData.loadTimeResult.loadTimeList))
                || (extraFilterData.cargoWeightResult != null && CollectionUtil.isNotEmpty(extraFilterData.cargoWeightResult.cargoWeightList))
                || (extraFilterData.cargoTypeResult != null && CollectionUtil.isNotEmpty(extraFilterData.cargoTypeResult.cargoTypeList))
                || (extraFilterData.useCarTypeResult != null && CollectionUtil.isNotEmpty(extraFilterData.useCarTypeResult.useCarType))
                || (extraFilterData.cargoAttributionResult != null && CollectionUtil.isNotEmpty(extraFilterData.cargoAttributionResult.cargoAttributionList))
                || (extraFilterData.searchOnlyResult != null && CollectionUtil.isNotEmpty(extraFilterData.searchOnlyResult.searchOnlyList)));
    }


    /**
     * Starts with every module on except cargo attribution and cold-storage, then adjusts for
     * known page names. Any other page keeps these defaults.
     */
    private ExtraFilterPickBuilder getBuilderByPageName(String pageName) {
        ExtraFilterPickBuilder builder = ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showCargoTypeModule(true)
                .showUseCarTypeModule(true)
                .showMYBUniqModule(true);
        switch (pageName) {
            case "cold_storage_cargo_list":
                builder.showMYBUniqModule(false).showTruckTypeModule(false).showColdUniqModule(true);
                break;
            case "cashback_cargolist":
                // 优返货源不显示用车要求、货源归属等模块
                builder.showUseCarTypeModule(false).showCargoAttributionModule(false).showMYBUniqModule(false);
                break;
            case "whole_goods_list":
                // 全部整车货源不显示用车要求
                builder.showUseCarTypeModule(false);
                break;
            case "surround_cargolist":
            case "cargolist":
                builder.showCargoAttributionModule(true);
                break;
            case "industry_cargolist":
            case "agriculture_cargolist":
                builder.showCargoTypeModule(false).showCargoAttributionModule(false);
                break;
            case "Terminal_clicent_list":
                builder.showCargoAttributionModule(false);
                break;
            default:
                break;
        }
        return builder;
    }


}
