/*
 * A departure-city picker that stacks, inside a scroll area, a strip of selected places, a
 * surrounding toggle (only on the "cargolist" page), a history and recommendation list and a grid
 * selector, with a shadow and a cancel/confirm bar pinned below. init must be called with a
 * non-empty page name before the view is attached, because onAttachedToWindow refreshes the
 * history container that init creates. Every selection change from the strip, the history list,
 * the grid or setSelectedData goes through checkAndSave, which stores a copy and pushes it back to
 * all three child views so they stay in sync. Only the confirm button notifies the external
 * DataChangeListener.
 */
package com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartStateHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundingGeneralizationToggleView;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.place.ColdGridPlaceSelectView;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.place.history.ColdPlaceHistoryWithRecommendContainer;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 城市选择pick view
 */
public class ColdStartCityPickView extends LinearLayout implements IPickerView {

    /**
     * Holds the current selection; checkAndSave replaces it with a new list each time rather than
     * changing it in place, so a list returned earlier by getCurrentSelectedData is not altered by
     * later selections.
     */
    private List<Place> mCurrentSelectedData = new ArrayList<>();
    private DataChangeListener mListener;
    private SelectedPlacesContainer mSelectedContainer;
    private ColdGridPlaceSelectView mPlaceGpsv;
    private LinearLayout mContentContainerLl;
    private ColdPlaceHistoryWithRecommendContainer mHistoryContainer;
    private SurroundingGeneralizationToggleView mSurroundingToggleView;
    private String mPageName;
    /**
     * Read once by initPlacePicker and again on every attach by the history refresh, so it must be
     * set before init for the grid to receive it.
     */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    public ColdStartCityPickView(Context context) {
        this(context, null);
    }

    public ColdStartCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColdStartCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
        ScrollView scrollView = new ScrollView(getContext());
        // Height 0 with weight 1 makes the scroll view take the space left over, so the shadow and
        // button bar that initBottomView adds later stay visible below it instead of scrolling
        // away.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1;
        scrollView.setLayoutParams(layoutParams);
        addView(scrollView);

        // The init steps add their views here, and they appear top to bottom in the order init
        // calls them.
        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainerLl.setOrientation(VERTICAL);
        scrollView.addView(mContentContainerLl);
    }

    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.mPageName = pageName;
        // Order matters: initPlacePicker reads mSelectedContainer's builder, so initSelectedPlace
        // must run first, and initBottomView must come last so its views land after the scroll
        // view. Calling init twice would add every child a second time.
        initSelectedPlace();
        initSurroundingSwitch();
        initHistory();
        initPlacePicker();
        initBottomView();
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        mServerFilterData = serverFilterData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHistoryContainer.refresh(mPageName, true, false, mServerFilterData);
    }

    /**
     * 配置顶部已选状态的地址view
     */
    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        // Starts at 1; initPlacePicker then overwrites this with the configured limit.
        mSelectedContainer.setBuilder(new SelectedPlacesContainer.Builder().setMaxSelectNum(1).setPageName(mPageName));
        mSelectedContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int dataDataId, Map<String, String> data) {
                CMModuleHelper.getTracker().tap(mPageName, "dele_area").region("cargolist_screen").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // Removing a chip updates the grid from the strip's remaining places, then
                // checkAndSave re-renders every view from the grid's list.
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    private void initSurroundingSwitch() {
        // On any other page the toggle is never created and the field stays null, which is why
        // confirm checks it before use.
        if (!mPageName.equals("cargolist")) {
            return;
        }
        mSurroundingToggleView = new SurroundingGeneralizationToggleView(getContext());
        mSurroundingToggleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mSurroundingToggleView.setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 20));
        mSurroundingToggleView.init(mPageName);
        mContentContainerLl.addView(mSurroundingToggleView);
    }

    /**
     * 配置历史城市view
     */
    private void initHistory() {
        mHistoryContainer = new ColdPlaceHistoryWithRecommendContainer(getContext());
        mHistoryContainer.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mHistoryContainer.setItemClickListener(new ColdPlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean isSelected, int data) {
                // isSelected means the item was already picked, so the click removes it; otherwise
                // it adds it. data is a place code resolved through PlaceManager.
                if (isSelected) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(data));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(data));
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mHistoryContainer);
    }

    /**
     * 出发地选择pick view
     */
    private void initPlacePicker() {
        mPlaceGpsv = new ColdGridPlaceSelectView(getContext());
        mPlaceGpsv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        GridPlaceSelectParam.Builder builder = new GridPlaceSelectParam.Builder()
                .title("请选择出发地")
                .showWholeCountry(false)
                .titleFontBold(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onShowChange(Place currentShowPlace, List<Place> currentSelectedPlaces) {
                    }

                    @Override
                    public void onSelectChange(List<Place> selectedPlaces) {
                        checkAndSave(selectedPlaces, true);
                    }
                });
        // With multi-select on, the limit is 3 for both the strip and the grid, and the toast text
        // is built from the same number, e.g. "3"; otherwise both allow 1.
        int maxSelect = ColdFilterConfig.getConfig().isAddressSupportedMultiSelect() ? 3 : 1;
        mSelectedContainer.getBuilder().setMaxSelectNum(maxSelect);
        builder = builder.maxSelect(maxSelect)
                .maxSelectExceededToast(getResources().getString(R.string.select_start_address_exceed_max, String.valueOf(maxSelect)));
        // Passes whatever server data was set before init; setting it later does not reach the
        // grid.
        mPlaceGpsv.setServerFilterData(mServerFilterData);
        mPlaceGpsv.setParam(builder.build());
        mContentContainerLl.addView(mPlaceGpsv);
    }

    /**
     * 底部的确定取消按钮
     */
    private void initBottomView() {
        // The shadow and button bar are added to this view, not the scroll content, so they stay
        // fixed under the list.
        View bottomShadow = new View(getContext());
        bottomShadow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 5)));
        bottomShadow.setBackgroundResource(R.drawable.icon_shadow);
        addView(bottomShadow);
        CancelAndConfirmBtn ccPicker = new CancelAndConfirmBtn(getContext());
        int dp15 = DensityUtil.dip2px(getContext(), 15);
        ccPicker.setPadding(dp15, dp15, dp15, dp15);
        ccPicker.setBackgroundColor(0xFFFFFFFF);
        ccPicker.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ccPicker.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "determine").region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                List<Place> selectedPlaces = mPlaceGpsv.getSelectedPlaces();
                // With no selection the popup stays open and the listener is not notified.
                if (CollectionUtil.isEmpty(selectedPlaces)) {
                    CMModuleHelper.getTracker().exposure(mPageName, "Choose_to_go").track();
                    ToastUtil.showToast(getContext(), "请选择出发地");
                    return;
                }
                // On "cargolist", when multi-start is disabled, more than one place is rejected
                // even if the grid allowed it, e.g. two picks under a limit of 3 show the server
                // message.
                if (TextUtils.equals(mPageName, "cargolist") && !MultiStartStateHelper.enable() && selectedPlaces.size() > 1) {
                    ToastUtil.showToast(getContext(), MultiStartStateHelper.getMsg());
                    return;
                }
                if (mSurroundingToggleView != null) {
                    mSurroundingToggleView.refresh(true);
                }
                // render is false because the child views already show this selection; only the
                // stored copy is updated.
                checkAndSave(selectedPlaces, false);
                mHistoryContainer.addToHistory(selectedPlaces);
                // Event -1 with a null payload tells the listener the user confirmed, and the
                // listener reads the result through getSelectedData.
                onListenerCalled(-1, null);
            }
        });
        ccPicker.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "clean_up").region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // Cancel clears the selection, since null is stored as an empty list, and
                // re-renders, but does not notify the listener or close anything itself.
                checkAndSave(null, true);
            }
        });
        addView(ccPicker);
    }

    @Override
    public Object getSelectedData() {
        return getCurrentSelectedData();
    }

    public List<Place> getCurrentSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setSelectedData(Object data) {
        // Anything that is not a List throws ClassCastException here.
        setSelectedData((List<Place>) data);
    }

    public void setSelectedData(List<Place> data) {
        // The child views are redrawn to match the given data, but the listener is not notified.
        checkAndSave(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener l) {
        this.mListener = l;
    }

    private void checkAndSave(List<Place> data, boolean render) {
        // Null and empty are both stored as a new empty list; otherwise the input is copied, so
        // later changes by the caller do not affect the stored selection.
        if (CollectionUtil.isEmpty(data)) {
            mCurrentSelectedData = new ArrayList<>();
        } else {
            mCurrentSelectedData = new ArrayList<>(data);
        }
        if (!render) {
            return;
        }
        // The strip and the history list take integer place codes, while the grid takes Place
        // objects, so the same selection is converted once and handed out in both forms.
        List<Integer> saveData = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mCurrentSelectedData);
        mSelectedContainer.setPlaces(saveData);
        mHistoryContainer.pick(saveData);
        mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData);
    }

    private void onListenerCalled(int EVENT, Map<String, String> msg) {
        // Without a listener, confirming only updates the stored selection and the history.
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(EVENT, msg);
    }
}
