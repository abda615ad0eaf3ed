/*
 * Builds a departure-place picker: a weighted ScrollView holds a strip of selected places, an
 * optional surrounding-area toggle, a history list and a grid place selector, and a shadow and
 * cancel/confirm bar sit below it. A change from any of the three place views goes through
 * checkAndSave, which copies the selection into mCurrentSelectedData and, when asked, pushes the
 * same codes back to all three views so they stay in step. Call init(pageName) after construction
 * and before the view is attached, because onAttachedToWindow uses the history container that init
 * creates. Confirm stores the choice, writes it to history and notifies the listener.
 */
package com.lorvonix.biz.biz_coldtruck.old.ui.filter.multifilter.pickerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.mb.cargomatch.common.ui.filter.multifilter.place.surround.SurroundingGeneralizationToggleView;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.multifilter.place.ColdGridPlaceSelectView;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.multifilter.place.history.ColdPlaceHistoryWithRecommendContainer;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ColdStartCityPickView extends LinearLayout implements IPickerView<List<Place>> {

    private DataChangeListener mListener;
    private SelectedPlacesContainer mSelectedContainer;
    private ColdGridPlaceSelectView mPlaceGpsv;
    private ColdPlaceHistoryWithRecommendContainer mHistoryContainer;
    private LinearLayout mContentContainerLl;
    /**
     * Used for tracker events, history storage keys and the surrounding-toggle check; init rejects
     * null or empty values, so it is non-null once init has run.
     */
    private String mPageName;

    private SurroundingGeneralizationToggleView mSurroundingToggleView;

    /**
     * 暂存
     */
    private List<Place> mCurrentSelectedData = new ArrayList<>();
    /**
     * 专车城市校验所使用的
     */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    public ColdStartCityPickView(Context context) {
        this(context, null);
    }

    public ColdStartCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the outer shell is built here; the content sections and the bottom bar are added later
     * by init.
     */
    public ColdStartCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);

        ScrollView scrollView = new ScrollView(getContext());
        // A height of 0 with weight 1 lets the scroll area take only the height that is left, so
        // the shadow and button bar that initBottomView adds afterwards stay pinned and visible at
        // the bottom.
        LayoutParams scrollViewParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                0
        );
        scrollViewParams.weight = 1;
        scrollView.setLayoutParams(scrollViewParams);
        addView(scrollView);

        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        mContentContainerLl.setOrientation(VERTICAL);
        // A ScrollView takes a single direct child, so every section is added to this inner
        // vertical container instead.
        scrollView.addView(mContentContainerLl);
    }

    /**
     * The order matters: initSelectedPlace must run before initPlacePicker, which overwrites the
     * strip's max count, and the bottom views must be added after the ScrollView so they sit below
     * it. The listeners set up earlier refer to mPlaceGpsv, which is created later, but they run
     * only on user taps. Calling init twice adds every section a second time.
     */
    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        initSelectedPlace();
        initSurroundingSwitch();
        initHistory();
        initPlacePicker();
        initBottomView();
    }

    /**
     * The grid receives this list once, inside initPlacePicker, so it must be set before init to
     * reach the grid. The history container reads the field again on every attach.
     */
    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> mServerFilterData) {
        this.mServerFilterData = mServerFilterData;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // History is reloaded on every attach with the current server city list and with isStart
        // true, so it reads departure history. This depends on init having created
        // mHistoryContainer.
        mHistoryContainer.refresh(mPageName, true, false, mServerFilterData);
    }

    /**
     * 初始化已选列表
     */
    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        SelectedPlacesContainer.Builder mSelectedBuilder = new SelectedPlacesContainer.Builder();
        // This is only a starting value; initPlacePicker resets it to 1 or 3 from the config.
        mSelectedBuilder.setMaxSelectNum(1).setPageName(mPageName);
        mSelectedContainer.setBuilder(mSelectedBuilder);
        mSelectedContainer.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int whatBranch, Map<String, String> params) {
                // The strip has already removed a place when this fires. The grid is first set
                // from the strip's remaining places, then checkAndSave pushes that list back to
                // all three views, which also clears the history highlight.
                CMModuleHelper.getTracker().tap(mPageName, "dele_area").region("cargolist_screen").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                //UI 变化，数据需要修改
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    /**
     * 周边泛化开关，仅货源列表页显示
     */
    private void initSurroundingSwitch() {
        // The toggle is created only for the "cargolist" page, so mSurroundingToggleView stays
        // null on every other page; the confirm handler checks for this.
        if (!mPageName.equals("cargolist")) {
            return;
        }
        mSurroundingToggleView = new SurroundingGeneralizationToggleView(getContext());
        mSurroundingToggleView.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        mSurroundingToggleView.setPadding(
                DensityUtil.dip2px(getContext(), 15),
                0,
                DensityUtil.dip2px(getContext(), 15),
                DensityUtil.dip2px(getContext(), 20)
        );
        mSurroundingToggleView.init(mPageName);
        mContentContainerLl.addView(mSurroundingToggleView);
    }

    /**
     * 初始化历史列表
     */
    private void initHistory() {
        mHistoryContainer = new ColdPlaceHistoryWithRecommendContainer(getContext());
        mHistoryContainer.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        mHistoryContainer.setItemClickListener(new ColdPlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean selected, int placeCode) {
                // A tile that was highlighted before the tap is treated as a deselect; otherwise
                // its place is added to the grid. The grid's resulting list is then synced to
                // every view.
                if (selected) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(placeCode));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(placeCode));
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                //数据变化，UI 一定需要变化
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mHistoryContainer);
    }

    /**
     * 地区选择
     */
    private void initPlacePicker() {
        mPlaceGpsv = new ColdGridPlaceSelectView(getContext());
        mPlaceGpsv.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        ));
        GridPlaceSelectParam.Builder gpsvBuilder = new GridPlaceSelectParam.Builder();
        gpsvBuilder.title("请选择出发地").showWholeCountry(false).titleFontBold(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onSelectChange(List<Place> selectedPlaces) {
                        checkAndSave(selectedPlaces, true);
                    }

                    @Override
                    public void onShowChange(Place newPlace, List<Place> displayPlaces) {
                    }
                });
        // For example, with multi-select enabled maxSelect is 3, and both the strip and the grid
        // are limited to 3. The exceeded-limit toast text is formatted with "3".
        int maxSelect = ColdFilterConfig.getConfig().isAddressSupportedMultiSelect() ? 3 : 1;
        mSelectedContainer.getBuilder().setMaxSelectNum(maxSelect);
        gpsvBuilder.maxSelect(maxSelect).maxSelectExceededToast(getResources().getString(R.string.select_start_address_exceed_max, String.valueOf(maxSelect)));
        // This passes the list held at init time; a later setServerFilterData call does not reach
        // the grid.
        mPlaceGpsv.setServerFilterData(mServerFilterData);
        mPlaceGpsv.setParam(gpsvBuilder.build());
        mContentContainerLl.addView(mPlaceGpsv);
    }

    /**
     * 初始化底部按钮
     */
    private void initBottomView() {
        View shadowIv = new View(getContext());
        shadowIv.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getContext(), 5)
        ));
        shadowIv.setBackgroundResource(R.drawable.icon_shadow1);
        addView(shadowIv);
        CancelAndConfirmBtn bottomLayout = new CancelAndConfirmBtn(getContext());
        int padding = DensityUtil.dip2px(getContext(), 15);
        bottomLayout.setPadding(padding, padding, padding, padding);
        bottomLayout.setBackgroundColor(0xFFFFFFFF);
        bottomLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomLayout.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "determine").region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                List<Place> selectPlaces = mPlaceGpsv.getSelectedPlaces();
                // An empty selection records a tracking event and shows a toast. It leaves the
                // staged data unchanged and does not notify the listener.
                if (CollectionUtil.isEmpty(selectPlaces)) {
                    NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), mPageName, "Choose_to_go", "Choose_to_go").track();
                    ToastUtil.showToast(getContext(), "请选择出发地");
                    return;
                }
                if (mSurroundingToggleView != null) {
                    mSurroundingToggleView.refresh(true);
                }
                // needUpdate is false because the views already show this selection; only the
                // staged copy is refreshed.
                checkAndSave(selectPlaces, false);
                // Only a confirmed selection is written to history, one entry per place.
                mHistoryContainer.addToHistory(selectPlaces);
                // Branch -1 with null params is the only call to onListenerCalled, so the listener
                // hears about a confirm and about no other change.
                onListenerCalled(-1, null);
            }

        });
        bottomLayout.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "clean_up").region("startPlaceSelectPopup").track();
                // Cancel works as a reset. Passing null clears the staged list and all three
                // views, but the listener is not notified.
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                //重置按钮
                checkAndSave(null, true);
            }
        });
        addView(bottomLayout);
    }

    /**
     * 暂存所选数据
     */
    @Override
    public List<Place> getSelectedData() {
        // This returns the internal list itself. checkAndSave replaces it with a new list each
        // time, so a list obtained earlier keeps its old contents.
        return mCurrentSelectedData;
    }

    /**
     * 设置已选地区并刷新界面
     */
    @Override
    public void setSelectedData(List<Place> data) {
        // A null or empty list clears the selection in every view.
        checkAndSave(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }


    /**
     * 校验只要通过则保存
     */
    private void checkAndSave(List<Place> srcData, boolean needUpdate) {
        // The selection is copied so that later changes to the caller's list, such as the grid's
        // own list, do not alter the staged data. Null and empty both become a new empty list.
        if (CollectionUtil.isEmpty(srcData)) {
            mCurrentSelectedData = new ArrayList<>();
        } else {
            mCurrentSelectedData = new ArrayList<>(srcData);
        }

        if (!needUpdate) {
            return;
        }

        // Two selected places give a two-element code list. The strip shows those codes and the
        // history grid highlights whichever of them it contains.
        List<Integer> codes = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mCurrentSelectedData);
        mSelectedContainer.setPlaces(codes);
        mHistoryContainer.pick(codes);
        mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData);
    }

    /**
     * With no listener set, a confirm is recorded only in the staged data.
     */
    private void onListenerCalled(int branch, Map<String, String> data) {
        if (null == mListener) {
            return;
        }
        mListener.OnDataChanged(branch, data);
    }
}
