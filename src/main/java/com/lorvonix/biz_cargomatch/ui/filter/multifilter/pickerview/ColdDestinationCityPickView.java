/*
 * Builds a vertical destination-picker panel. A scrolling column stacks a selected-places strip, a
 * history/recommend list, an optional surround-generalization section and a grid place selector,
 * with a shadow and a cancel/confirm bar pinned below it. The grid holds the live selection, and
 * every change from the strip, a history item or the grid runs through refresh(), which pushes the
 * grid's selection as int codes to the other sections. Confirm stores a copy of that selection in
 * mCurrentSelectedData and notifies the listener, while cancel resets to the place PlaceManager
 * returns for code 0. init must run before the view is attached, because onAttachedToWindow and
 * refresh use the sections it creates.
 */
package com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview;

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
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerView;
import com.lorvonix.biz.cargomatch.ui.filter.data.pickview.DestinationPickViewResult;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.GridPlaceSelectParam;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.selected.SelectedPlacesContainer;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.place.surround.SurroundGeneralizationContainer;
import com.lorvonix.biz.cargomatch.ui.widgets.CancelAndConfirmBtn;
import com.mb.cargomatch.common.utils.ListConvertHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.place.ColdGridPlaceSelectView;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.place.history.ColdPlaceHistoryWithRecommendContainer;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implementing IPickerView lets a host read the stored result through getSelectedData and hear
 * confirmations through setDataChangedListener.
 */
public class ColdDestinationCityPickView extends LinearLayout implements IPickerView<DestinationPickViewResult> {

    private LinearLayout mContentContainerLl;
    private SelectedPlacesContainer mSelectedContainer;
    private ColdPlaceHistoryWithRecommendContainer mHistoryContainer;
    private ColdGridPlaceSelectView mPlaceGpsv;
    private SurroundGeneralizationContainer mSurroundGeneralizationContainer;
    private String mPageName;
    private DataChangeListener mListener;
    /**
     * checkAndSave replaces this object with a JSON round-trip copy, so later edits to a caller's
     * object never reach it. After any checkAndSave its places list holds at least one entry.
     */
    private DestinationPickViewResult mCurrentSelectedData = new DestinationPickViewResult();
    /**
     * Stays null until setServerFilterData is called; it is re-sent to the grid on every refresh
     * and to history on every attach.
     */
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;

    public ColdDestinationCityPickView(Context context) {
        this(context, null);
    }

    public ColdDestinationCityPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only the empty scroll column is built here; init adds every section, so the view shows
     * nothing until init runs.
     */
    public ColdDestinationCityPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(Color.WHITE);
        setPadding(0, DensityUtil.dip2px(getContext(), 10), 0, 0);

        ScrollView sv = new ScrollView(getContext());
        // A height of 0 with weight 1 makes the scroll view take only the space left over after
        // the shadow and button bar that initBottomView appends, so the buttons stay on screen.
        LinearLayout.LayoutParams svlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0) {
            {
                weight = 1;
            }
        };
        sv.setLayoutParams(svlp);
        addView(sv);

        mContentContainerLl = new LinearLayout(getContext());
        mContentContainerLl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentContainerLl.setOrientation(LinearLayout.VERTICAL);
        sv.addView(mContentContainerLl);
    }

    /**
     * The sections stack in the order of these calls. initBottomView adds its views to this layout
     * rather than the scroll column, so they sit below it. mPageName must be set first, because
     * the builders and initGeneralization read it.
     */
    public void init(String pageName) {
        // A null or empty name throws here, before initGeneralization would call equals on it.
        if (TextUtils.isEmpty(pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.mPageName = pageName;

        initSelectedPlace();
        initHistory();
        initGeneralization();
        initPlacePicker();
        initBottomView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // History reloads on every attach with the current server filter data; this throws if init
        // was never called, because mHistoryContainer is still null.
        mHistoryContainer.refresh(mPageName, false, true, mServerFilterData);
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        // If this is called before init, initPlacePicker passes the list to the grid; otherwise
        // the grid first sees it on the next refresh.
        this.mServerFilterData = serverFilterData;
    }

    private void initSelectedPlace() {
        mSelectedContainer = new SelectedPlacesContainer(getContext());
        mSelectedContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSelectedContainer.setBuilder(new SelectedPlacesContainer.Builder().setMaxSelectNum(5).setPageName(mPageName));
        mSelectedContainer.setBackgroundColor(Color.WHITE);
        mSelectedContainer.setDataChangeListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int code, Map<String, String> event) {
                CMModuleHelper.getTracker().tap(mPageName, "selected_close")
                        .region("startPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                // When a chip is removed from the strip, the grid adopts the strip's remaining
                // places, and refresh then syncs the other sections from the grid.
                mPlaceGpsv.setSelectedPlaces(mSelectedContainer.getCurrentPlaces());
                refresh();
            }
        });
        mContentContainerLl.addView(mSelectedContainer);
    }

    private void initHistory() {
        mHistoryContainer = new ColdPlaceHistoryWithRecommendContainer(getContext());
        mHistoryContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHistoryContainer.setBackgroundColor(Color.WHITE);
        mHistoryContainer.setItemClickListener(new ColdPlaceHistoryWithRecommendContainer.OnItemClickListener() {
            @Override
            public void onItemClicked(boolean selected, int themeId) {
                // A true flag removes the clicked place from the grid and false adds it, so
                // history items act as toggles against the grid selection.
                if (selected) {
                    mPlaceGpsv.removeSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(themeId));
                } else {
                    mPlaceGpsv.addSelectedPlace(PlaceManager.getInstance(getContext()).getPlace(themeId));
                }
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                refresh();
            }
        });
        // Starts hidden; nothing in this class makes it visible.
        mHistoryContainer.setVisibility(GONE);
        mContentContainerLl.addView(mHistoryContainer);
    }

    private void initGeneralization() {
        // Only the "cargolist" page gets this section. Elsewhere the field stays null, which the
        // confirm handler and pickSurroundGeneralization both check.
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
        mPlaceGpsv = new ColdGridPlaceSelectView(getContext());
        mPlaceGpsv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mPlaceGpsv.setParam(
                new GridPlaceSelectParam.Builder()
                        .title("请选择目的地")
                        .maxSelect(5)
                        .titleFontBold(true)
                        .selectAllNation(true)
                        .onPickListener(new GridPlaceSelectParam.OnChangeListener() {
                            @Override
                            public void onSelectChange(List<Place> selectedPlaces) {
                                refresh();
                            }

                            @Override
                            public void onShowChange(Place place, List<Place> subPlaces) {
                            }
                        })
                        .build()
        );
        mPlaceGpsv.setServerFilterData(mServerFilterData);
        mContentContainerLl.addView(mPlaceGpsv);
    }

    private void initBottomView() {
        //阴影
        View viewShadow = new View(getContext());
        viewShadow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getContext(), 5)));
        viewShadow.setBackgroundResource(R.drawable.icon_shadow);
        addView(viewShadow);

        //确定取消按钮
        CancelAndConfirmBtn btn = new CancelAndConfirmBtn(getContext());
        int padding = DensityUtil.dip2px(getContext(), 15);
        btn.setPadding(padding, padding, padding, padding);
        btn.setBackgroundColor(Color.WHITE);
        btn.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        btn.setConfirmListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is built from the grid's live selection, not from
                // mCurrentSelectedData.
                DestinationPickViewResult result = new DestinationPickViewResult();
                result.places = mPlaceGpsv.getSelectedPlaces();
                result.surroundingGeneralizationInfo = mSurroundGeneralizationContainer == null ? null : mSurroundGeneralizationContainer.getResult();
                // Passing false skips resetting the grid, because the selection came from it. If
                // the grid is empty, only the stored copy gets the code-0 place.
                checkAndSave(result, false);

                // History receives the list read from the grid, not checkAndSave's copy, so the
                // code-0 fallback never enters history.
                mHistoryContainer.addToHistory(result.places);
                // Code -1 with a null event marks a confirm; cancel never calls the listener.
                onListenerCalled(-1, null);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
            }
        });
        btn.setCancelListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(mPageName, "end_city_picker_clear_btn")
                        .region("endPlaceSelectPopup").track();
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200415);
                // A null result resets the selection to the code-0 place and refreshes the grid
                // and sections.
                checkAndSave(null, true);
            }
        });
        addView(btn);
    }

    @Override
    public DestinationPickViewResult getSelectedData() {
        return mCurrentSelectedData;
    }

    public void setSelectedData(DestinationPickViewResult selectedData) {
        // A null argument is ignored and keeps the current selection.
        if (selectedData == null) {
            return;
        }
        checkAndSave(selectedData, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    private void checkAndSave(DestinationPickViewResult destinationData, boolean doRefresh) {
        // The toJson/fromJson round trip yields an independent copy. For example, null or a result
        // with empty places ends as places = [place for code 0], while [A, B] is stored as copies
        // of A and B.
        DestinationPickViewResult newData = destinationData == null ? new DestinationPickViewResult() :
                JsonUtil.fromJson(JsonUtil.toJson(destinationData), DestinationPickViewResult.class);
        mCurrentSelectedData = newData;
        if (CollectionUtil.isEmpty(mCurrentSelectedData.places)) {
            mCurrentSelectedData.places = new ArrayList<>();
            mCurrentSelectedData.places.add(PlaceManager.getInstance(getContext()).getPlace(0));
        }
        // Without a refresh only the stored result changes; the grid and sections keep what they
        // show.
        if (!doRefresh) {
            return;
        }

        mPlaceGpsv.setSelectedPlaces(mCurrentSelectedData.places);
        refresh();
    }

    /**
     * The grid is the source of truth: its selection is converted once to int codes and fed to the
     * strip, history and generalization, so all three match it.
     */
    private void refresh() {
        mPlaceGpsv.setServerFilterData(mServerFilterData);
        List<Place> selectedPlaces = mPlaceGpsv.getSelectedPlaces();
        List<Integer> selectedPlaceIntCodes = ListConvertHelper.INSTANCE.convertPlaces2IntCodes(selectedPlaces);
        mSelectedContainer.setPlaces(selectedPlaceIntCodes);
        mHistoryContainer.pick(selectedPlaceIntCodes);
        pickSurroundGeneralization(selectedPlaceIntCodes);
    }

    private void pickSurroundGeneralization(List<Integer> selectedPlaceIntCodes) {
        // Null whenever the page is not "cargolist", so generalization is skipped there.
        if (mSurroundGeneralizationContainer != null) {
            mSurroundGeneralizationContainer.refresh(mPageName, selectedPlaceIntCodes);
        }
    }

    private void onListenerCalled(int code, Map<String, String> event) {
        // With no listener set, a confirm still updates mCurrentSelectedData but notifies no one.
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(code, event);
    }
}
