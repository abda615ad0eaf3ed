/*
 * A vertical filter view for picking departure places, with a weighted scroll area above a pinned
 * shadow and a cancel/confirm bar. The constructor builds only the scroll column, so
 * init(pageName) must be called before the view is attached. init fills the column in call order:
 * selected-place chips, an optional surrounding toggle, history with recommendations, and a grid
 * picker. Every change made in these views passes through checkAndSave, which replaces
 * mCurrentSelectedData and pushes the selection back to the chips, history and grid. Only the
 * confirm button notifies the outer DataChangeListener, with opType -1.
 */
package com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartStateHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.history.PlaceHistoryWithRecommendContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundingGeneralizationToggleView;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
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
 * 出发地筛选view。
 */
public class StartCityPickView extends LinearLayout implements IPickerView<List<Place>> {

    private LinearLayout mContentContainerLl;
    private PlaceHistoryWithRecommendContainer mHistoryContainer;
    private SelectedPlacesContainer mSelectedContainer;
    private GridPlaceSelectView mPlaceGpsv;
    private DataChangeListener mListener;
    private String mPageName;
    /**
     * Replaced with a new list on every save and never changed in place, so a list already
     * returned by getSelectedData does not follow later changes.
     */
    private List<Place> mCurrentSelectedData = new ArrayList<>();
    /**
     * Stays null unless the page name is "cargolist", which is why the confirm handler checks it
     * before use.
     */
    private SurroundingGeneralizationToggleView mSurroundingToggleView;

    public StartCityPickView(Context context) {
        this(context, null);
    }

    public StartCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A height of 0 with weight 1 lets the scroll area take the height that is left over, so the
     * shadow and buttons added later by initBottomView stay below it and never scroll.
     */
    public StartCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int topPadding = DensityUtil.dip2px(getContext(), 10f);
        setPadding(0, topPadding, 0, 0);
        ScrollView scrollView = new ScrollView(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        layoutParams.weight = 1f;
        scrollView.setLayoutParams(layoutParams);
        addView(scrollView);
        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                )
        );
        mContentContainerLl.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mContentContainerLl);
    }

    /**
     * @param pageName 由于埋点需要
     */
    public void init(String pageName) {
        // A null page name must be rejected here, because initSurroundingSwitch calls equals on it
        // and the trackers receive it.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.mPageName = pageName;
        // Order matters: the chip container must exist before initPlacePicker raises its limit,
        // and the column shows views in this order. The listeners set up earlier use mPlaceGpsv,
        // which is only assigned in initPlacePicker, but they run only on user input after init
        // returns.
        initSelectedPlace();
        initSurroundingSwitch();
        initHistory();
        initPlacePicker();
        initBottomView();
    }

    @Override
    protected void onAttachedToWindow() {
        // mHistoryContainer is only created by init, so attaching the view before init would
        // dereference null here.
        super.onAttachedToWindow();
        // 刷新一下历史地点
        mHistoryContainer.refresh(mPageName, true, false);
    }

    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        // Starts with a limit of one place; initPlacePicker raises it to three on qualifying
        // pages.
        mSelectedContainer.setBuilder(
                new SelectedPlacesContainer.Builder().setMaxSelectNum(1)
                        .setPageName(mPageName)
        );
        mSelectedContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int opType, Map<String, String> extraData) {
                // 删除已选地点埋点
                CMModuleHelper.getTracker().tap(mPageName, "dele_area").region("cargolist_screen").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // The grid takes the chips that remain after a deletion, then the grid's selection
                // is read back and saved so that every view resyncs from one source.
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    // 货源列表页添加周边泛化开关
    private void initSurroundingSwitch() {
        // Only the "cargolist" page gets the toggle; on other pages mSurroundingToggleView stays
        // null.
        if (!mPageName.equals("cargolist"))
            return;
        mSurroundingToggleView = new SurroundingGeneralizationToggleView(getContext());
        mSurroundingToggleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        int padding = DensityUtil.dip2px(getContext(), 15f);
        mSurroundingToggleView.setPadding(
                padding, 0,
                padding, DensityUtil.dip2px(getContext(), 20f)
        );
        mSurroundingToggleView.init(mPageName);
        mContentContainerLl.addView(mSurroundingToggleView);
    }

    private void initHistory() {
        mHistoryContainer = new PlaceHistoryWithRecommendContainer(getContext());
        mHistoryContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHistoryContainer.setItemClickListener(new PlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean hasSelected, int code) {
                // hasSelected means the clicked code was already picked, so the click toggles it
                // off in the grid; otherwise it is added. The grid's resulting list is then saved
                // and shown again in the chips and history.
                if (hasSelected) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(code));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(code));
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mHistoryContainer);
    }

    private void initPlacePicker() {
        mPlaceGpsv = new GridPlaceSelectView(getContext());
        mPlaceGpsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        GridPlaceSelectParam.Builder builder = new GridPlaceSelectParam.Builder()
                .title("请选择出发地")
                .showWholeCountry(false)
                .titleFontBold(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onShowChange(Place place, List<Place> showList) {

                    }

                    @Override
                    public void onSelectChange(List<Place> selectList) {
                        checkAndSave(selectList, true);
                    }
                });

        // Both conditions must hold. For example, "industry_cargolist" with multi-start enabled
        // allows three places, while the same page with it disabled keeps the chip limit at one.
        // The chips and the grid are raised together so that their limits agree.
        if (isHitThreeStartPage(mPageName) && MultiStartStateHelper.enable()) {
            mSelectedContainer.getBuilder().setMaxSelectNum(3);
            builder = builder.maxSelect(3)
                    .toastMsg(MultiStartStateHelper.getNumLimitThree());
        }

        mPlaceGpsv.setParam(builder.build());
        mContentContainerLl.addView(mPlaceGpsv);
    }

    //目前允许选3个start地区的页面
    private boolean isHitThreeStartPage(String pageName) {
        // TextUtils.equals accepts null, so this check does not throw for any page name.
        return TextUtils.equals(pageName, "cargolist")
                || TextUtils.equals(pageName, "industry_cargolist")
                || TextUtils.equals(pageName, "agriculture_cargolist")
                || TextUtils.equals(pageName, "Terminal_clicent_list");
    }

    /**
     * The shadow and buttons are added to this view itself, not to mContentContainerLl, so they
     * sit outside the scroll area below it.
     */
    private void initBottomView() {
        View shadow = new View(getContext());
        shadow.setLayoutParams(
                new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 5f)));
        shadow.setBackgroundResource(R.drawable.icon_shadow);
        addView(shadow);

        CancelAndConfirmBtn confirmBtn = new CancelAndConfirmBtn(getContext());
        int padding = DensityUtil.dip2px(getContext(), 15f);
        confirmBtn.setPadding(padding, padding, padding, padding);
        confirmBtn.setBackgroundColor(Color.WHITE);
        confirmBtn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        confirmBtn.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 地区选择--确定
                CMModuleHelper.getTracker().tap(mPageName, "determine").region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                List<Place> places = mPlaceGpsv.getSelectedPlaces();
                // With nothing selected, confirm only tracks an exposure and shows a toast;
                // nothing is saved and the listener is not called.
                if (CollectionUtil.isEmpty(places)) {
                    // 未选择出发地
                    CMModuleHelper.getTracker().exposure(mPageName, "Choose_to_go").track();
                    ToastUtil.showToast(getContext(), "请选择出发地");
                    return;
                }

                // On "cargolist" with multi-start disabled, a selection of more than one place is
                // refused. For example, two places with enable() false show the server message and
                // return without saving.
                if (TextUtils.equals(mPageName, "cargolist")) {
                    if (!MultiStartStateHelper.enable() && places.size() > 1) {
                        ToastUtil.showToast(getContext(), MultiStartStateHelper.getMsg());
                        return;
                    }
                }

                // The toggle is refreshed only after validation has passed, so refused confirms
                // leave it unchanged.
                if (mSurroundingToggleView != null) {
                    mSurroundingToggleView.refresh(true);
                }

                // The views already show this selection, so only the data is stored. The places
                // are then written to history, and the outer listener is told with opType -1 and
                // no extra data.
                checkAndSave(places, false);
                mHistoryContainer.addToHistory(places);
                onListenerCalled(-1, null);
            }
        });
        confirmBtn.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 地区选择--重置
                CMModuleHelper.getTracker().tap(mPageName, "clean_up").region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // Reset clears the stored data and all three views, but it does not notify the
                // outer listener; the caller sees the change only after confirm.
                checkAndSave(null, true);
            }
        });
        addView(confirmBtn);
    }

    @Override
    public List<Place> getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(List<Place> data) {
        // Data set from outside also updates the chips, history and grid, but it does not call the
        // outer listener.
        checkAndSave(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * 保存选中的地点，updateViews为true时同步更新已选、历史和地点选择view
     */
    private void checkAndSave(List<Place> newlySelectedPlaces, boolean updateViews) {
        // Null or empty input becomes a fresh empty list. Any other input is copied, so later
        // changes to the caller's list do not change the stored selection.
        if (CollectionUtil.isEmpty(newlySelectedPlaces)) {
            mCurrentSelectedData = new ArrayList<>();
        } else {
            mCurrentSelectedData = new ArrayList<>(newlySelectedPlaces);
        }
        if (!updateViews)
            return;
        // The chip container and history take integer place codes, while the grid takes the Place
        // objects.
        List<Integer> codes = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mCurrentSelectedData);
        mSelectedContainer.setPlaces(codes);
        mHistoryContainer.pick(codes);
        mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData);
    }

    private void onListenerCalled(int opType, Map<String, String> extraData) {
        // With no listener set, confirm still saves and records history; only the notification is
        // skipped.
        if (mListener == null)
            return;
        mListener.OnDataChanged(opType, extraData);
    }

}
