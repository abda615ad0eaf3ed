package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceSinglePickerParams;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

/**
 * Presenter of a picker of one place. The original place is the one that a new view of the picker
 * starts from.
 */
public class PlaceSinglePickerPresenter extends PlacePickerContract.BasePresenter<PlacePickerContract.IPlaceSinglePickerView> {
    private Place mOriginalPlace;

    public PlaceSinglePickerPresenter(Context context, PlaceSinglePickerParams params) {
        super(context, params);
    }

    public Place getOriginalPlace() {
        return mOriginalPlace;
    }

    public void setOriginalPlace(Place originalPlace) {
        mOriginalPlace = originalPlace;
    }

    public void pickPlace(int placeCode) {
        pickPlace(getPlace(placeCode));
    }

    /**
     * Shows the place as picked; nothing happens without a view or a place.
     */
    public void pickPlace(Place place) {
        if (mView == null || place == null) {
            return;
        }
        mView.pickPlace(place);
        mView.refreshSelectedViews(place);
    }
}
