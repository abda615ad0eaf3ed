/*
 * A clickable text view that opens a destination picker drop-down in single or multi mode and
 * shows the chosen places as its text. initMultiFilterMenu or initSingleFilterMenu stores the
 * builder, creates the matching picker helper, wires its callbacks and restores the last pick
 * saved under storageKey plus "_LAST_DESTINATION". A confirmed pick runs onPickResult, which
 * rewrites the text, saves the result under that same key and forwards it to the
 * OnPlacePickListener. Show and dismiss callbacks toggle the view's selected state so the colour
 * state list can follow it.
 */
package com.lorvonix.biz.cargomatch.ui.filter.selector.place.destination;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz_cargomatch.biz.intelligence.customview.DrawableCenterTextView;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationMultiPickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.DestinationSinglePickerHelper;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.biz.cargo.impl.common.util.FindGoodsNearbyUtils;
import com.lorvonix.biz.cargo.impl.datasource.PluginCargoConfiguration;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.ui.filter.data.result.PlacePickResult;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OldCitySelectorBuilder;
import com.lorvonix.biz.cargomatch.ui.filter.selector.place.OnPlacePickListener;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DestinationOldSelector extends DrawableCenterTextView implements View.OnClickListener {


    /**
     * An init method creates only one of these two helpers and the other stays null, so every
     * later call picks its helper by builder.isSingle.
     */
    protected DestinationMultiPickerHelper mMultiPlacePickerHelper;
    protected DestinationSinglePickerHelper mPlaceSinglePickerHelper;
    protected OnPlacePickListener mOnPickListener;
    /**
     * Stays null until an init method runs, and onClick ignores taps until then.
     */
    private OldCitySelectorBuilder builder;

    public void setOnPickListener(OnPlacePickListener onPickListener) {
        mOnPickListener = onPickListener;
    }


    public DestinationOldSelector(Context context) {
        this(context, null);
    }

    public DestinationOldSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestinationOldSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The text colour state list depends on which client app is running.
        if (AppClientUtil.isYMMApp(PluginCargoContextUtil.get())) {
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color));
        } else {
            setTextColor(ContextCompat.getColorStateList(context, R.color.selector_place_text_color_hcb));
        }
        setMaxLines(1);
        setOnClickListener(this);
    }

    /**
     * Multi mode only: applies the places, drops any distance choice, then refreshes the text,
     * storage and listener through onPickResult.
     */
    public void pickPlace(List<Place> places) {
        mMultiPlacePickerHelper.pickPlace(places);
        mMultiPlacePickerHelper.clearDistancePicker();
        onPickResult(false);
    }

    public void initMultiFilterMenu(OldCitySelectorBuilder builder, Activity activity) {
        // Multi mode needs pageName because the helper and the confirm log both receive it.
        if (TextUtils.isEmpty(builder.pageName)) {
            throw new IllegalArgumentException("pageName必传");
        }
        // Overrides whatever mode the builder held, since getPickResult, onClick and
        // initLastSelectMsg branch on this flag.
        builder.isSingle = false;
        this.builder = builder;
        PlaceMultiPickerParams params = new PlaceMultiPickerParams();
        params.isShowHistory = builder.isShowHistory;
        params.historyPosition = builder.storageKey;
        params.isSelectAllNation = builder.isSelectAllNation;
        params.isAutoSelect = builder.isAutoSelect;
        // Only the multi picker receives requiredStyle.
        params.requiredStyle = builder.requiredStyle;
        mMultiPlacePickerHelper = new DestinationMultiPickerHelper(getContext(), builder.pickerType, params, activity, builder.pageName);
        mMultiPlacePickerHelper.setFocusable(false);
        mMultiPlacePickerHelper.switchPickerType(builder.pickerType);
        mMultiPlacePickerHelper.setOnPickListener(new DestinationMultiPickerHelper.OnPickListener() {
            @Override
            public void onPick(DestinationMultiPickerHelper.PickResult result) {
                // A null result is dropped: no text change, storage write, listener call or log.
                if (result == null) {
                    return;
                }

                onPickResult(true);

                YmmLogger.commonLog()
                        .page(builder.pageName)
                        .elementId("to_address_confirm")
                        .tap()
                        .enqueue();
            }

            @Override
            public void onShow() {
                // The selected state drives the colour state list while the drop-down is open.
                setSelected(true);
                if (mOnPickListener == null) return;
                mOnPickListener.onShow();
            }

            @Override
            public void onDismiss() {
                setSelected(false);

                if (mOnPickListener == null) return;
                mOnPickListener.onDismiss();
            }
        });
        // Restoring needs the helper and listener created above, because it may call pickPlace or
        // pickDistance on the multi helper.
        initLastSelectMsg();
    }

    public void initSingleFilterMenu(OldCitySelectorBuilder builder, Activity activity, String pageName) {
        // Single mode checks storageKey rather than pageName, because the page name arrives as a
        // separate argument here.
        if (TextUtils.isEmpty(builder.storageKey)) {
            throw new IllegalArgumentException("storageKey必传");
        }
        builder.isSingle = true;
        this.builder = builder;
        PlaceSinglePickerParams params = new PlaceSinglePickerParams();
        params.isShowHistory = builder.isShowHistory;
        params.historyPosition = builder.storageKey;
        params.isSelectAllNation = builder.isSelectAllNation;
        params.isAutoSelect = builder.isAutoSelect;
        // Uses the pageName argument, not builder.pageName.
        mPlaceSinglePickerHelper = new DestinationSinglePickerHelper(getContext(), builder.pickerType, params, activity, pageName);
        mPlaceSinglePickerHelper.setFocusable(false);
        mPlaceSinglePickerHelper.switchPickerType(builder.pickerType);
        mPlaceSinglePickerHelper.setOnPickListener(new DestinationSinglePickerHelper.OnPickListener() {
            @Override
            public void onPick(DestinationSinglePickerHelper.PickResult result) {
                if (result == null) return;
                onPickResult(true);
            }

            @Override
            public void onShow() {
                setSelected(true);
                if (mOnPickListener == null) return;
                mOnPickListener.onShow();
            }

            @Override
            public void onDismiss() {
                setSelected(false);
                if (mOnPickListener == null) return;
                mOnPickListener.onDismiss();

            }
        });
        initLastSelectMsg();
    }

    /**
     * Single mode holds the single picker's distances and its place, if one is picked. In multi
     * mode an empty place list is replaced by place 0, which the code treats as nationwide, so
     * places is never empty.
     */
    public PlacePickResult getPickResult() {
        // A new result is built on every call from the helper's current state, so each of
        // onPickResult's calls reads it again.
        PlacePickResult result;
        if (builder.isSingle) {
            result = new PlacePickResult();
            result.isSingleSelect = true;
            result.distances = mPlaceSinglePickerHelper.getSelectedDistances();
            result.places = new ArrayList<>();
            if (mPlaceSinglePickerHelper.getSelectedPlace() != null) {
                result.places.add(mPlaceSinglePickerHelper.getSelectedPlace());
            }
        } else {
            result = new PlacePickResult();
            result.isSingleSelect = false;
            result.distances = mMultiPlacePickerHelper.getSelectedDistances();
            result.places = mMultiPlacePickerHelper.getSelectedPlaces();
            //如果地点为空默认选择为全国
            if (CollectionUtil.isEmpty(result.places)) {
                result.places = new ArrayList<>();
                //全国
                result.places.add(PlaceManager.getInstance(getContext()).getPlace(0));
            }

        }
        return result;
    }

    private void initLastSelectMsg() {
        // Reads the key that onPickResult writes, so the last confirmed pick for this storage key
        // comes back on the next init.
        PlacePickResult result = CMModuleHelper.getStorage().get(builder.storageKey + "_LAST_DESTINATION", PlacePickResult.class);
        if (result == null) {
            //如果没有则默认为全国
            Place place = PlaceManager.getInstance(getContext()).getPlace(0);
            // If place 0 is not valid the text and helper stay as they are.
            if (!place.isValid()) {
                return;
            }
            // This fallback holds only place 0 and no distances, so it always takes the place
            // branch below.
            result = new PlacePickResult();
            result.places = new ArrayList<Place>();
            result.places.add(place);
        }

        // In single mode there is no multi helper, so only the text is restored.
        if (builder.isSingle) {
            setText(result.toDestinationString());
            return;
        }

        // Stored distances are restored alone when distance filtering is shown and the list is
        // non-empty and lacks the all-distances key; a list holding that key, or an empty one,
        // falls back to restoring the places.
        if (FindGoodsNearbyUtils.isShowTransportDistance()) {
            if (CollectionUtil.isNotEmpty(result.getDistances()) && !result.getDistances().contains(PluginCargoConfiguration.TRANSPORT_DISTANCE_ALL.key)) {
                //有距离的 只需要将距离填充进入
                mMultiPlacePickerHelper.pickDistance(result.getDistances());
            } else {
                //地点搜索
                pickPlace(result);
            }
        } else {
            //地点搜索
            pickPlace(result);
        }

        // The text comes from the stored result itself, not from the helper's state.
        setText(result.toDestinationString());
    }

    /**
     * Clears distances first; an empty place list picks place 0 without calling onPickResult, so
     * nothing is saved or reported, while a non-empty list is saved and forwarded to any listener
     * already set.
     */
    public void pickPlace(PlacePickResult result) {
        mMultiPlacePickerHelper.clearDistancePicker();
        if (CollectionUtil.isEmpty(result.getPlaces())) {
            List<Place> places = new ArrayList<Place>();
            //全国
            places.add(PlaceManager.getInstance(getContext()).getPlace(0));
            mMultiPlacePickerHelper.pickPlace(places);
        } else {
            mMultiPlacePickerHelper.pickPlace(result.getPlaces());
            onPickResult(false);
        }
    }

    /**
     * Refreshes the text, writes the current result to storage, then forwards it to the listener
     * if one is set.
     */
    public void onPickResult(boolean notify) {
        setText(getPickResult().toDestinationString());
        //本地缓存筛选项
        CMModuleHelper.getStorage().put(builder.storageKey + "_LAST_DESTINATION", getPickResult());
        if (mOnPickListener == null) {
            return;
        }
        mOnPickListener.onPick(getPickResult().isSingleSelect, getPickResult());
    }

    @Override
    public void onClick(View v) {
        if (this.builder == null) {
            return;
        }
        YmmLogger.commonLog()
                .page(builder.pageName)
                .elementId("filter")
                .param("condition", "end")
                .tap()
                .enqueue();
        // Opens or closes the helper that matches the mode set by the init method.
        if (builder.isSingle) {
            mPlaceSinglePickerHelper.toggle(this);
        } else {
            mMultiPlacePickerHelper.toggle(this);
        }
    }

}
