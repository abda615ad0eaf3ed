/*
 * Drives a popup for choosing a loading start, either as a distance from a DistancePickView or as
 * places from a ColdStartCityPickView, switched by two tabs with a sliding indicator. The
 * Builder's shownType picks the layout: 0 shows both tabs, 1 only the city view, 2 only the
 * distance view, the last two without the tab bar. curPosition (0 distance, 1 city) is shared by
 * tab clicks, switchTab, onConfirm and checkAndSave and decides which list a confirmed result
 * carries. A pick in either view calls onConfirm, which stores the result and notifies the outer
 * listener; each show re-syncs the views from mCurrentData.
 */
package com.lorvonix.biz.biz_coldtruck.old.ui.filter.picker.startcity;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.ColdFilterConfig;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.IPickerHelperView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.mb.cargomatch.common.ui.filter.multifilter.pickerview.DistancePickView;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.BasePickerHelper;
import com.lorvonix.biz.cargomatch.ui.filter.picker.base.ListenedDrawLinearLayout;
import com.mb.cargomatch.common.ui.filter.picker.startcity.Builder;
import com.mb.lib.dialog.manager.service.DialogManagerService;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.SpecialOfferRouteData;
import com.lorvonix.biz.biz_coldtruck.old.ui.filter.multifilter.pickerview.ColdStartCityPickView;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.DeviceUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.componentcore.ApiManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class ColdStartCityPickerHelper extends BasePickerHelper implements IPickerHelperView<PlacePickResult> {

    /**
     * Sent to the outer listener as the pos argument of OnDataChanged, with a null map.
     */
    public static final int TYPE_DIALOG_SHOWN = 1, TYPE_DIALOG_DISMISS = 2, TYPE_CONFIRMED = 3;

    private DataChangeListener            mListener;
    private TextView                      mDistanceTabTv;
    private TextView                      mCityTabTv;
    private View                          mIndicatorTab;
    private View                          mTitleContainerLl;
    private View                          mIndicatorContainerLl;
    private View                          mDividerView;
    /**
     * 0 means the distance tab and 1 the city tab. It defaults to 0 and is multiplied by the
     * indicator width in switchTab.
     */
    private int                           curPosition;
    private DistancePickView              mDistanceDpv;
    private ColdStartCityPickView         mCityScpv;
    /**
     * Last confirmed or externally set selection; after checkAndSave it holds at most one place
     * unless the config allows multi-select.
     */
    public  PlacePickResult               mCurrentData;
    private List<SpecialOfferRouteData.CityObj> mServerFilterData;
    private Builder builder;

    /**
     * Both constructors reject a null builder or one with an empty pageName; the second one also
     * seeds the server filter list that initCityModule hands to the city view.
     */
    public ColdStartCityPickerHelper(Context context, Builder builder) {
        super(context);
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
    }

    public ColdStartCityPickerHelper(Context context, Builder builder, List<SpecialOfferRouteData.CityObj> mServerFilterData) {
        super(context);
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
        this.mServerFilterData = mServerFilterData;
    }

    public void setServerFilterData(List<SpecialOfferRouteData.CityObj> serverFilterData) {
        mServerFilterData = serverFilterData;
    }

    @Override
    protected ListenedDrawLinearLayout createContentView() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_cold_picker_start_container, null);

        mIndicatorTab = rootView.findViewById(R.id.tab_indicator);
        mTitleContainerLl = rootView.findViewById(R.id.ll_title_container);
        mIndicatorContainerLl = rootView.findViewById(R.id.ll_indicator_container);
        mDividerView = rootView.findViewById(R.id.view_divider);

        initTabEvent(rootView);
        initDistanceModule(rootView);
        initCityModule(rootView);
        // refreshParam runs last because it sets visibility on both pick views and calls
        // switchTab, which need every view found above.
        refreshParam(builder);

        return (ListenedDrawLinearLayout) rootView;
    }
    /**
     * Validates and stores the builder even before the content exists. The early return leaves
     * layout work to createContentView, which calls this method again with the stored builder.
     * Example: shownType 1 hides the title, indicator and divider and shows only the city view,
     * and switchTab then returns at once.
     */
    public void refreshParam(Builder builder) {
        if (builder == null || TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename should not be null...");
        }
        this.builder = builder;
        if (mTitleContainerLl == null){
            return;
        }
        mTitleContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mIndicatorContainerLl.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mDividerView.setVisibility(builder.shownType > 0 ? View.GONE : View.VISIBLE);
        mCityScpv.setVisibility(builder.shownType == 1 ? View.VISIBLE : View.GONE);
        mDistanceDpv.setVisibility(builder.shownType == 2 ? View.VISIBLE : View.GONE);
        switchTab(false);
    }

    private void initCityModule(View rootView) {
        mCityScpv = rootView.findViewById(R.id.scpv_city);
        if (mCityScpv != null) {
            mCityScpv.setServerFilterData(mServerFilterData);
        }
        mCityScpv.init(builder.pageName);
        // Confirming in the city view and in the distance view both end in onConfirm, which reads
        // curPosition to decide which view supplies the result.
        mCityScpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int pos, Map<String, String> map) {
                onConfirm();
            }
        });
    }

    private void initDistanceModule(View rootView) {

        mDistanceDpv = rootView.findViewById(R.id.dpv_distance);
        mDistanceDpv.setDataChangedListener(new DataChangeListener() {
            @Override
            public void OnDataChanged(int pos, Map<String, String> map) {
                onConfirm();
            }
        });
    }

    private void onConfirm() {
        hideView();
        PlacePickResult result = new PlacePickResult();
        // Distance is used only when the layout is not city-only and the distance tab is current.
        // The result then carries distances as a one-element list and no places; otherwise it
        // carries places and no distances. Example: shownType 0 with curPosition 1 yields places,
        // and so does shownType 2 once checkAndSave has set curPosition to 1.
        if (builder.shownType != 1 && curPosition == 0) {
            result.distances = new ArrayList<String>(
                            Arrays.asList(mDistanceDpv.getSelectedData()));
        } else {
            result.places = mCityScpv.getSelectedData();
        }
        // The view already shows this pick, so no view update is asked for. mCurrentData is set
        // before the confirm event, so the listener reads the new value.
        checkAndSave(result, false);
        onListenerCalled(TYPE_CONFIRMED, null);
    }

    private void initTabEvent(View rootView) {
        mDistanceTabTv = rootView.findViewById(R.id.tab_distance);
        mCityTabTv = rootView.findViewById(R.id.tab_city);

        mDistanceTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curPosition must change before switchTab, which reads it for the indicator
                // offset and the tab styles.
                curPosition = 0;
                CMModuleHelper.getTracker().tap(builder.pageName,"loading_distance").region("nearbyLoadPlaceSelectPopup").track();
                switchTab(true);

                //上报
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });

        mCityTabTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                curPosition = 1;
                CMModuleHelper.getTracker().tap(builder.pageName,"start_city").track();
                switchTab(true);

                //上报
                ApiManager.getImpl(DialogManagerService.class).tracker().tap(200414);
            }
        });
    }

    private void switchTab(boolean animated){
        // The tabs are hidden when shownType is above 0, so there is nothing to move.
        if(builder.shownType > 0){
            return;
        }
        // 移动 tab_indicator
        int unit = mIndicatorTab.getWidth();
        // The width is 0 before the first layout pass, so half the screen width is used as one
        // tab's width. Example: a 1080-pixel-wide screen gives unit 540, and curPosition 1 slides
        // the indicator 540 pixels right.
        if (unit == 0) {
            unit = DeviceUtils.getScreenWidth(mContext) / 2;
        }

        ViewCompat.animate(mIndicatorTab).setDuration(animated ? 200 : 0).translationX(curPosition * unit).setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // Text colors, bold type and which pick view is visible change only when the move
                // ends, after 200 ms when animated and with a duration of 0 otherwise.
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
        }).start();

    }

    @Override
    protected void onShow() {
        if (mCityScpv != null) {
            mCityScpv.setServerFilterData(mServerFilterData);
        }
        onListenerCalled(TYPE_DIALOG_SHOWN, null);
        // Restores the tab and both picks from the saved selection each time the popup opens; does
        // nothing while mCurrentData is null.
        checkAndSave(mCurrentData, true);

        //上报
        ApiManager.getImpl(DialogManagerService.class).tracker().pv(200414);
    }

    @Override
    protected void onDismiss() {
        onListenerCalled(TYPE_DIALOG_DISMISS, null);
    }

    @Override
    public PlacePickResult getSelectedData() {
        // Returns a JSON round-tripped object instead of the mCurrentData reference.
        PlacePickResult data = JsonUtil.fromJson(JsonUtil.toJson(mCurrentData), PlacePickResult.class);
        return data;
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        if (data == null) {
            return;
        }
        // The round-tripped object, not the caller's instance, is stored and may be trimmed to one
        // place.
        data = JsonUtil.fromJson(JsonUtil.toJson(data), PlacePickResult.class);
        checkAndSave(data, true);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private void checkAndSave(PlacePickResult data, boolean updateView) {
        if (data == null) {
            return;
        }
        mCurrentData = data;
        // With multi-select off, a list of several places is cut to its first entry. Example:
        // three places become a new list holding only the first; an empty or one-place list stays
        // unchanged.
        if (!ColdFilterConfig.getConfig().isAddressSupportedMultiSelect() && CollectionUtil.isNotEmpty(mCurrentData.places) && mCurrentData.places.size() > 1) {
            List<Place> list = new ArrayList<>();
            list.add(mCurrentData.places.get(0));
            mCurrentData.places = list;
        }
        if (updateView && mCityScpv != null) {
            // The tab follows the saved data: non-empty distances select the distance tab,
            // anything else the city tab. The distance view then gets the first distance, or null
            // when there are none.
            curPosition = CollectionUtil.isNotEmpty(mCurrentData.distances) ? 0 : 1;
            switchTab(false);

            mDistanceDpv.setSelectedData(CollectionUtil.isEmpty(mCurrentData.distances) ? null : mCurrentData.distances.get(0));
            mCityScpv.setSelectedData(mCurrentData.places);
        }
    }

    private void onListenerCalled(int op, Map<String, String> pickData) {
        // Events are dropped while no listener is set.
        if (mListener == null) return;
        mListener.OnDataChanged(op, pickData);
    }

    @Override
    public void initPopupWindow(View contentView) {
        // Clears the inherited mPopupWindow before the base initPopupWindow runs with the new
        // content view.
        super.mPopupWindow = null;
        super.initPopupWindow(contentView);
    }
}
