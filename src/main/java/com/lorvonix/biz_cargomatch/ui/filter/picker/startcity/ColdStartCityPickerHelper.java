/*
 * Shows a popup for picking a loading start point, either by distance or by city, and reports the
 * outcome as a PlacePickResult. The Builder's shownType picks the layout: 0 or less shows both
 * views under two tabs with a sliding indicator, 1 shows only the city view, and 2 shows only the
 * distance view. A change in either child view calls onConfirm, which hides the popup, builds a
 * result from the active view, stores it through checkAndSave and notifies the listener. On each
 * show, the stored result is pushed back into the child views, and the server city data is handed
 * to the city view again.
 */
package com.lorvonix.biz_cargomatch.ui.filter.picker.startcity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.DistancePickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.biz.cargomatch.ui.filter.picker.startcity.Builder;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz_cargomatch.ui.filter.multifilter.pickerview.ColdStartCityPickView;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ColdStartCityPickerHelper extends BasePickerHelper implements IPickerHelperView {
    /**
     * Event codes passed as the position argument of the listener's OnDataChanged; the map
     * argument is always null for these events.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRMED = 3;
    /**
     * Last confirmed or externally set result; it stays null until checkAndSave first receives
     * non-null data.
     */
    public PlacePickResult mCurrentData;
    private Builder builder;
    private View mIndicatorTab;
    private View mTitleContainerLl;
    private View mDividerView;
    private TextView mDistanceTabTv;
    private TextView mCityTabTv;
    private ColdStartCityPickView mCityScpv;
    private DistancePickView mDistanceDpv;
    private DataChangeListener mListener;
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;
    private View mIndicatorContainerLl;
    /**
     * Active tab, 0 for distance and 1 for city; switchTab multiplies the indicator width by it to
     * get the slide offset.
     */
    private int curPosition;

    /**
     * A null builder or empty pageName is rejected, because pageName is later passed to the city
     * view's init and to every tap tracking call.
     */
    public ColdStartCityPickerHelper(Context context, Builder builder) {
        super(context);
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
    }

    /**
     * The given city data reaches the city view in createContentView and again on every onShow.
     */
    public ColdStartCityPickerHelper(Context context, Builder builder, List<SpecialOfferRouteData.CityObj> serverFilterData) {
        super(context);
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
        this.mServerFilterData = serverFilterData;
    }

    /**
     * The new list is not pushed into an existing city view here; it takes effect on the next
     * onShow.
     */
    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        this.mServerFilterData = serverFilterData;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        // The layout root must be a ListenedDrawLinearLayout, or the cast on return fails.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_cold_picker_start_container, null);
        mIndicatorTab = contentView.findViewById(R.id.tab_indicator);
        mTitleContainerLl = contentView.findViewById(R.id.ll_title_container);
        mIndicatorContainerLl = contentView.findViewById(R.id.ll_indicator_container);
        mDividerView = contentView.findViewById(R.id.view_divider);
        // These lookups must run before refreshParam, which dereferences the child views and the
        // tab text views.
        initTabEvent(contentView);
        initDistanceModule(contentView);
        initCityModule(contentView);

        refreshParam(builder);
        return (ListenedDrawLinearLayout) contentView;
    }

    /**
     * shownType 1 shows only the city view and 2 only the distance view; any other positive value
     * hides both. At 0 or below, switchTab decides which child is visible.
     */
    public void refreshParam(Builder builder) {
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
        // Before the content view exists only the builder is stored; createContentView calls this
        // again once the views are found.
        if (mTitleContainerLl == null) {
            return;
        }
        mTitleContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mIndicatorContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mDividerView.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mCityScpv.setVisibility(builder.shownType == 1 ? View.VISIBLE : View.GONE);
        mDistanceDpv.setVisibility(builder.shownType == 2 ? View.VISIBLE : View.GONE);
        switchTab(false);
    }


    private void initCityModule(View contentView) {
        mCityScpv = contentView.findViewById(R.id.scpv_city);
        if (mCityScpv != null) {
            mCityScpv.setServerFilterData(mServerFilterData);
        }
        // The city view is set up with the page name from the builder.
        mCityScpv.init(builder.pageName);
        // Any change in the city view confirms at once; the listener arguments are ignored because
        // onConfirm reads the selection back from the view.
        mCityScpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int position, Map<String, String> selectedData) {
                onConfirm();
            }
        });
    }

    private void initDistanceModule(View contentRoot) {
        mDistanceDpv = contentRoot.findViewById(R.id.dpv_distance);
        mDistanceDpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int position, Map<String, String> selectedData) {
                onConfirm();
            }
        });
    }

    private void onConfirm() {
        hideView();
        PlacePickResult selectedDataAll = new PlacePickResult();
        // The result holds only one kind of selection. City-only mode always yields places;
        // otherwise the distance tab (curPosition 0) yields distances and the city tab yields
        // places.
        if (builder.shownType != 1 && curPosition == 0) {
            selectedDataAll.distances = new ArrayList<>(Arrays.asList(mDistanceDpv.getSelectedData()));
        } else {
            selectedDataAll.places = mCityScpv.getCurrentSelectedData();
        }
        // fromOutSide is false because the child views already show this selection; listeners get
        // TYPE_CONFIRMED with no data and must call getSelectedData.
        checkAndSave(selectedDataAll, false);
        onListenerCalled(TYPE_CONFIRMED, null);
    }

    private void initTabEvent(View contentRoot) {
        mDistanceTabTv = contentRoot.findViewById(R.id.tab_distance);
        mCityTabTv = contentRoot.findViewById(R.id.tab_city);
        mDistanceTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Position is set before switchTab, since the slide offset and the
                // end-of-animation styling both read it.
                curPosition = 0;
                CMModuleHelper.getTracker().tap(builder.pageName, "loading_distance").region("nearbyLoadPlaceSelectPopup").track();
                switchTab(true);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });

        mCityTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = 1;
                CMModuleHelper.getTracker().tap(builder.pageName, "start_city").track();
                switchTab(true);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }

    private void switchTab(boolean anim) {
        // In single-view modes there is no tab strip to move.
        if (builder.shownType > 0) {
            return;
        }
        int width = mIndicatorTab.getWidth();
        // Before layout the indicator width is 0, so half the screen width is used; on a 1080 px
        // screen the city tab slides it 540 px.
        if (width == 0) {
            width = DeviceUtils.getScreenWidth(mContext) / 2;
        }
        // Even with a duration of 0 the animation still runs, so onAnimationEnd applies the tab
        // styling and child visibility.
        ViewCompat.animate(mIndicatorTab)
                .setDuration(anim ? 200 : 0)
                .translationX(curPosition * width)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {

                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // The active tab gets dark bold text and the other gets grey regular text;
                        // only the active tab's child view stays visible.
                        mDistanceTabTv.setTextColor(curPosition == 0 ? 0xff333333 : 0xff666666);
                        mCityTabTv.setTextColor(curPosition == 1 ? 0xff333333 : 0xff666666);
                        mDistanceTabTv.setTypeface(curPosition == 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        mCityTabTv.setTypeface(curPosition == 1 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                        mDistanceDpv.setVisibility(curPosition == 0 ? View.VISIBLE : View.GONE);
                        mCityScpv.setVisibility(curPosition == 1 ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {

                    }
                })
                .start();
    }

    @Override
    protected void onShow() {
        // The city data is refreshed on each show, so a list given through setServerFilterData
        // while hidden is used.
        if (mCityScpv != null) {
            mCityScpv.setServerFilterData(mServerFilterData);
        }
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Passing true re-syncs the tab and child views to the last stored result, so edits left
        // unconfirmed are dropped.
        checkAndSave(mCurrentData, true);
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200414);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public Object getSelectedData() {
        return getSelectedData_2();
    }

    public PlacePickResult getSelectedData_2() {
        // The JSON round trip returns a separate object, so callers cannot change the stored
        // result through it.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentData), PlacePickResult.class);
    }

    @Override
    public void setSelectedData(Object o) {
        setSelectedData((PlacePickResult) o);
    }

    public void setSelectedData(PlacePickResult data) {
        if (data == null) {
            return;
        }
        // The incoming value is copied before storage, so later changes by the caller do not leak
        // in; null input keeps the current result.
        checkAndSave(JsonUtil.fromJson(JsonUtil.toJson(data), PlacePickResult.class), true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private void checkAndSave(PlacePickResult data, boolean fromOutSide) {
        if (data == null) {
            return;
        }
        mCurrentData = data;
        // Keep only the first place when multi-select is not supported
        if (!ColdFilterConfig.getConfig().isAddressSupportedMultiSelect() && CollectionUtil.isNotEmpty(mCurrentData.places) && mCurrentData.places.size() > 1) {
            // For example, three selected places become a one-item list holding only the first.
            List places = new ArrayList<>();
            places.add(mCurrentData.places.get(0));
            mCurrentData.places = places;
        }
        // Internal confirms, and calls made before the content view exists, store the data without
        // touching the views.
        if (!fromOutSide || mCityScpv == null) {
            return;
        }
        // A non-empty distance list selects the distance tab; otherwise the city tab is selected.
        curPosition = CollectionUtil.isNotEmpty(mCurrentData.distances) ? 0 : 1;
        switchTab(false);
        // Only the first distance is shown in the distance view; null clears its selection.
        mDistanceDpv.setSelectedData(CollectionUtil.isEmpty(mCurrentData.distances) ? null : data.distances.get(0));
        mCityScpv.setSelectedData(mCurrentData.places);
    }

    /**
     * With no listener set, show, dismiss and confirm events are dropped silently.
     */
    private void onListenerCalled(int type, Map<String, String> selectedData) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, selectedData);
    }

    @Override
    public void initPopupWindow(View anchor) {
        mPopupWindow = null;
        super.initPopupWindow(anchor);
    }
}
