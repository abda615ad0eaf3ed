package com.lorvonix.biz.cargo.impl.common.citychooser.activity.presenter;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlaceMultiPickerParams;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of a picker of several places. Adding a place that is already picked takes it out
 * again; adding it with link also takes out the picked places that contain it or lie in it. At most
 * maxPicked places are kept (any number when 0); with isSingleSelectReplace a new place replaces the
 * picked ones instead.
 */
public class PlaceMultiPickerNewPresenter extends PlacePickerContract.BasePresenter<PlacePickerContract.IPlaceMultiPickerView> {
    private final PlaceMultiPickerParams mMultiParams;
    private List<Place> mOriginalPlaces = new ArrayList<>();

    public PlaceMultiPickerNewPresenter(Context context, PlaceMultiPickerParams params) {
        super(context, params);
        mMultiParams = params;
    }

    public List<Place> getOriginalPlaces() {
        return mOriginalPlaces;
    }

    public void setOriginalPlaces(List<Place> originalPlaces) {
        mOriginalPlaces = originalPlaces == null ? new ArrayList<Place>() : new ArrayList<>(originalPlaces);
    }

    public void pickPlace(int placeCode) {
        pickPlace(getPlace(placeCode));
    }

    public void pickPlace(Place place) {
        List<Place> places = new ArrayList<>();
        if (place != null) {
            places.add(place);
        }
        pickPlace(places);
    }

    /**
     * The places become the picked ones, replacing those picked before.
     */
    public void pickPlace(List<Place> places) {
        if (mView == null || places == null || places.isEmpty()) {
            return;
        }
        mView.pickPlaces(places);
        mView.refreshSelectedViews();
    }

    public void addPlaceToPicker(int placeCode) {
        addPlaceToPicker(getPlace(placeCode));
    }

    public void addPlaceToPicker(List<Place> places) {
        if (places == null) {
            return;
        }
        for (Place place : places) {
            addPlace(place, true);
        }
    }

    public void addPlaceToPicker(Place place) {
        addPlace(place, true);
    }

    public void addPlaceToPickerNoLink(Place place) {
        addPlace(place, false);
    }

    private void addPlace(Place place, boolean link) {
        if (mView == null || place == null) {
            return;
        }
        List<Place> selected = new ArrayList<>(mView.getSelectedPlaces());
        if (selected.contains(place)) {
            mView.removeSelectedPlace(place);
            mView.refreshSelectedViews();
            return;
        }
        if (mMultiParams.isSingleSelectReplace) {
            mView.removeSelectedPlaces(selected);
        } else {
            if (link) {
                List<Place> related = new ArrayList<>();
                for (Place picked : selected) {
                    if (contains(picked, place) || contains(place, picked)) {
                        related.add(picked);
                    }
                }
                mView.removeSelectedPlaces(related);
                selected.removeAll(related);
            }
            if (mMultiParams.maxPicked > 0 && selected.size() >= mMultiParams.maxPicked) {
                if (mContext != null) {
                    ToastUtil.showToast(mContext, "最多选择" + mMultiParams.maxPicked + "个地区");
                }
                return;
            }
        }
        mView.addPlaceToPicker(place);
        mView.refreshSelectedViews();
    }

    /**
     * Whether the place lies in the area, at any depth below it; the nation, under any code, holds every place.
     */
    private boolean contains(Place area, Place place) {
        for (Place parent = mPlaceManager.getParent(place); parent != null; parent = mPlaceManager.getParent(parent)) {
            if (parent.equals(area) || parent.getDepth() == 0 && area.getDepth() == 0) {
                return true;
            }
            if (parent.getDepth() <= 0) {
                return false;
            }
        }
        return false;
    }
}
