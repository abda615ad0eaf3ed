/*
 * A destination-city filter panel: a weighted scroll area holds the selected-places strip, a
 * history-and-recommendation list, an optional surrounding-area section and a place grid, with a
 * shadow and a cancel/confirm bar pinned beneath. The grid's selection is the source of truth:
 * every click in any section edits the grid, and refresh() then pushes the grid's city codes back
 * into the other sections. The confirm button stores a copy of the selection and notifies the
 * outside listener; cancel resets the selection to one default place. init(pageName) must be
 * called before the view is attached, because the sections it builds are used from
 * onAttachedToWindow.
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
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.history.PlaceHistoryWithRecommendContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundGeneralizationContainer;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DestinationCityPickView extends LinearLayout implements IPickerView<DestinationPickViewResult> {
    private PlaceHistoryWithRecommendContainer mHistoryContainer;
    private SelectedPlacesContainer mSelectedContainer;
    private GridPlaceSelectView mPlaceGpsv;
    private SurroundGeneralizationContainer mSurroundGeneralizationContainer;
    private LinearLayout mContentContainerLl;
    private DataChangeListener mListener;
    /**
     * Last confirmed or externally set selection; replaced with a fresh copy on each save, so it
     * is never null after construction.
     */
    private DestinationPickViewResult mCurrentSelectedData = new DestinationPickViewResult();
    private String mPageName;

    public DestinationCityPickView(Context context) {
        this(context, null);
    }

    public DestinationCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestinationCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);
        ScrollView scrollView = new ScrollView(getContext());
        // Zero height with weight 1 lets the scroll area take whatever height remains after the
        // shadow and button bar added later by initBottomView.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        lp.weight = 1;
        scrollView.setLayoutParams(lp);
        addView(scrollView);
        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainerLl.setOrientation(VERTICAL);
        scrollView.addView(mContentContainerLl);
    }

    /**
     * Order matters: the page name must be set before the sections read it, and sections are added
     * to the scroll content in call order. initBottomView adds to this view rather than the scroll
     * content, so it lands below the scroll area.
     */
    public void init(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        mPageName = pageName;
        initSelectedPlace();
        initHistory();
        initGeneralization();
        initPlacePicker();
        initBottomView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Throws a NullPointerException if init has not yet created the history container.
        mHistoryContainer.refresh(mPageName, false, true);
    }

    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        mSelectedContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Capped at 5, the same limit given to the grid, so both sections accept the same number
        // of places.
        mSelectedContainer.setBuilder(new SelectedPlacesContainer.Builder().setMaxSelectNum(5).setPageName(mPageName));
        mSelectedContainer.setBackgroundColor(Color.WHITE);
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> data) {
                CMModuleHelper.getTracker()
                        .tap(mPageName, "selected_close")
                        .region("startPlaceSelectPopup")
                        .track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                // Removing a place from the strip is applied to the grid first, then refresh()
                // re-syncs every section from the grid.
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                refresh();
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    private void initHistory() {
        mHistoryContainer = new PlaceHistoryWithRecommendContainer(getContext());
        mHistoryContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHistoryContainer.setBackgroundColor(Color.WHITE);
        mHistoryContainer.setItemClickListener(new PlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean isSelected, int position) {
                if (isSelected) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(position));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(position));
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                refresh();
            }
        });
        // Starts hidden; the container is expected to reveal itself when refreshed on attach.
        mHistoryContainer.setVisibility(GONE);
        mContentContainerLl.addView(mHistoryContainer);
    }

    private void initGeneralization() {
        // The surrounding-area section exists only on the "cargolist" page; elsewhere the field
        // stays null and callers check for that.
        if (!mPageName.equals("cargolist")) {
            return;
        }
        mSurroundGeneralizationContainer = new SurroundGeneralizationContainer(getContext());
        mSurroundGeneralizationContainer.init(mPageName);
        mSurroundGeneralizationContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSurroundGeneralizationContainer.setBackgroundColor(Color.WHITE);
        mSurroundGeneralizationContainer.setVisibility(GONE);
        mContentContainerLl.addView(mSurroundGeneralizationContainer);
    }

    private void initPlacePicker() {
        mPlaceGpsv = new GridPlaceSelectView(getContext());
        mPlaceGpsv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPlaceGpsv.setParam(new GridPlaceSelectParam.Builder().title("请选择目的地")
                .maxSelect(5)
                .titleFontBold(true)
                .selectAllNation(true)
                .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                    @Override
                    public void onSelectChange(List<Place> selectedPlaces) {
                        // Any grid change re-syncs the strip, history highlights and surrounding
                        // section.
                        refresh();
                    }

                    @Override
                    public void onShowChange(Place newShowCity, List<Place> newSpreadCitys) {
                    }
                })
                .build());
        mContentContainerLl.addView(mPlaceGpsv);
    }

    private void initBottomView() {
        View topShadow = new View(getContext());
        topShadow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 5)));
        topShadow.setBackgroundResource(R.drawable.icon_shadow);
        addView(topShadow);
        CancelAndConfirmBtn cancelAndConfirmBtn = new CancelAndConfirmBtn(getContext());
        int padding = DensityUtil.dip2px(getContext(), 15);
        cancelAndConfirmBtn.setPadding(padding, padding, padding, padding);
        cancelAndConfirmBtn.setBackgroundColor(Color.WHITE);
        cancelAndConfirmBtn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        cancelAndConfirmBtn.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is saved without resetting the UI, since the grid already shows this
                // selection; it is added to history, and the listener then gets event -1 with no
                // data and must read getSelectedData().
                DestinationPickViewResult result = new DestinationPickViewResult();
                result.places = mPlaceGpsv.getSelectedPlaces();
                result.surroundingGeneralizationInfo = mSurroundGeneralizationContainer == null ? null : mSurroundGeneralizationContainer.getResult();
                checkAndSave(result, false);
                mHistoryContainer.addToHistory(result.places);
                onListenerCalled(-1, null);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
            }
        });
        cancelAndConfirmBtn.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "end_city_picker_clear_btn").region("endPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                // Clearing stores the default single-place selection and redraws every section,
                // but does not notify the listener.
                checkAndSave(null, true);
            }
        });
        addView(cancelAndConfirmBtn);
    }

    @Override
    public DestinationPickViewResult getSelectedData() {
        // Returns the stored instance itself, not a copy.
        return mCurrentSelectedData;
    }

    public void setSelectedData(DestinationPickViewResult result) {
        // A null result is ignored rather than clearing the selection.
        if (result == null) {
            return;
        }
        checkAndSave(result, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private void checkAndSave(DestinationPickViewResult result, boolean needRefreshUi) {
        // A null result becomes an empty one; otherwise a JSON round trip makes a detached copy of
        // the given object.
        DestinationPickViewResult newResult = (result == null) ? (new DestinationPickViewResult()) : JsonUtil.fromJson(JsonUtil.toJson(result), DestinationPickViewResult.class);
        //把所有的传递到ui上的对象可以转换为另一个对象，避免外部对于其修改造成影响。
        mCurrentSelectedData = newResult;
        // An empty or missing place list is replaced by a one-element list holding PlaceManager's
        // place for code 0, so the saved selection never has zero places.
        if (CollectionUtil.isEmpty(mCurrentSelectedData.places)) {
            mCurrentSelectedData.places = new ArrayList<>();
            mCurrentSelectedData.places.add(PlaceManager.getInstance(getContext()).getPlace(0));
        }
        // With false only the stored copy changes; the grid and the other sections keep what they
        // show.
        if (!needRefreshUi) {
            return;
        }
        mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData.places);
        refresh();
    }

    private void refresh() {
        // Each section is rebuilt from the grid's current places as integer city codes, so they
        // cannot drift from the grid.
        List<Place> currentPlaces = mPlaceGpsv.getSelectedPlaces();
        List<Integer> cityCodes = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(currentPlaces);
        mSelectedContainer.setPlaces(cityCodes);
        mHistoryContainer.pick(cityCodes);
        if (mSurroundGeneralizationContainer != null) {
            mSurroundGeneralizationContainer.refresh(mPageName, cityCodes);
        }
    }

    private void onListenerCalled(int event, Map<String, String> data) {
        // Events are silently dropped until setDataChangedListener has been called.
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(event, data);
    }
}
