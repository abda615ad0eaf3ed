/*
 * A vertical picker panel for choosing up to five destination places: a scrolling column holds a
 * selected-places strip, a history and recommendation list and a place grid, with a cancel and
 * confirm bar pinned below. The grid (mPlaceGpsv) holds the working selection, and each edit from
 * the strip, the history list or the grid ends in refresh(), which copies the grid's selection
 * codes back into the strip and the history list. Confirm saves the grid selection into
 * mCurrentSelectedData, adds it to history and notifies the listener with code -1. Cancel and
 * setSelectedData instead load a saved result into the grid. init(pagename) must run before the
 * view is attached or used, because it creates every child.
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
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.mb.cargomatch.common.ui.filter.multifilter.place.GridPlaceSelectView;
import com.mb.cargomatch.common.ui.filter.multifilter.place.history.PlaceHistoryWithRecommendContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DestinationCityPickView extends LinearLayout implements IPickerView<DestinationPickViewResult> {

    /**
     * Saved result returned by getSelectedData. It starts empty and is replaced by checkAndSave,
     * so it can differ from the grid's working selection until confirm or a setting call.
     */
    private DestinationPickViewResult mCurrentSelectedData = new DestinationPickViewResult();

    private DataChangeListener mListener;

    private String mPageName;

    private LinearLayout mContentContainerLl;
    private SelectedPlacesContainer mSelectedContainer;
    private PlaceHistoryWithRecommendContainer mHistoryContainer;
    /**
     * Source of truth for the current selection; refresh() and the confirm handler both read from
     * it.
     */
    public GridPlaceSelectView mPlaceGpsv;

    public DestinationCityPickView(Context context) {
        this(context, null);
    }

    public DestinationCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds only the outer frame. The ScrollView has height 0 and weight 1, so it takes whatever
     * height is left after the shadow and button bar that initBottomView appends later, and those
     * stay visible below it.
     */
    public DestinationCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
        ScrollView scrollView = new ScrollView(getContext());
        LayoutParams svLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        svLp.weight = 1f;
        scrollView.setLayoutParams(svLp);
        addView(scrollView);

        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainerLl.setOrientation(VERTICAL);
        scrollView.addView(mContentContainerLl);
    }

    /**
     * Creates children in display order: strip, history, grid, then bottom bar. mPageName must be
     * set first because the strip's builder captures it. A null or empty name throws before
     * anything is built.
     */
    public void init(String pagename) {
        if (TextUtils.isEmpty(pagename)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pagename;
        initSelectedPlace();
        initHistory();
        initPlacePicker();
        initBottomView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads history on every attach, using the page name from init; attaching before init
        // would dereference a null container.
        mHistoryContainer.refresh(mPageName, false, true);
    }

    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mSelectedContainer.setLayoutParams(lp);
        // The strip's limit of 5 matches the grid's maxSelect(5), so both accept the same number
        // of places.
        mSelectedContainer.setBuilder(new SelectedPlacesContainer.Builder().setMaxSelectNum(5).setPageName(mPageName));
        mSelectedContainer.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int code, Map<String, String> data) {
                CMModuleHelper.getTracker().tap(mPageName, "selected_close").region("startPlaceSelectPopup").track();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                // After a place is closed in the strip, the strip's remaining places become the
                // grid's selection. refresh then re-syncs both containers from the grid.
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                refresh();
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    private void initHistory() {
        mHistoryContainer = new PlaceHistoryWithRecommendContainer(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mHistoryContainer.setLayoutParams(lp);
        mHistoryContainer.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        mHistoryContainer.setItemClickListener(new PlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean isItem, int code) {
                // isItem true removes the place with this code from the grid selection and false
                // adds it. refresh then shows the new grid selection in the strip and the list.
                if (isItem) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(code));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(code));
                }

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                refresh();
            }
        });
        mHistoryContainer.setVisibility(GONE);
        mContentContainerLl.addView(mHistoryContainer);
    }

    private void initPlacePicker() {
        mPlaceGpsv = new GridPlaceSelectView(getContext());
        LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPlaceGpsv.setLayoutParams(lp);
        // The grid is capped at five picks like the strip. Only selection changes are acted on;
        // onShowChange is left empty.
        GridPlaceSelectParam param = new GridPlaceSelectParam.Builder().title("请选择目的地")
                .maxSelect(5)
                .titleFontBold(true)
                .selectAllNation(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onShowChange(Place place, List<Place> itemPlaces) {
                    }

                    @Override
                    public void onSelectChange(List<Place> selectedPlaces) {
                        // Keeps the strip and the history list in step with taps made directly on
                        // the grid.
                        refresh();
                    }
                })
                .build();
        mPlaceGpsv.setParam(param);
        mContentContainerLl.addView(mPlaceGpsv);
    }

    private void initBottomView() {
        View shadowView = new View(getContext());
        shadowView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 5)));
        shadowView.setBackgroundResource(R.drawable.icon_shadow);
        addView(shadowView);

        CancelAndConfirmBtn cacBtn = new CancelAndConfirmBtn(getContext());
        int padding = DensityUtil.dip2px(getContext(), 15);
        cacBtn.setPadding(padding, padding, padding, padding);
        cacBtn.setBackgroundColor(Color.parseColor("#FFFFFFFF"));
        cacBtn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cacBtn.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a fresh result from the grid selection. checkAndSave runs with isSetting
                // false because the grid already holds these places, so it only stores a copy.
                DestinationPickViewResult result = new DestinationPickViewResult();
                result.places = mPlaceGpsv.getSelectedPlaces();
                checkAndSave(result, false);
                mHistoryContainer.addToHistory(result.places);
                // Listener is told of the confirm with code -1 and no data, after the result has
                // been saved and added to history.
                onListenerCalled(-1, null);

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);

                // 设置跟踪参数
                String placeNames = result.places != null ? ListConvertHelper.INSTANCE.convertStringList2StringWithComma(
                        ListConvertHelper.INSTANCE.convertPlaces2StrName(result.places)) : "";
                // The location goes into tracking as "lat,lon", or as an empty string when there
                // is no last successful fix.
                LocationInfo locationInfo = ApiManager.getImpl(LocationService.class).getLastSuccessLocation(getContext());
                String locationInfoStr = locationInfo != null ? locationInfo.getLatitude() + "," + locationInfo.getLongitude() : "";
                CMModuleHelper.getTracker()
                        .tap(mPageName, "determine")
                        .region("startPlaceSelectPopup")
                        .param("region", "endPlaceSelectPopup")
                        .param("recommand_address_name", placeNames)
                        .param("recommand_lat_lon", locationInfoStr)
                        .track();
            }
        });

        cacBtn.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "end_city_picker_clear_btn").region("endPlaceSelectPopup").track();

                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                // Passing null with isSetting true resets the saved result to the single place
                // with code 0 and pushes that into the grid. The listener is not notified.
                checkAndSave(null, true);
            }
        });

        addView(cacBtn);
    }

    @Override
    public DestinationPickViewResult getSelectedData() {
        return mCurrentSelectedData;
    }

    @Override
    public void setSelectedData(DestinationPickViewResult selectedData) {
        // A null argument leaves the current state untouched; otherwise the data is copied and
        // pushed into the grid.
        if (selectedData == null) {
            return;
        }
        checkAndSave(selectedData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    /**
     * Stores a copy, not the caller's object, as mCurrentSelectedData, so later edits to that
     * object or to the grid's list don't change the saved result. A null or empty places list
     * becomes a one-element list holding the place PlaceManager returns for code 0. isSetting true
     * also pushes the stored places into the grid and refreshes.
     */
    private void checkAndSave(DestinationPickViewResult selectedData, boolean isSetting) {
        if (selectedData == null) {
            selectedData = new DestinationPickViewResult();
        } else { // 进行一次对象深拷贝
            // The copy is made by a JSON round trip, so only what JsonUtil serializes carries
            // over.
            selectedData = JsonUtil.fromJson(JsonUtil.toJson(selectedData), DestinationPickViewResult.class);
        }

        mCurrentSelectedData = selectedData;

        // For example, confirming with nothing picked stores a list with place 0 in it, never an
        // empty list.
        if (CollectionUtil.isEmpty(selectedData.places)) {
            mCurrentSelectedData.places = new ArrayList<>();
            mCurrentSelectedData.places.add(PlaceManager.getInstance(getContext()).getPlace(0));
        }

        if (isSetting) {
            mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData.places);
            refresh();
        }
    }

    /**
     * Converts the grid's selected places to int codes and hands the same code list to the strip
     * and the history list, so both mark the chosen places. It is public so outside code can
     * re-sync after changing the grid.
     */
    public void refresh() {
        List<Place> places = mPlaceGpsv.getSelectedPlaces();
        List<Integer> placeIds = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(places);
        mSelectedContainer.setPlaces(placeIds);
        mHistoryContainer.pick(placeIds);
    }

    /**
     * Does nothing when no listener is set.
     */
    private void onListenerCalled(int code, Map<String, String> data) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(code, data);
    }
}
