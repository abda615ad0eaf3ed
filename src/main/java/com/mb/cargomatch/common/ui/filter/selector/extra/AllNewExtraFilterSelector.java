/*
 * Drives an extra-filter tab: a tap opens an AllNewExtraFilterPickerHelper inline or inside a
 * right-side slip dialog, and the helper's change events decide when the selection is saved, when
 * the outer listener is told and when the dialog closes. The selection is stored per class and
 * page through CMModuleHelper storage unless isCancelSave is set, and is restored in init.
 * refreshSelectedState marks the tab selected when any result list is non-empty, and a
 * NumberBadger shows the count in place of the filter icon. init must run before the other
 * methods.
 */
package com.mb.cargomatch.common.ui.filter.selector.extra;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.mb.cargomatch.common.ui.filter.SideSlipDialogHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.mb.cargomatch.common.ui.filter.picker.AllNewExtraFilterPickerHelper;
import com.lorvonix.biz.cargomatch.util.AbTestHelper;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.Map;

public class AllNewExtraFilterSelector extends LinearLayout implements View.OnClickListener, DataChangeListener, ISelectorView<ExtraFilterData> {

    private Context mContext;
    private NumberBadger badger;
    /**
     * Created in init; most methods delegate to it, so calling them before init throws
     * NullPointerException.
     */
    public AllNewExtraFilterPickerHelper mHelper;
    private DataChangeListener mListener;
    private String mPageName;
    /**
     * Created on the first tap made while the gray inline mode is off, then reused; while null, no
     * side dialog exists.
     */
    private SideSlipDialogHelper mDialogHelper;
    /**
     * Refreshed from AbTestHelper only when a tap finds the picker closed, so it stays fixed while
     * the picker is open.
     */
    private boolean isMultiSearchGray;
    /**
     * When true, neither setSelectedData nor a confirm writes to storage; stored data is still
     * read in init and backToSavedData.
     */
    private boolean isCancelSave;
    private ImageView ivFilterIcon;

    public void setCancelSave(boolean cancelSave) {
        isCancelSave = cancelSave;
    }

    public AllNewExtraFilterSelector(Context context) {
        this(context, null);
    }

    public AllNewExtraFilterSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllNewExtraFilterSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates the layout into this view; its child views are looked up only later, in init.
        View.inflate(context, R.layout.layout_view_all_new_extra_filter_selector, this);
    }

    /**
     * Restores stored data by calling mHelper directly rather than setSelectedData, so nothing is
     * written back here. mPageName is set first because getBuilderByPageName and getStorageKey
     * read it.
     */
    public void init(String pageName) {
        mPageName = pageName;

        badger = (NumberBadger) findViewById(R.id.filter_tip);
        ivFilterIcon = (ImageView) findViewById(R.id.iv_filter_icon);
        badger.setUpperLimit(9);
        badger.setBadgerBackgroundColor(Color.parseColor("#F33131"));

        mHelper = new AllNewExtraFilterPickerHelper(getContext(),
                pageName,
                getBuilderByPageName(pageName));
        mHelper.setFocusable(true);
        mHelper.setDataChangedListener(this);

        mHelper.setSelectedData((ExtraFilterData) (CMModuleHelper.getStorage()
                .get(getStorageKey(), ExtraFilterData.class)));
        refreshSelectedState();

        setOnClickListener(this);
    }

    /**
     * Only a login closes an open side dialog; logging out leaves it as it is.
     */
    public void onAccountStatusChanged(boolean loggedIn) {
        if (loggedIn) {
            if (mDialogHelper != null) {
                mDialogHelper.close();
            }
        }
    }

    /**
     * Reloads the stored selection, using an empty ExtraFilterData when nothing is stored, and
     * routes it through setSelectedData, which writes it back unless isCancelSave is set.
     */
    public void backToSavedData() {
        ExtraFilterData localData =
                (ExtraFilterData) CMModuleHelper.getStorage().get(getStorageKey(), ExtraFilterData.class);
        setSelectedData(localData == null ? new ExtraFilterData() : localData);
    }

    @Override
    public ExtraFilterData getSelectedData() {
        return mHelper.getSelectedData();
    }

    //直接外部设置数据
    @Override
    public void setSelectedData(ExtraFilterData data) {
        // The helper is updated before saving because the saved value is read back through
        // getSelectedData; the tab state is refreshed last.
        mHelper.setSelectedData(data);
        if (!isCancelSave) {
            CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData());
        }
        refreshSelectedState();
    }

    @Override
    public void setDataChangedListener(DataChangeListener lis) {
        mListener = lis;
    }

    /**
     * Handles the picker helper's events: only type 3 is forwarded to the outer listener, types 1
     * and 2 change only this view, and any other type is ignored.
     */
    @Override
    public void OnDataChanged(int type, Map<String, String> callbackParams) {
        switch (type) {
            case 1:
                //显示
                setSelected(true);
                break;
            case 2:
                //取消
                refreshSelectedState();

                // The tab state is recomputed from the helper's current selection before the
                // dialog closes.
                if (mDialogHelper != null) {
                    mDialogHelper.close();
                }
                break;
            case 3:
                //确认
                onListenerCalled(type, callbackParams);

                // On confirm the outer listener is told first; then the selection is saved, the
                // tab is redrawn and the side dialog, if any, closes.
                if (!isCancelSave) {
                    CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData());
                }
                refreshSelectedState();

                if (mDialogHelper != null) {
                    mDialogHelper.close();
                }

                break;
        }
    }

    private void onListenerCalled(int type, Map<String, String> callbackParams) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, callbackParams);
    }

    /**
     * Joins the runtime class name, the page name and a fixed suffix; for page "cargolist" this is
     * the full class name followed by "_cargolist_extra_filters". Because getClass() is used, a
     * subclass gets its own key, and before init the page part reads "null".
     */
    private String getStorageKey() {
        return this.getClass().getName() + "_" + mPageName + "_extra_filters";
    }

    /**
     * A tap while the picker is open hides it only when gray inline mode is on and no side dialog
     * was ever created; otherwise it does nothing. A tap while the picker is closed tracks the
     * event, opens the picker inline or in the side dialog, and then calls onShow.
     */
    @Override
    public void onClick(View v) {
        if (!mHelper.isShowing()) {
            isMultiSearchGray = AbTestHelper.INSTANCE.getMultiSearchGray();
            mHelper.setMultiSearchGray(isMultiSearchGray);
        }

        if (mHelper.isShowing()) {
            if (isMultiSearchGray && mDialogHelper == null) {
                mHelper.hideView();
            }

            return;
        }

        // Tracking fires only on opening taps, because an open picker returns early above.
        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .region("cargoScreeningConditions")
                .param("condition", "filter")
                .track();

        if (isMultiSearchGray) {
            mHelper.toggle(this);
        }
        else {
            if (mDialogHelper == null) {
                // The dialog is built once around mHelper and reused on later taps.
                mDialogHelper = new SideSlipDialogHelper();
                mDialogHelper.initRightDialog(mContext, mHelper);
            }

            mDialogHelper.show();
        }

        mHelper.onShow();
    }

    /**
     * While the picker is open the tab stays selected and the badge is left alone. Otherwise the
     * tab is selected if at least one of thirteen result lists is non-empty; for example, one
     * entry in loadTimeList alone gives selected, and null data gives unselected.
     */
    private void refreshSelectedState() {
        if (mHelper.isShowing()) {
            setSelected(true);
            return;
        }

        ExtraFilterData data = getSelectedData();
        if (data == null) {
            setSelected(false);

            setBadgerNumber();
            return;
        }

        // selected when any filter group has a choice
        setSelected(!(
                (data.truckLengthResult == null || !CollectionUtil.isNotEmpty(data.truckLengthResult.truckLengthList))
                        && (data.truckTypeResult == null
                        || !CollectionUtil.isNotEmpty(data.truckTypeResult.truckTypeList))
                        && (data.loadTimeResult == null
                        || !CollectionUtil.isNotEmpty(data.loadTimeResult.loadTimeList))
                        && (data.cargoWeightResult == null
                        || !CollectionUtil.isNotEmpty(data.cargoWeightResult.cargoWeightList))
                        && (data.cargoCapacityResult == null
                        || !CollectionUtil.isNotEmpty(data.cargoCapacityResult.oldCargoVolumeList))
                        && (data.cargoTypeResult == null
                        || !CollectionUtil.isNotEmpty(data.cargoTypeResult.cargoTypeList))
                        && (data.useCarTypeResult == null
                        || !CollectionUtil.isNotEmpty(data.useCarTypeResult.useCarType))
                        && (data.goodsCategoryResult == null
                        || !CollectionUtil.isNotEmpty(data.goodsCategoryResult.goodsCategoryList))
                        && (data.goodsPropertyResult == null
                        || !CollectionUtil.isNotEmpty(data.goodsPropertyResult.goodsPropertyList))
                        && (data.searchOnlyResult == null
                        || !CollectionUtil.isNotEmpty(data.searchOnlyResult.searchOnlyList))
                        && (data.goodsQualityResult == null
                        || !CollectionUtil.isNotEmpty(data.goodsQualityResult.goodsQualityList))
                        && (data.exclusiveRightsResult == null
                        || !CollectionUtil.isNotEmpty(data.exclusiveRightsResult.exclusiveRightsList))
                        && (data.moreResult == null || !CollectionUtil.isNotEmpty(data.moreResult.moreList))
        ));

        setBadgerNumber();
    }

    /**
     * Sums the sizes of twelve result lists, treating a null result or null list as 0;
     * searchOnlyResult is not part of the sum. For example, two truck lengths and one load time
     * give 3, so the badge shows 3 and the filter icon hides; a total of 0, or null data, shows
     * the icon instead.
     */
    public void setBadgerNumber() {
        ExtraFilterData data = getSelectedData();
        if (data == null) {
            badger.setVisibility(GONE);
            ivFilterIcon.setVisibility(VISIBLE);
            return;
        }


        int lengthCount = (data.truckLengthResult == null || data.truckLengthResult.truckLengthList == null)
                ? 0 : data.truckLengthResult.truckLengthList.size();
        int typeCount = (data.truckTypeResult == null || data.truckTypeResult.truckTypeList == null)
                ? 0 : data.truckTypeResult.truckTypeList.size();
        int useCarTypeCount = (data.useCarTypeResult == null || data.useCarTypeResult.useCarType == null)
                ? 0 : data.useCarTypeResult.useCarType.size();
        int loadTimeCount = (data.loadTimeResult == null || data.loadTimeResult.loadTimeList == null)
                ? 0 : data.loadTimeResult.loadTimeList.size();
        int cargoWeightCount = (data.cargoWeightResult == null || data.cargoWeightResult.cargoWeightList == null)
                ? 0 : data.cargoWeightResult.cargoWeightList.size();
        int cargoCapacityCount = (data.cargoCapacityResult == null || data.cargoCapacityResult.oldCargoVolumeList
                == null)
                ? 0 : data.cargoCapacityResult.oldCargoVolumeList.size();
        int cargoTypeCount = (data.cargoTypeResult == null || data.cargoTypeResult.cargoTypeList == null)
                ? 0 : data.cargoTypeResult.cargoTypeList.size();
        int goodsCategoryCount = (data.goodsCategoryResult == null || data.goodsCategoryResult.goodsCategoryList == null)
                ? 0 : data.goodsCategoryResult.goodsCategoryList.size();
        int goodsPropertyCount = (data.goodsPropertyResult == null || data.goodsPropertyResult.goodsPropertyList == null)
                ? 0 : data.goodsPropertyResult.goodsPropertyList.size();
        int exclusiveRightsCount = (data.exclusiveRightsResult == null
                || data.exclusiveRightsResult.exclusiveRightsList == null) ? 0
                : data.exclusiveRightsResult.exclusiveRightsList.size();
        int goodsQualityCount = (data.goodsQualityResult == null || data.goodsQualityResult.goodsQualityList == null)
                ? 0 : data.goodsQualityResult.goodsQualityList.size();
        int moreResultCount = (data.moreResult == null || data.moreResult.moreList == null)
                ? 0 : data.moreResult.moreList.size();

        int total =
                lengthCount + typeCount + useCarTypeCount + loadTimeCount + cargoWeightCount + cargoCapacityCount
                        + cargoTypeCount
                        + goodsCategoryCount + exclusiveRightsCount + goodsQualityCount + goodsPropertyCount
                        + moreResultCount;
        if (total == 0) {
            badger.setVisibility(GONE);
            ivFilterIcon.setVisibility(VISIBLE);
        }
        else {
            badger.setVisibility(VISIBLE);
            badger.setBadgerNumber(total);
            ivFilterIcon.setVisibility(GONE);
        }
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

    /**
     * Starts with seven modules shown, maps the page name to a number, then adjusts: 0 to 3 turn
     * off showCargoAttributionModule and showMYBUniqModule and add the list-page modules, 4 and 5
     * turn off showMYBUniqModule and truck type and add the cold modules, and an unknown page
     * keeps the base set. pageName must not be null, since a switch on a null String throws
     * NullPointerException.
     */
    private ExtraFilterPickBuilder getBuilderByPageName(String pageName) {
        // setPageName reads the field mPageName, not the parameter, which is why init assigns the
        // field first.
        final ExtraFilterPickBuilder builder = ExtraFilterPickBuilder.getBuilder().setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showCargoTypeModule(true)
                .showUseCarTypeModule(true)
                .showMYBUniqModule(true);
        // -1 is what unrecognized pages keep, and it matches no case in the second switch.
        int type = -1;
        switch (pageName) {
            case "subscribe_cargolist":
                type = 0;
                break;
            case "surround_subscribe":
                type = 1;
                break;
            case "surround_cargolist":
                type = 2;
                break;
            case "cargolist":
                type = 3;
                break;
            case "cold_storage_cargo_list":
                type = 4;
                break;
            case "cold_storage_cargo_list_mainpage":
                type = 5;
                break;
            default:
                break;
        }

        switch (type) {
            case 3:
            case 0:
            case 1:
            case 2:
                builder.showCargoAttributionModule(false);
                builder.showMYBUniqModule(false);
                builder.showExclusiveRightsModule(true);
                builder.showCargoGoodsQualityModule(true);
                builder.showGoodsCategoryModule(true);
                builder.showCargoCapacityModule(true);
                builder.showGoodsPropertyModule(true);
                builder.showMoreModule(true);
                builder.showHasChosenModule(true);
                break;
            case 5:
            case 4:
                //冷运货源，冷专车
                builder.showMYBUniqModule(false)
                        .showTruckTypeModule(false)
                        .showColdUniqModule(true)
                        .showColdCommissionModule(true)
                        .showColdValuableModule(true);
                break;
        }

        return builder;
    }

    /**
     * Passes a selection made elsewhere to the helper; this method itself saves and refreshes
     * nothing.
     */
    public void onConfirm(ExtraFilterData extraFilterData) {
        mHelper.confirmForCross(extraFilterData);
    }
}
