/*
 * A single-line text view that shows the chosen loading start, either one city or one distance,
 * and opens a start-city picker when tapped. initFilter must run before anything else: it builds
 * the picker helper from the builder, wires the helper's pick, show and dismiss callbacks, and
 * restores the start saved under the builder's storageKey. Picks from the picker and from the
 * public pickPlace and pickDistance methods end in onPickResult, which rebuilds a result from the
 * helper, updates the text and saves it. Only picks made in the picker notify the pick listener
 * and the data-change listener.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.start;

import com.mb.cargomatch.common.ui.filter.selector.place.start.StartCityHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.StartCityPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OldCitySelectorBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OnPlacePickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class StartCityOldSelector extends DrawableCenterTextView implements View.OnClickListener, ISelectorView {

    /**
     * Optional; gets picker show, dismiss and user-pick callbacks, and is skipped when null.
     */
    private OnPlacePickListener mOnPickListener;
    private OldCitySelectorBuilder mBuilder;
    /**
     * Holds the real selection; stays null until initFilter, so most methods here need initFilter
     * to have run.
     */
    private StartCityPickerHelper mStartPlaceHelper;
    /**
     * Told with type -1 and null data after each pick made in the picker.
     */
    private DataChangeListener mListener;

    @Override
    public Object getSelectedData() {
        return getSelectedPickResult();
    }

    @Override
    public void setSelectedData(Object data) {
        setSelectedData((PlacePickResult) data);
    }

    public void setOnPickListener(OnPlacePickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    /**
     * Builds a fresh result on every call, always single-select, with exactly one distance entry
     * and zero or one place. For example, a loading distance of 50 and no selected place gives
     * distances ["50"] and an empty places list.
     */
    public PlacePickResult getPickResult() {
        PlacePickResult pickResult = new PlacePickResult();
        pickResult.isSingleSelect = true;
        List<String> distances = new ArrayList<>();
        distances.add(String.valueOf(mStartPlaceHelper.getLoadingDistance()));
        pickResult.distances = distances;
        List<Place> places = new ArrayList<>();
        if (mStartPlaceHelper.getSelectedPlace() != null) {
            places.add(mStartPlaceHelper.getSelectedPlace());
        }
        pickResult.places = places;
        return pickResult;
    }

    public StartCityOldSelector(Context context) {
        this(context, null);
    }

    public StartCityOldSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StartCityOldSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The text colour list depends on which app client is running; clicks are routed to this
     * view's own onClick.
     */
    private void init(Context context) {
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            this.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
        } else {
            this.setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        }
        this.setMaxLines(1);
        this.setOnClickListener(this);
    }

    /**
     * A city and a distance exclude each other, so picking a place clears the distance picker;
     * passing false saves and updates the text without notifying listeners.
     */
    public void pickPlace(Place place) {
        mStartPlaceHelper.pickPlace(place);
        mStartPlaceHelper.clearDistancePicker();
        onPickResult(false);
    }

    public void pickDistance(int distance) {
        mStartPlaceHelper.pickDistance(distance);
        mStartPlaceHelper.clearCityPicker();
        onPickResult(false);
    }

    /**
     * If the result has both a place and a distance, the distance wins because pickDistance runs
     * second and clears the city picker. A distance that is not an integer string makes
     * Integer.valueOf throw.
     */
    public void pickPlace(PlacePickResult result) {
        if (result == null) {
            return;
        }
        if (result.getFirstPlace() != null) {
            pickPlace(result.getFirstPlace());
        }
        if (!TextUtils.isEmpty(result.getDistance())) {
            pickDistance(Integer.valueOf(result.getDistance()));
        }
    }

    /**
     * A missing pageName throws IllegalArgumentException before any state is set. storageKey
     * serves both as the picker's history position and as the key for the saved start.
     */
    public void initFilter(OldCitySelectorBuilder builder, Activity host) {
        if (TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename必传");
        }
        mBuilder = builder;
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.isShowHistory = builder.isShowHistory;
        params.historyPosition = builder.storageKey;
        params.requiredStyle = builder.requiredStyle;
        params.isAutoSelect = builder.isAutoSelect;
        params.isLoad = true;
        mStartPlaceHelper = new StartCityPickerHelper(host, builder.pickerType, params, host, builder.pageName);
        mStartPlaceHelper.setFocusable(false);
        // Picker picks notify listeners (true); show and dismiss mirror the picker's visibility
        // into this view's selected state.
        mStartPlaceHelper.setOnPickListener(new StartCityPickerHelper.OnPickListener() {
            @Override
            public void onPick(StartCityPickerHelper.PickResult result) {
                onPickResult(true);
            }

            @Override
            public void onShow() {
                setSelected(true);
                if (null != mOnPickListener) {
                    mOnPickListener.onShow();
                }
            }

            @Override
            public void onDismiss() {
                setSelected(false);
                if (null != mOnPickListener) {
                    mOnPickListener.onDismiss();
                }
            }
        });
        initLastSelectMsg(builder.storageKey);
    }

    private void initLastSelectMsg(String pageName) {
        resetStart();
    }

    /**
     * Each getPickResult call builds a new object from the helper's current state. On the notify
     * path the pick listener is called first, then the data-change listener with -1.
     */
    public void onPickResult(boolean isNeedNotify) {
        setText(getPickResult().toStartString());
        StartCityHelper.INSTANCE.saveLastStart(mBuilder.storageKey, getPickResult());
        if (!isNeedNotify) {
            return;
        }
        if (null != mOnPickListener) {
            mOnPickListener.onPick(true, getPickResult());
        }
        onListenerCalled(-1, null);
    }

    /**
     * A saved result without a distance restores the city by its id; otherwise it restores the
     * distance. The text comes from the saved result itself, and nothing is saved again or
     * notified.
     */
    private void resetStart() {
        PlacePickResult lastStart = StartCityHelper.INSTANCE.getStartPickResult(mBuilder.storageKey);
        if (TextUtils.isEmpty(lastStart.getDistance())) {
            mStartPlaceHelper.clearDistancePicker();
            mStartPlaceHelper.pickPlace(lastStart.getCityId());
        } else {
            mStartPlaceHelper.clearCityPicker();
            mStartPlaceHelper.pickDistance(Integer.valueOf(lastStart.getDistance()));
        }
        setText(lastStart.toStartString());
    }

    @Override
    public void onClick(View v) {
        if (mBuilder == null) {
            return;
        }
        YmmLogger.commonLog().page(mBuilder.pageName).elementId("filter").param("condition", "start").tap().enqueue();
        mStartPlaceHelper.switchPickerType(mBuilder.pickerType);
        mStartPlaceHelper.toggle(this);
    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

    public PlacePickResult getSelectedPickResult() {
        return getPickResult();
    }

    public void setSelectedData(PlacePickResult data) {
        pickPlace(data);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;
    }

    private void onListenerCalled(int type, Map<String, String> data) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(type, data);
    }
}
