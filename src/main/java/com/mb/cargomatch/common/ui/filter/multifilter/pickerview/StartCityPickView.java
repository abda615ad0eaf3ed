/*
 * A departure-place picker panel. A weighted scroll area holds a selected-places strip, an
 * optional surrounding toggle, a history and recommendation list and a grid picker, with a shadow
 * and a cancel/confirm bar pinned below. `init` must run after construction and before the view is
 * attached, because `onAttachedToWindow` and every callback use the children it creates. Each
 * child's change is routed into `checkAndSave`, which copies the list into `mCurrentSelectedData`
 * and, for visible changes, pushes the place codes back to the strip, the history list and the
 * grid so all three show the same selection. Only the confirm button notifies the external
 * listener.
 */
package com.mb.cargomatch.common.ui.filter.multifilter.pickerview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mb.cargomatch.R;
import com.mb.cargomatch.biz.search.calllog.utils.NewTrackerTestUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.oldserverconfig.MultiStartStateHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.place.history.PlaceHistoryWithRecommendContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.mb.cargomatch.common.ui.filter.multifilter.place.surround.SurroundingGeneralizationToggleView;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StartCityPickView extends LinearLayout implements IPickerView<List<Place>> {

    private DataChangeListener mListener;
    /**
     * Replaced with a fresh copy on every `checkAndSave`, never mutated here. It starts empty and
     * is never set to null.
     */
    private List<Place> mCurrentSelectedData = new ArrayList<>();
    private SelectedPlacesContainer mSelectedContainer;
    private SurroundingGeneralizationToggleView mSurroundingToggleView;
    private PlaceHistoryWithRecommendContainer mHistoryContainer;
    private LinearLayout mContentContainerLl;
    public GridPlaceSelectView mPlaceGpsv;
    /**
     * Set only by `init`. `initSurroundingSwitch`, `isHitThreeStartPage` and every tracker call
     * depend on it.
     */
    private String mPageName;

    public StartCityPickView(Context context) {
        this(context, null);
    }

    public StartCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The scroll view gets height 0 and weight 1, so it takes whatever height is left after the
     * shadow and button bar that `initBottomView` adds later. This keeps the bar visible however
     * tall the content grows.
     */
    public StartCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
        ScrollView scrollView = new ScrollView(getContext());
        LayoutParams scrollParams = new LayoutParams(LayoutParams.MATCH_PARENT,0);
        scrollParams.weight = 1;
        scrollView.setLayoutParams(scrollParams);
        addView(scrollView);
        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainerLl.setOrientation(VERTICAL);
        // A `ScrollView` holds a single child, so all sections are added to `mContentContainerLl`
        // rather than to the scroll view.
        scrollView.addView(mContentContainerLl);
    }

    /**
     * Order matters. `initSelectedPlace` must come before `initPlacePicker`, which raises the
     * strip's limit to 3. An empty or null page name throws before any child is built.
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // `mHistoryContainer` exists only after `init`, so attaching the view without calling
        // `init` first throws a `NullPointerException` here.
        mHistoryContainer.refresh(mPageName, true, false);
    }

    /**
     * The strip starts with a limit of one place. `initPlacePicker` raises it to three for the
     * pages listed in `isHitThreeStartPage`.
     */
    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        mSelectedContainer.setBuilder(new SelectedPlacesContainer.Builder()
                .setMaxSelectNum(1)
                .setPageName(mPageName));
        mSelectedContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int position, Map<String, String> data) {
                CMModuleHelper.getTracker().tap(mPageName, "dele_area").region("cargolist_screen").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // A removal in the strip is first copied into the grid. `checkAndSave` then
                // re-reads the grid's list, so the history list is resynchronised from the same
                // data.
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                checkAndSave(mPlaceGpsv.getSelectedPlaces(), true);
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    private void initSurroundingSwitch() {
        // The toggle is built only for the "cargolist" page. On every other page
        // `mSurroundingToggleView` stays null, which the confirm handler checks.
        if (!mPageName.equals("cargolist")) {
            return;
        }
        mSurroundingToggleView = new SurroundingGeneralizationToggleView(getContext());
        mSurroundingToggleView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSurroundingToggleView.setPadding(DensityUtil.dip2px(getContext(), 15), 0, DensityUtil.dip2px(getContext(), 15), DensityUtil.dip2px(getContext(), 20));
        mSurroundingToggleView.init(mPageName);
        mContentContainerLl.addView(mSurroundingToggleView);
    }

    private void initHistory() {
        mHistoryContainer = new PlaceHistoryWithRecommendContainer(getContext());
        mHistoryContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHistoryContainer.setItemClickListener(new PlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean data, int position) {
                // A true flag removes the looked-up place from the grid and false adds it. The
                // grid's resulting list then drives `checkAndSave`.
                if (data) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(position));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(position));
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
                    public void onSelectChange(List<Place> data) {
                        checkAndSave(data, true);
                    }

                    @Override
                    public void onShowChange(Place place, List<Place> popupPlaceData) {
                    }
                });
        // For the five listed pages, both the grid and the strip allow three places, and the grid
        // shows the limit message from `MultiStartStateHelper`. Other pages keep the grid's own
        // default and a strip limit of one.
        if (isHitThreeStartPage(mPageName)) {
            mSelectedContainer.getBuilder().setMaxSelectNum(3);
            int maxSelect = 3;
            builder = builder.maxSelect(maxSelect).toastMsg(MultiStartStateHelper.getNumLimitThree());
        }
        mPlaceGpsv.setParam(builder.build());
        mContentContainerLl.addView(mPlaceGpsv);
    }

    /**
     * Case-sensitive exact matches. `TextUtils.equals` returns false for a null name instead of
     * throwing.
     */
    private boolean isHitThreeStartPage(String pageName) {
        return TextUtils.equals(pageName, "cargolist")
                || TextUtils.equals(pageName, "industry_cargolist")
                || TextUtils.equals(pageName, "agriculture_cargolist")
                || TextUtils.equals(pageName, "Selectiver_list")
                || TextUtils.equals(pageName, "Terminal_clicent_list");
    }

    /**
     * The shadow and button bar are added to the outer layout, not to the scrolling content, so
     * they sit below the weighted scroll view.
     */
    private void initBottomView() {
        View shadow = new View(getContext());
        shadow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 5)));
        shadow.setBackgroundResource(R.drawable.icon_shadow);
        addView(shadow);

        CancelAndConfirmBtn btn = new CancelAndConfirmBtn(getContext());
        int padding = DensityUtil.dip2px(getContext(), 15);
        btn.setPadding(padding, padding, padding, padding);
        btn.setBackgroundColor(Color.WHITE);
        btn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btn.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // The selection is read from the grid, not from `mCurrentSelectedData`, although
                // both normally match after `checkAndSave`.
                List<Place> needSave = mPlaceGpsv.getSelectedPlaces();
                // With nothing chosen, the click only tracks, shows a toast and returns. Nothing
                // is saved, no history is added and the listener is not called.
                if (CollectionUtil.isEmpty(needSave)) {
                    NewTrackerTestUtil.INSTANCE.getViewTrackerExceptForList(getContext(), mPageName, "Choose_to_go", "Choose_to_go").track();
                    ToastUtil.showToast(getContext(), "请选择出发地");
                    return;
                }
                // 有出发地更新后，重置普惠推荐切换状态
                if (mSurroundingToggleView != null) {
                    mSurroundingToggleView.refresh(true);
                }
                // Passing false stores the copy without pushing it back to the children, which
                // already display this selection.
                checkAndSave(needSave, false);
                mHistoryContainer.addToHistory(needSave);
                // Position -1 and a null map are the only notification this view sends. Listeners
                // cannot read the places from it and must call `getSelectedData`.
                onListenerCalled(-1, null);

                // Names are joined with commas. `lat_lng` becomes "latitude,longitude" from the
                // last successful fix, or stays empty when `getLastSuccessLocation` returns null.
                String name = ListConvertHelper.INSTANCE.convertStringList2StringWithComma(
                        ListConvertHelper.INSTANCE.convertPlaces2StrName(needSave));
                LocationService service = ApiManager.getImpl(LocationService.class);
                LocationInfo locationInfo = service.getLastSuccessLocation(getContext());
                String lat_lng = "";
                if (locationInfo != null) {
                    lat_lng = locationInfo.getLatitude() + "," + locationInfo.getLongitude();
                }
                CMModuleHelper.getTracker().tap(mPageName, "determine")
                        .region("startPlaceSelectPopup")
                        .param("region", "startPlaceSelectPopup")
                        .param("recommand_address_name", name)
                        .param("recommand_lat_lon", lat_lng)
                        .track();
            }
        });
        btn.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "clean_up").region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
                // A null list clears the stored selection and every child view. Unlike confirm,
                // the external listener is not notified.
                checkAndSave(null, true);
            }
        });
        addView(btn);
    }

    @Override
    public List<Place> getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(List<Place> data) {
        // An external set refreshes all three child views but does not call the listener.
        checkAndSave(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * The input is copied, so later changes to the caller's list have no effect. For example, [A,
     * B] becomes a new two-item list, and when `isVisibleChange` is true the codes of A and B go
     * to the strip, the history list and the grid. Null or empty input yields an empty list, which
     * clears those views.
     */
    public void checkAndSave(List<Place> data, boolean isVisibleChange) {
        if (CollectionUtil.isEmpty(data)) {
            mCurrentSelectedData = new ArrayList<>();
        } else {
            mCurrentSelectedData = new ArrayList<>(data);
        }
        if (!isVisibleChange) {
            return;
        }
        // The strip and history list take integer place codes, while the grid takes `Place`
        // objects directly.
        List<Integer> codes = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(mCurrentSelectedData);
        mSelectedContainer.setPlaces(codes);
        mHistoryContainer.pick(codes);
        mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData);
    }

    /**
     * A missing listener is ignored, so confirm still works before `setDataChangedListener` is
     * called.
     */
    private void onListenerCalled(int position, Map<String, String> data) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(position, data);
    }
}
