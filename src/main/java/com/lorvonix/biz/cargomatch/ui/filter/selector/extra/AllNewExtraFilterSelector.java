/*
 * Provides a filter button that opens a right-side sliding dialog of extra cargo filters, shows a
 * badge counting the chosen options, and keeps the selection saved per page. After construction,
 * init must run: it looks up the badge views, builds a picker helper whose modules depend on the
 * page name, loads the saved ExtraFilterData from module storage, and listens for logout. A tap
 * records a tracker event and shows the dialog, which is created on first use around the helper.
 * The helper reports back through OnDataChanged, which may forward the change to the outer
 * listener, save the selection unless isCancelSave is set, refresh the selected state and badge,
 * and close the dialog.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.extra;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.NumberBadger;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.SideSlipDialogHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.selector.ExtraFilterData;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.extrapickview.ExtraFilterPickBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.picker.AllNewExtraFilterPickerHelper;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.account.AccountStateReceiver;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;

import java.util.Map;

/**
 * Acts as the selector view for the extra filters and as the data-change listener of its own
 * picker helper, so the helper's callbacks arrive in OnDataChanged below.
 */
public class AllNewExtraFilterSelector extends LinearLayout implements View.OnClickListener, DataChangeListener, ISelectorView {

    /**
     * Picks which filter modules the builder shows, forms part of the storage key and names the
     * page in the tracker event.
     */
    private String mPageName;
    private Context mContext;
    private AllNewExtraFilterPickerHelper mHelper;
    private SideSlipDialogHelper mDialogHelper;

    /**
     * Receives only dataType 3 events, which OnDataChanged passes on through onListenerCalled.
     */
    private DataChangeListener mListener;//二级中转

    private NumberBadger badger;
    private ImageView ivFilterIcon;
    private AccountStateReceiver mAccountStateReceiver;
    /**
     * Tracks whether the receiver is registered, so that init and later attaches never register it
     * twice and a detach only unregisters a receiver that is registered.
     */
    private boolean mAccountStateRegistered;

    /**
     * When true, the helper and the button still update, but nothing is written to storage, so
     * backToSavedData returns to the last selection that was saved.
     */
    private boolean isCancelSave;
    public void setCancelSave(boolean cancel) {
        isCancelSave = cancel;
    }

    public AllNewExtraFilterSelector(Context context) {
        this(context, null);
    }

    public AllNewExtraFilterSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated here, but views and the helper are only looked up and built in init,
     * so badger and mHelper stay null until init has run.
     */
    public AllNewExtraFilterSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(237777);
        mContext = context;
        inflate(context, R.layout.layout_view_all_new_extra_filter_selector, this);
        AppMethodBeat.o(237777);
    }

    public void init(String pageName) {
        AppMethodBeat.i(237778);
        mPageName = pageName;
        badger = findViewById(R.id.filter_tip);
        ivFilterIcon = findViewById(R.id.iv_filter_icon);
        badger.setUpperLimit(9);
        badger.setBadgerBackgroundColor(Color.parseColor("#F33131"));

        // The builder must exist before the helper is created; the helper then reports to this
        // view through OnDataChanged.
        mHelper = new AllNewExtraFilterPickerHelper(getContext(), mPageName, getBuilderByPageName(mPageName));
        mHelper.setDataChangedListener(this);
        // Storage may hold nothing for this key, so the helper can start with null data;
        // refreshSelectedState and setBadgerNumber handle that case.
        mHelper.setSelectedData(CMModuleHelper.getStorage().get(getStorageKey(), ExtraFilterData.class));
        refreshSelectedState();

        setOnClickListener(this);

        // Registers the receiver right away; if the view is attached later, onAttachedToWindow
        // calls the same method and the flag stops a second registration.
        initStatusLoginListener();
        AppMethodBeat.o(237778);
    }

    /**
     * Closes the dialog on logout. One receiver is kept, registered while the view is attached.
     */
    private void initStatusLoginListener() {
        AppMethodBeat.i(237779);
        if (mAccountStateReceiver == null) {
            mAccountStateReceiver = new AccountStateReceiver() {
                @Override
                public void onLogin(AccountService accountService, int i) {
                }

                @Override
                public void onLogout(AccountService accountService, int i) {
                    AppMethodBeat.i(237776);
                    // The dialog helper is null until the first tap, so a logout before any tap
                    // has nothing to close.
                    if (mDialogHelper != null) {
                        mDialogHelper.close();
                    }
                    AppMethodBeat.o(237776);
                }
            };
        }
        registerAccountStateReceiver();
        AppMethodBeat.o(237779);
    }

    private void registerAccountStateReceiver() {
        if (mAccountStateReceiver != null && !mAccountStateRegistered) {
            mAccountStateReceiver.register(getContext());
            mAccountStateRegistered = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the receiver again after it was dropped in onDetachedFromWindow, as long as
        // init has created it.
        registerAccountStateReceiver();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAccountStateReceiver != null && mAccountStateRegistered) {
            mAccountStateReceiver.unregister();
            mAccountStateRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    public void backToSavedData() {
        AppMethodBeat.i(237780);
        // If nothing is saved, an empty ExtraFilterData clears every filter. The call goes through
        // setSelectedData, so the restored value is saved again unless isCancelSave is set.
        ExtraFilterData data = CMModuleHelper.getStorage().get(getStorageKey(), ExtraFilterData.class);
        setSelectedData(data != null ? data : new ExtraFilterData());
        AppMethodBeat.o(237780);
    }

    /**
     * Returns the helper's current selection, which may be null, for example when storage held
     * nothing at init.
     */
    public ExtraFilterData getSelectedData_2() {
        AppMethodBeat.i(237781);
        ExtraFilterData data = mHelper.getSelectedData();
        AppMethodBeat.o(237781);
        return data;
    }

    /**
     * Untyped form of the ISelectorView contract; it returns the same object as getSelectedData_2.
     */
    @Override
    public Object getSelectedData() {
        AppMethodBeat.i(237791);
        ExtraFilterData data = getSelectedData_2();
        AppMethodBeat.o(237791);
        return data;
    }

    public void setSelectedData(ExtraFilterData data) {
        AppMethodBeat.i(237782);
        mHelper.setSelectedData(data);
        // What gets saved is the helper's value after the call, read back through
        // getSelectedData_2, not the argument passed in.
        if(!isCancelSave)
        CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData_2());
        refreshSelectedState();
        AppMethodBeat.o(237782);
    }

    @Override
    public void setSelectedData(Object extra) {
        AppMethodBeat.i(237790);
        // Any value other than an ExtraFilterData or null makes this cast throw
        // ClassCastException.
        setSelectedData((ExtraFilterData) extra);
        AppMethodBeat.o(237790);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void OnDataChanged(int dataType, Map<String, String> extra) {
        AppMethodBeat.i(237783);
        // Type 3 forwards the change, saves, refreshes and closes the dialog. Type 2 refreshes and
        // closes without forwarding or saving. Type 1 only marks the button as selected. Any other
        // type is ignored.
        switch (dataType) {
            case 3:

                // The outer listener is called before the selection is written to storage, so it
                // runs while storage still holds the old value.
                onListenerCalled(dataType, extra);
                if(!isCancelSave)
                CMModuleHelper.getStorage().put(getStorageKey(), getSelectedData_2());
                refreshSelectedState();
                mDialogHelper.close();
                break;
            case 2:
                refreshSelectedState();
                mDialogHelper.close();
                break;
            case 1:
                setSelected(true);
                break;
        }
        AppMethodBeat.o(237783);
    }

    private void onListenerCalled(int dataType, Map<String, String> extra) {
        AppMethodBeat.i(237784);
        if (mListener == null) {
            AppMethodBeat.o(237784);
            return;
        }
        mListener.OnDataChanged(dataType, extra);
        AppMethodBeat.o(237784);
    }

    /**
     * The key combines class name, page name and a suffix. For example, page "cargolist" gives
     * "com.lorvonix.biz.cargomatch.ui.filter.selector.extra.AllNewExtraFilterSelector_cargolist_extra_filters".
     * Renaming the class or page makes saved selections unreachable.
     */
    private String getStorageKey() {
        AppMethodBeat.i(237785);
        String key = this.getClass().getName() + "_" + mPageName + "_" + "extra_filters";
        AppMethodBeat.o(237785);
        return key;
    }

    @Override
    public void onClick(View view) {
        AppMethodBeat.i(237786);
        // Ignores taps while the picker is showing, so the dialog is not shown a second time and
        // no second tracker event is sent.
        if (mHelper.isShowing()) {
            AppMethodBeat.o(237786);
            return;
        }
        CMModuleHelper.getTracker()
                .tap(mPageName, "screen")
                .region("cargoScreeningConditions")
                .param("condition", "filter")
                .track();
        // Built on the first tap and reused afterwards, so each later tap shows the same dialog
        // and the same helper.
        if(mDialogHelper == null){
            mDialogHelper = new SideSlipDialogHelper();
            mDialogHelper.initRightDialog(mContext, mHelper);
        }
        mDialogHelper.show();
        // Called after show, so the helper prepares its content only once the dialog is open.
        mHelper.onShow();
        AppMethodBeat.o(237786);
    }

    private void refreshSelectedState() {
        AppMethodBeat.i(237787);

        // While the picker is showing, the button stays selected and the badge is left as it is
        // until the next refresh after the picker closes.
        boolean insideShow = mHelper.isShowing();

        if (insideShow) {
            setSelected(true);
            AppMethodBeat.o(237787);
            return;
        }

        ExtraFilterData data = getSelectedData_2();
        if (data == null) {
            setSelected(false);
            setBadgerNumber();
            AppMethodBeat.o(237787);
            return;
        }

        // 任一筛选条件非空即为选中状态
        boolean result = ((data.truckLengthResult == null || !CollectionUtil.isNotEmpty(data.truckLengthResult.truckLengthList))
                && (data.truckTypeResult == null || !CollectionUtil.isNotEmpty(data.truckTypeResult.truckTypeList))
                && (data.loadTimeResult == null || !CollectionUtil.isNotEmpty(data.loadTimeResult.loadTimeList))
                && (data.cargoWeightResult == null || !CollectionUtil.isNotEmpty(data.cargoWeightResult.cargoWeightList))
                && (data.cargoTypeResult == null || !CollectionUtil.isNotEmpty(data.cargoTypeResult.cargoTypeList))
                && (data.useCarTypeResult == null || !CollectionUtil.isNotEmpty(data.useCarTypeResult.useCarType))
                && (data.cargoAttributionResult == null || !CollectionUtil.isNotEmpty(data.cargoAttributionResult.cargoAttributionList))
                && (data.searchOnlyResult == null || !CollectionUtil.isNotEmpty(data.searchOnlyResult.searchOnlyList))
                && (data.goodsQualityResult == null || !CollectionUtil.isNotEmpty(data.goodsQualityResult.goodsQualityList))
                && (data.exclusiveRightsResult == null || !CollectionUtil.isNotEmpty(data.exclusiveRightsResult.exclusiveRightsList))) ? false : true;

        // The button is selected when any of the ten lists has an entry. For example, if only
        // loadTimeList has two entries, the result is true and the badge shows 2.
        setSelected(result);
        setBadgerNumber();
        AppMethodBeat.o(237787);
    }

    /**
     * Adds up the sizes of nine category lists, counting a null result or a null list as 0. For
     * example, two truck lengths plus one cargo type give 3.
     */
    public void setBadgerNumber() {
        AppMethodBeat.i(237788);
        ExtraFilterData extraFilterData = getSelectedData_2();
        if (extraFilterData == null) {
            badger.setVisibility(GONE);
            ivFilterIcon.setVisibility(VISIBLE);
            AppMethodBeat.o(237788);
            return;
        }
        // 获取已选中的条件数量
        int badgerNumber = (extraFilterData.truckLengthResult != null && extraFilterData.truckLengthResult.truckLengthList != null ? extraFilterData.truckLengthResult.truckLengthList.size() : 0) +  // 车型长度
                (extraFilterData.truckTypeResult != null && extraFilterData.truckTypeResult.truckTypeList != null ? extraFilterData.truckTypeResult.truckTypeList.size() : 0) + // 车辆类型
                (extraFilterData.useCarTypeResult != null && extraFilterData.useCarTypeResult.useCarType != null ? extraFilterData.useCarTypeResult.useCarType.size() : 0) + // 用车类型
                (extraFilterData.loadTimeResult != null && extraFilterData.loadTimeResult.loadTimeList != null ? extraFilterData.loadTimeResult.loadTimeList.size(): 0) + //装车时间
                (extraFilterData.cargoWeightResult != null && extraFilterData.cargoWeightResult.cargoWeightList != null ? extraFilterData.cargoWeightResult.cargoWeightList.size() : 0) + // 货物重量
                (extraFilterData.cargoTypeResult != null && extraFilterData.cargoTypeResult.cargoTypeList != null ? extraFilterData.cargoTypeResult.cargoTypeList.size() : 0) + //货物类型
                (extraFilterData.cargoAttributionResult != null && extraFilterData.cargoAttributionResult.cargoAttributionList != null ? extraFilterData.cargoAttributionResult.cargoAttributionList.size() : 0) + // 货源属性
                (extraFilterData.exclusiveRightsResult != null && extraFilterData.exclusiveRightsResult.exclusiveRightsList != null ? extraFilterData.exclusiveRightsResult.exclusiveRightsList.size() : 0) + // 独家专享
                (extraFilterData.goodsQualityResult != null && extraFilterData.goodsQualityResult.goodsQualityList != null ? extraFilterData.goodsQualityResult.goodsQualityList.size() : 0); //货物性质

        // With no options chosen, the plain filter icon takes the badge's place, so exactly one of
        // the two views is visible.
        if (badgerNumber == 0) {
            badger.setVisibility(GONE);
            ivFilterIcon.setVisibility(VISIBLE);
        } else {
            badger.setVisibility(VISIBLE);
            badger.setBadgerNumber(badgerNumber);
            ivFilterIcon.setVisibility(GONE);
        }
        AppMethodBeat.o(237788);
    }

    /**
     * Starts with seven modules switched on, then changes them for known page names; any other
     * page name keeps those seven. For example, "cashback_cargolist" turns off use-car-type, cargo
     * attribution and MYB uniq, which leaves truck length, truck type, loading time, cargo weight
     * and cargo type.
     */
    private ExtraFilterPickBuilder getBuilderByPageName(String pageName) {
        AppMethodBeat.i(237789);
        ExtraFilterPickBuilder builder = ExtraFilterPickBuilder.getBuilder()
                .setPageName(mPageName)
                .showTruckLengthModule(true)
                .showTruckTypeModule(true)
                .showLoadingTimeModule(true)
                .showCargoWeightModule(true)
                .showCargoTypeModule(true)
                .showUseCarTypeModule(true)
                .showMYBUniqModule(true);
        // A switch on a null String throws NullPointerException, so init must be given a non-null
        // page name.
        switch (pageName) {
            case "surround_cargolist":
            case "cargolist":
                builder.showCargoAttributionModule(true)
                        .showMYBUniqModule(false)
                        .showExclusiveRightsModule(true)
                        .showCargoGoodsQualityModule(true);
                break;
            case "cashback_cargolist":
                builder.showUseCarTypeModule(false)
                        .showCargoAttributionModule(false)
                        .showMYBUniqModule(false);
                break;
            case "whole_goods_list":  //整车货源
                builder.showUseCarTypeModule(false);
                break;
            case "cold_storage_cargo_list": // 冷库 货源
                builder.showMYBUniqModule(false)
                        .showTruckTypeModule(false)
                        .showColdUniqModule(true);
                break;
        }
        AppMethodBeat.o(237789);
        return builder;
    }

    /**
     * Incoming selector events are ignored; this view does nothing with them.
     */
    @Override
    public void sendEvents(SelectorViewEvent event) {
    }

}
