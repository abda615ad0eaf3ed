/*
 * Declares what a place grid offers its hosts: reading the current and selected places, changing
 * the selection by one place or a list, clearing or resetting it, and setting how the grid
 * behaves, such as columns, pick depth, select-all and required style.
 */
package com.lorvonix.biz.cargo.impl.common.citychooser;

import com.lorvonix.biz.cargo.impl.common.citychooser.activity.data.PlacePickerParams;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

/**
 * A grid that picks places level by level (province, city, county).
 */
public interface GridPlacePickerInterface {
    Place getCurrentPlace();

    void setPlacePickerParams(PlacePickerParams placePickerParams);

    void setDefaultPlace();

    List<Place> getSelectedPlaces();

    /**
     * The listener hears both picks and switches of the shown list, through OnPickListener's
     * onPick and onDataChange.
     */
    void setOnPickListener(OnPickListener onPickListener);

    void setColumn(int column);

    void setIgnoreInvalidPlace(boolean ignoreInvalidPlace);

    void clearSelectedPlaces();

    void resetPlaceList();

    void removeSelectedPlace(Place place);

    void removeSelectedPlaces(List<Place> removePlaces);

    void pickPlace(Place place);

    void pickPlaces(List<Place> places);

    void addSelectedPlace(Place place);

    void setSelectedPlaces(List<Place> places);

    void setSelectedPlace(Place place);

    void setShowSelectAll(boolean showSelectAll);

    void addSelectedPlaces(List<Place> places);

    void setRequiredStyle(int requiredStyle);

    void setIsSelectAllNation(boolean selectAllNation);

    void setAutoSelect(boolean autoSelect);

    void setPickDeep(int pickDeep);

    void prepareSwitchPlaceList(Place place, boolean isPick);
}
