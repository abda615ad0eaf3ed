/*
 * Deprecated start selector that shows the chosen start city or loading distance as text and
 * drives a separate start-city picker helper. initFilter must be called first: it builds the
 * helper from the builder's settings, hooks its show, dismiss and pick callbacks, and restores the
 * last stored city or distance for the builder's storage key. A city and a distance exclude each
 * other here, so picking one clears the other's picker. Each change rewrites the label and stores
 * the current result. Picks made in the picker also notify the pick listener and the outer
 * listener with status -1, while programmatic picks do not.
 */
package com.mb.cargomatch.common.ui.filter.selector.place.start;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.mb.cargomatch.common.ui.components.citychooser.StartCityPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargomatch.ui.filter.contract.DataChangeListener;
import com.lorvonix.biz.cargomatch.ui.filter.contract.event.SelectorViewEvent;
import com.lorvonix.biz.cargomatch.ui.filter.contract.selector.ISelectorView;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OldCitySelectorBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OnPlacePickListener;
import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Deprecated
public class StartCityOldSelector extends DrawableCenterTextView implements View.OnClickListener, ISelectorView<PlacePickResult> {

    private StartCityPickerHelper mStartPlaceHelper;
    private OnPlacePickListener mOnPickListener;
    private DataChangeListener mListener;
    private OldCitySelectorBuilder mBuilder;

    public void setOnPickListener(OnPlacePickListener onPickListener) {
        mOnPickListener = onPickListener;
    }

    /**
     * Builds a fresh result on each call from the helper's state: always one distance string from
     * getLoadingDistance, plus zero or one place depending on whether a city is picked.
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

    public StartCityOldSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Sets only text colour, single-line text and click handling; the picker helper does not
        // exist until initFilter runs.
        init(context);
    }

    private void init(Context context) {
        ColorStateList colorStateList;
        // The text colour list depends on which app client is running.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get()))
            colorStateList = ContextCompat.getColorStateList(context, R.color.selector_place_text_color);
        else
            colorStateList = ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb);
        setTextColor(colorStateList);
        setMaxLines(1);
        setOnClickListener(this);
    }


    /**
     * Clears the distance picker so the city alone defines the start, then saves without notifying
     * listeners.
     */
    public void pickPlace(Place place) {
        mStartPlaceHelper.pickPlace(place);
        mStartPlaceHelper.clearDistancePicker();
        onPickResult(false);
    }

    /**
     * Mirrors pickPlace: clears the city picker and saves without notifying.
     */
    public void pickDistance(int integer) {
        mStartPlaceHelper.pickDistance(integer);
        mStartPlaceHelper.clearCityPicker();
        onPickResult(false);
    }

    /**
     * When the result has both a place and a distance, the place is applied first and then cleared
     * by pickDistance, so the distance wins; a null result is ignored.
     */
    public void pickPlace(PlacePickResult place) {
        if (place == null) {
            return;
        }
        if (place.getFirstPlace() != null) {
            pickPlace(place.getFirstPlace());
        }
        if (!TextUtils.isEmpty(place.getDistance())) {
            // The distance text must be an integer string for Integer.valueOf to parse it.
            pickDistance(Integer.valueOf(place.getDistance()));
        }
    }

    public void initFilter(OldCitySelectorBuilder builder, Activity activity) {

        if (TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pagename必传");
        }

        // mBuilder must be set before initLastSelectMsg, because resetStart reads its storage key.
        mBuilder = builder;

        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.isShowHistory = builder.isShowHistory;
        params.historyPosition = builder.storageKey;
        params.requiredStyle = builder.requiredStyle;
        params.isAutoSelect = builder.isAutoSelect;
        // isLoad is always turned on; the other picker params come from the builder.
        params.isLoad = true;

        mStartPlaceHelper = new StartCityPickerHelper(activity, builder.pickerType, params, activity, builder.pageName);
        mStartPlaceHelper.setFocusable(false);

        mStartPlaceHelper.setOnPickListener(new StartCityPickerHelper.OnPickListener() {
            @Override
            public void onPick(StartCityPickerHelper.PickResult pickType) {
                // Picks made in the picker notify listeners, unlike the programmatic pickPlace and
                // pickDistance.
                onPickResult(true);

            }

            @Override
            public void onShow() {
                // The view's selected state follows whether the picker is showing.
                setSelected(true);
                if (mOnPickListener == null) {
                    return;
                }
                mOnPickListener.onShow();

            }

            @Override
            public void onDismiss() {
                setSelected(false);
                if (mOnPickListener == null) {
                    return;
                }
                mOnPickListener.onDismiss();
            }
        });
        initLastSelectMsg(builder.storageKey);

    }

    private void initLastSelectMsg(String key) {

        resetStart();

    }

    public void onPickResult(boolean ifNotify) {
        setText(getPickResult().toStartString());
        //保存本次数据,使本次默认显示
        StartCityHelper.INSTANCE.saveLastStart(mBuilder.storageKey, getPickResult());
        // Calls that should not notify stop here, after the label and storage are updated.
        if (!ifNotify) {
            return;
        }
        if (mOnPickListener != null) {

            mOnPickListener.onPick(true, getPickResult());
        }
        onListenerCalled(-1, null);
    }


    private void resetStart() {
        // Prefers a stored or forced distance over a city, as getStartPickResult decides; for
        // example, a stored distance "50" picks distance 50 and clears the city picker.
        PlacePickResult pickResult = StartCityHelper.INSTANCE.getStartPickResult(mBuilder.storageKey);

        // An empty distance means a city result, so the city id is picked and the distance picker
        // cleared.
        if (TextUtils.isEmpty(pickResult.getDistance())) {
            mStartPlaceHelper.clearDistancePicker();
            mStartPlaceHelper.pickPlace(pickResult.getCityId());

        } else {
            mStartPlaceHelper.clearCityPicker();
            mStartPlaceHelper.pickDistance(Integer.valueOf(pickResult.getDistance()));
        }

        setText(pickResult.toStartString());
    }

    @Override
    public void onClick(View v) {
        // Clicks before initFilter are ignored because no builder or helper exists yet.
        if (mBuilder == null) {
            return;
        }
        YmmLogger.commonLog().page(mBuilder.pageName).elementId("filter").param("condition", "start").tap().enqueue();
        // Resets the picker type from the builder before each toggle.
        mStartPlaceHelper.switchPickerType(mBuilder.pickerType);
        mStartPlaceHelper.toggle(this);
    }

    @Override
    public PlacePickResult getSelectedData() {
        return getPickResult();
    }

    @Override
    public void setSelectedData(PlacePickResult data) {
        // Delegates to pickPlace, so setting data saves it but never notifies listeners.
        pickPlace(data);
    }

    @Override
    public void setDataChangedListener(DataChangeListener listener) {
        mListener = listener;

    }

    @Override
    public void sendEvents(SelectorViewEvent event) {

    }

    private void onListenerCalled(int status, Map<String, String> data) {
        if (mListener == null) {
            return;
        }
        mListener.OnDataChanged(status, data);
    }


}
