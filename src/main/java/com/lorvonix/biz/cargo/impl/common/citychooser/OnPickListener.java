package com.lorvonix.biz.cargo.impl.common.citychooser;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

/**
 * Told when a place grid picks a place, and when it shows the children of another place.
 */
public interface OnPickListener {
    void onPick(Place place);

    void onDataChange(Place place, List<Place> places);
}
