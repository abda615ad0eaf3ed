/*
 * Holds the outcome of a destination pick: the chosen places plus a text about the surrounding
 * area, both as public fields with no checks.
 */
package com.lorvonix.biz.cargomatch.ui.filter.data.pickview;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;

import java.util.List;

public class DestinationPickViewResult {
    public List<Place> places;
    public String surroundingGeneralizationInfo;
}
