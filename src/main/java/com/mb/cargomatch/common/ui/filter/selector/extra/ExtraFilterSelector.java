/*
 * A "筛选" filter button that opens an extra-filter picker, chooses that picker's modules from the
 * page name, and keeps the chosen filters across sessions. init(String) must run first: it builds
 * the ExtraFilterPickerHelper, loads the stored ExtraFilterData into it and sets the highlight.
 * The helper reports back through OnDataChanged. Code 1 highlights the button, code 2 recomputes
 * the highlight, and code 3 forwards to the outer listener, saves unless isCancelSave is set, and
 * recomputes. Data is stored under a key built from the class name and page name, in user storage
 * for "Selectiver_list" and in module storage otherwise.
 */
package com.mb.cargomatch.common.ui.filter.selector.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvonix.biz.cargomatch.util.modulehelper.storage.CMStorageHelper;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.mb.cargomatch.common.ui.filter.picker.ExtraFilterPickerHelper;
import com.mb.cargomatch.common.ui.filter.selector.BaseSelector;
import com.mb.cargomatch.common.utils.PluginUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

import java.util.Map;

public class ExtraFilterSelector extends BaseSelector implements View.OnClickListener,
        DataChangeListener, ISelectorView<ExtraFilterData> {

    /**
     * Created in init; every data, click and highlight method dereferences it.
     */
    private ExtraFilterPickerHelper mHelper;

    private String mPageName;

    private DataChangeListener mListener;

    /**
     * When true, neither setSelectedData nor a confirm from the picker writes storage. The stored
     * copy then stays at its last saved value, which backToSavedData restores.
     */
    public void setCancelSave(boolean cancelSave) {
        this.isCancelSave = cancelSave;
    }

    private boolean isCancelSave;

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
        // The scaled context is used only when the user is logged in and display scaling is
        // active; otherwise the view's own context is used.
        if (ApiManager.getImpl(AccountService.class).isLogin(ContextUtil.get()) && (ScaleDisplayUtils.isScaled())) {
            // 登录用户使用字体大小(缩放)
            context = ScaleDisplayUtils.createScaledPluginContextProxy(getContext(), PluginUtil.getPackageName());
        } else {
            context = getContext();
        }
        // getBuilderByPageName reads mPageName for setPageName, so mPageName has to be assigned
        // above before this line.
        mHelper = new ExtraFilterPickerHelper(context, mPageName, getBuilderByPageName(pageName));
        mHelper.setDataChangedListener(this);
        mHelper.setSelectedData(getSavedData());
        // Stored data may already contain filters, so the highlight is computed right after
        // loading rather than left at its default.
        refreshSelectedState();
        setOnClickListener(this);
        setText("筛选");
    }

    @Override
    public ExtraFilterData getSelectedData() {
        return mHelper.getSelectedData();
    }

    @Override
    public void setSelectedData(ExtraFilterData data) {
        // The helper is updated before saving because saveData reads the data back through
        // getSelectedData.
        mHelper.setSelectedData(data);
        if (!isCancelSave) {
            saveData();
        }
        refreshSelectedState();
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void OnDataChanged(int type, Map<String, String> extraData) {
        // Any code other than 1, 2 or 3 is ignored, and only code 3 reaches the outer listener.
        switch (type) {
            // picker shown
            case 1:
                setSelected(true);
                break;
            // picker dismissed
            case 2:
                refreshSelectedState();
                break;
            // picker confirmed or reset
            case 3:
                // The outer listener is called before the data is saved and before the highlight
                // is refreshed.
                onListenerCalled(type, extraData);
                if (!isCancelSave) {
                    saveData();
                }
                refreshSelectedState();
                break;
        }
    }

    private void onListenerCalled(int type, Map<String, String> extraData) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, extraData);
    }

    /**
     * Falls back to an empty ExtraFilterData when nothing is stored, which clears every filter. It
     * goes through setSelectedData, so it also saves unless isCancelSave is set.
     */
    public void backToSavedData() {
        ExtraFilterData data = getSavedData();
        if (data == null) {
            data = new ExtraFilterData();
        }
        setSelectedData(data);
    }

    @Override
    public void onClick(View v) {
        // A tap while the picker is open is ignored and not tracked.
        if (mHelper.isShowing()) {
            return;
        }
        CMModuleHelper.getTracker()
                .tap(mPageName,"screen")
                .region("cargoScreeningConditions")
                .param("condition", "filter")
                .track();
        mHelper.toggle(this);
    }

    /**
     * While the picker is showing the button stays selected whatever the data holds. Otherwise it
     * is selected if any of the eight result lists is non-empty, e.g. only loadTimeList holding
     * one entry still gives true, while all-null results give false.
     */
    private void refreshSelectedState() {
        if (mHelper.isShowing()) {
            setSelected(true);
        } else {
            ExtraFilterData selectedData = getSelectedData();
            if (selectedData == null) {
                setSelected(false);
            } else {
                // selected as soon as any filter has a value
                boolean selected = false;
                selected |= (selectedData.truckLengthResult != null
                        && CollectionUtil.isNotEmpty(selectedData.truckLengthResult.truckLengthList));

                selected |= (selectedData.truckTypeResult != null
                        && CollectionUtil.isNotEmpty(selectedData.truckTypeResult.truckTypeList));

                selected |= (selectedData.loadTimeResult != null
                        && CollectionUtil.isNotEmpty(selectedData.loadTimeResult.loadTimeList));

                selected |= (selectedData.cargoWeightResult != null
                        && CollectionUtil.isNotEmpty(selectedData.cargoWeightResult.cargoWeightList));

                selected |= (selectedData.cargoTypeResult != null
                        && CollectionUtil.isNotEmpty(selectedData.cargoTypeResult.cargoTypeList));

                selected |= (selectedData.useCarTypeResult != null
                        && CollectionUtil.isNotEmpty(selectedData.useCarTypeResult.useCarType));

                selected |= (selectedData.cargoAttributionResult != null
                        && CollectionUtil.isNotEmpty(selectedData.cargoAttributionResult.cargoAttributionList));

                selected |= (selectedData.searchOnlyResult != null
                        && CollectionUtil.isNotEmpty(selectedData.searchOnlyResult.searchOnlyList));

                setSelected(selected);
            }
        }
    }

    /**
     * Starts with the common modules turned on, then adjusts by page, e.g. "industry_cargolist"
     * turns off cargo type and attribution. An unlisted page keeps the common set and never calls
     * showCargoAttributionModule.
     */
    private ExtraFilterPickBuilder getBuilderByPageName(String pageName) {
        ExtraFilterPickBuilder builder = ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
                .showUsuallyUseModule(true)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showCargoTypeModule(true)
                .showUseCarTypeModule(true)
                .showMYBUniqModule(true);
        switch (pageName) {
            case "cargolist":
            case "surround_cargolist":
                builder.showCargoAttributionModule(true);
                break;
            case "industry_cargolist":
            case "agriculture_cargolist":
                builder.showCargoTypeModule(false).showCargoAttributionModule(false);
                break;
            case "Terminal_clicent_list":
                builder.showCargoAttributionModule(false);
                break;
            case "Selectiver_list":
                builder.showUsuallyUseModule(false)
                        .showUseCarTypeModule(false)
                        .showMYBUniqModule(false)
                        .showLoadDistanceModule(true);
                break;
            case "cold_storage_cargo_list":
            case "cold_storage_cargo_list_mainpage":
            case "cold_specialLine_cargo_list":
                builder.showMYBUniqModule(false).showTruckTypeModule(false)
                        .showColdUniqModule(true).showColdCommissionModule(true).showColdValuableModule(true);
                break;
        }
        return builder;
    }

    private String getStorageKey() {
        // For page "cargolist" this gives the fully qualified class name followed by
        // "_cargolist_extra_filters". getClass() means a subclass gets its own key.
        return this.getClass().getName() + "_" + mPageName + "_extra_filters";
    }

    private void saveData() {
        // saveData and getSavedData must branch on the same page name, or data saved in one store
        // would be read from the other.
        if ("Selectiver_list".equals(mPageName)) {
            CMStorageHelper.INSTANCE.userStorage().put(getStorageKey(), getSelectedData());
            return;
        }
        CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData());
    }

    private ExtraFilterData getSavedData() {
        if ("Selectiver_list".equals(mPageName)) {
            return CMStorageHelper.INSTANCE.userStorage().get(getStorageKey(), ExtraFilterData.class);
        }
        return CMModuleHelper.getStorage().get(getStorageKey(), ExtraFilterData.class);
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }
}
