/*
 * Holds the inputs for adding a new subscribed line: truck lengths and types, start and end
 * places, a truck-using type and a hide flag. The constructor gives every list an empty value and
 * sets truckUsingType to -1. setData later overwrites the truck lists from an Intent, and the
 * place setters swap in a caller's list only when it is non-null.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean;

import android.content.Intent;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargomatch.common.list.list.model.ListElement;
import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;
import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.ArrayList;

public class SubscribeLineAddNewLineBean implements ListElement {
    /**
     * These fields are public, so outside code can assign null directly and bypass the null guards
     * in the place setters.
     */
    public ArrayList<TruckLengthOpt> mTruckLengths;
    public ArrayList<Integer> mTruckTypes;
    public ArrayList<Place> mStartPlaces;
    public ArrayList<Place> mEndPlaces;
    public int truckUsingType;
    public boolean isHide;

    public SubscribeLineAddNewLineBean() {
        super();
        AppMethodBeat.i(231875);
        mTruckLengths = new ArrayList<>();
        mTruckTypes = new ArrayList<>();
        mStartPlaces = new ArrayList<>();
        mEndPlaces = new ArrayList<>();
        // -1 is the value held until setTruckUsingType is called.
        truckUsingType = -1;
        AppMethodBeat.o(231875);
    }

    public void setData(Intent intent) {
        AppMethodBeat.i(231876);
        if (intent == null) {
            AppMethodBeat.o(231876);
            return;
        }
        // Must run before the reads below so that the TruckLengthOpt parcelables are unparcelled
        // with this class's loader.
        intent.setExtrasClassLoader(this.getClass().getClassLoader());
        // Android returns null when an extra is missing, so after setData these two lists may be
        // null even though the constructor made them empty. The cast to ArrayList<Integer> on the
        // next line is unchecked.
        mTruckLengths = intent.getParcelableArrayListExtra("extra_truck_length");
        mTruckTypes = (ArrayList<Integer>) intent.getSerializableExtra("extra_truck_type");
        AppMethodBeat.o(231876);
    }

    public void setStartPlaces(ArrayList<Place> startPlaces) {
        // A null argument is ignored, and the previous list, empty by default, is kept. A non-null
        // list is stored by reference, not copied; setEndPlaces follows the same rule.
        if (startPlaces == null) {
            return;
        }
        mStartPlaces = startPlaces;
    }

    public void setEndPlaces(ArrayList<Place> endPlaces) {
        if (endPlaces == null) {
            return;
        }
        mEndPlaces = endPlaces;
    }

    public ArrayList<Place> getStartPlaces() {
        return mStartPlaces;
    }

    public ArrayList<Place> getEndPlaces() {
        return mEndPlaces;
    }

    @Override
    public void setBlockTitle(String blockTitle) {

    }

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    @Override
    public String getBlockTitle() {
        return null;
    }

    public Object getComposed() {
        return null;
    }

    @Override
    public void setBlockTitleIndex(int index) {

    }

    @Override
    public int getBlockTitleIndex() {
        return 0;
    }

    @Override
    public int getType() {
        return 38;
    }

    public int getTruckUsingType() {
        return truckUsingType;
    }

    public void setTruckUsingType(int truckUsingType) {
        this.truckUsingType = truckUsingType;
    }
}
