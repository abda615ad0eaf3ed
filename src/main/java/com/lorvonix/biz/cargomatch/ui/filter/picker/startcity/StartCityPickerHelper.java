/*
 * Runs a popup for picking a start place either by distance or by city, under two tabs with a
 * sliding indicator. createContentView inflates the layout, wires the tab clicks and both pick
 * views, then applies the Builder's display mode. A change from either pick view goes to
 * onConfirm, which hides the popup, builds a PlacePickResult from the active view, stores it in
 * mCurrentData and sends TYPE_CONFIRMED to the listener. checkAndSave with initAll pushes
 * mCurrentData back into the views and tab position, which happens on every show. Data passed in
 * or out is copied through a JSON round trip.
 */
package com.lorvonix.biz.cargomatch.ui.filter.picker.startcity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.DistancePickView;
import com.lorvonix.biz.cargomatch.ui.filter.multifilter.pickerview.StartCityPickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * @Desc：起始地选择器
 */
public class StartCityPickerHelper extends BasePickerHelper implements IPickerHelperView {
    /**
     * Event codes sent to the DataChangeListener, always with a null data map.
     */
    public static final int TYPE_DIALOG_SHOWN = 1;
    public static final int TYPE_DIALOG_DISMISS = 2;
    public static final int TYPE_CONFIRMED = 3;

    /**
     * 0 means the distance tab and 1 the city tab; it also multiplies the indicator's translation.
     */
    private int curPosition;
    private TextView mDistanceTabTv, mCityTabTv;
    private View mIndicatorTab, mTitleContainerLl, mIndicatorContainerLl, mDivider;
    private DistancePickView mDistanceDpv;
    private StartCityPickView mCityScpv;
    private DataChangeListener mListener;
    public PlacePickResult mCurrentData;
    private Builder builder;

    public StartCityPickerHelper(Context context, Builder builder) {
        super(context);
        // The constructor throws IllegalArgumentException when the Builder is null or its pageName
        // is empty.
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_picker_start_container, null);
        this.mIndicatorTab = contentView.findViewById(R.id.tab_indicator);
        this.mTitleContainerLl = contentView.findViewById(R.id.ll_title_container);
        this.mIndicatorContainerLl = contentView.findViewById(R.id.ll_indicator_container);
        this.mDivider = contentView.findViewById(R.id.view_divider);
        initTabEvent(contentView);
        initDistanceModule(contentView);
        initCityModule(contentView);
        // By this point every view is found, so refreshParam passes its null guard and applies the
        // mode.
        refreshParam(builder);
        // The cast requires the layout's root element to be a ListenedDrawLinearLayout, or it
        // throws ClassCastException.
        return (ListenedDrawLinearLayout) contentView;
    }

    public void refreshParam(Builder builder) {
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
        // Before createContentView runs, only the Builder is stored, and the mode is applied once
        // the views exist.
        if (mTitleContainerLl == null) {
            return;
        }
        // Any mode above 0 hides the header, indicator and divider. Mode 1 shows only the city
        // view and mode 2 only the distance view. Mode 0 hides both here, and switchTab's
        // animation end then shows the view matching curPosition.
        mTitleContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mIndicatorContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mDivider.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mCityScpv.setVisibility(builder.shownType == 1 ? View.VISIBLE : View.GONE);
        mDistanceDpv.setVisibility(builder.shownType == 2 ? View.VISIBLE : View.GONE);
        switchTab(false);
    }

    private void initCityModule(View contentView) {
        this.mCityScpv = contentView.findViewById(R.id.scpv_city);
        this.mCityScpv.init(builder.pageName);
        this.mCityScpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> dataMaps) {
                // Any change reported by either pick view confirms at once, and its type and map
                // are not used.
                onConfirm();
            }
        });
    }

    private void initDistanceModule(View contentView) {
        this.mDistanceDpv = contentView.findViewById(R.id.dpv_distance);
        this.mDistanceDpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int type, Map<String, String> dataMaps) {
                onConfirm();
            }
        });
    }

    private void onConfirm() {
        hideView();
        PlacePickResult result = new PlacePickResult();
        // Distances are read only outside city-only mode and while the distance tab is active. For
        // example, mode 1 always yields places, and mode 0 with curPosition 1 also yields places.
        if (builder.shownType != 1 && curPosition == 0) {
            result.distances = new ArrayList<>(Arrays.asList(mDistanceDpv.getSelectedData()));
        } else {
            result.places = mCityScpv.getSelectedData();
        }
        // initAll is false because the views already show this selection, so the result is only
        // stored.
        checkAndSave(result, false);
        // The listener gets no data here, so it reads the result through getSelectedData.
        onListenerCalled(TYPE_CONFIRMED, null);
    }

    private void initTabEvent(View contentView) {
        this.mDistanceTabTv = contentView.findViewById(R.id.tab_distance);
        this.mCityTabTv = contentView.findViewById(R.id.tab_city);
        mDistanceTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // curPosition must be set before switchTab, because the animation and its end
                // callback read it.
                curPosition = 0;
                CMModuleHelper.getTracker().tap(builder.pageName, "loading_distance")
                        .region("nearbyLoadPlaceSelectPopup").track();
                switchTab(true);
                // Both tabs report the same code that onShow uses for its page view.
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
        mCityTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                curPosition = 1;
                CMModuleHelper.getTracker().tap(builder.pageName, "start_city").track();
                switchTab(true);
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }

    private void switchTab(boolean withAnimation) {
        // Single-view modes have no tabs, so there is nothing to move or restyle.
        if (builder.shownType > 0) {
            return;
        }
        // The indicator moves by curPosition times its width. If it has not been laid out yet
        // (width 0), half the screen width is used instead, e.g. 1080 px gives 540 px for the city
        // tab.
        int maxDistance = mIndicatorTab.getWidth();
        if (maxDistance == 0) {
            maxDistance = DeviceUtils.getScreenWidth(mContext) / 2;
        }
        // A duration of 0 jumps the indicator without animating. Tab styles and view visibility
        // change only in onAnimationEnd, after the indicator has arrived.
        ViewCompat.animate(mIndicatorTab)
                .setDuration(withAnimation ? 200 : 0)
                .translationX(curPosition * maxDistance)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // The active tab is drawn dark and bold, and the other lighter and
                        // regular.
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
        // The shown event is sent first, then the stored result is re-applied to the views. The
        // re-apply does nothing if no result has been stored yet.
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        checkAndSave(mCurrentData, true);
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200414);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    public PlacePickResult getSelectedData_2() {
        // The JSON round trip hands the caller a separate copy, so changing it does not alter
        // mCurrentData.
        return JsonUtil.fromJson(JsonUtil.toJson(mCurrentData), PlacePickResult.class);
    }

    public void setSelectedData(PlacePickResult selectedData) {
        if (selectedData == null) {
            return;
        }
        // A null input is ignored. Otherwise the stored value is a JSON copy that is detached from
        // the caller's object, and it is applied to the views at once.
        checkAndSave(JsonUtil.fromJson(JsonUtil.toJson(selectedData), PlacePickResult.class), true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * A null input is ignored, so the previous selection stays.
     */
    private void checkAndSave(PlacePickResult selectedData, boolean initAll) {
        if (selectedData == null) {
            return;
        }
        this.mCurrentData = selectedData;
        // If the views are not created yet, the data is kept and applied on the next onShow.
        if (!initAll || this.mCityScpv == null) {
            return;
        }
        // Any non-empty distances select the distance tab; otherwise the city tab is selected,
        // e.g. with no distances and two places, curPosition becomes 1.
        this.curPosition = CollectionUtil.isNotEmpty(mCurrentData.distances) ? 0 : 1;
        switchTab(false);
        // Only the first distance is passed on, and a null or empty list clears the distance view.
        this.mDistanceDpv.setSelectedData(CollectionUtil.isEmpty(mCurrentData.distances) ? null : mCurrentData.distances.get(0));
        this.mCityScpv.setSelectedData(mCurrentData.places);
    }

    private void onListenerCalled(int type, Map<String, String> dataMaps) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, dataMaps);
    }

    @Override
    public void initPopupWindow(View anchorView) {
        // The inherited popup reference is dropped before the base initialisation runs.
        this.mPopupWindow = null;
        super.initPopupWindow(anchorView);
    }

    @Override
    public Object getSelectedData() {
        return this.getSelectedData_2();
    }

    @Override
    public void setSelectedData(Object selectedData) {
        // A null argument reaches the typed overload and is ignored, while any other type throws
        // ClassCastException.
        setSelectedData((PlacePickResult) selectedData);
    }
}
