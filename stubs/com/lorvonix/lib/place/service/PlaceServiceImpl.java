// The host's place service for the stand-in host to register: answers from the PlaceManager
// stand-in's place table.
package com.lorvonix.lib.place.service;

import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;

public class PlaceServiceImpl implements PlaceService {

    private static Place toServicePlace(com.lorvonix.lib.commonbusiness.ymmbase.place.Place place, int code) {
        if (place == null) {
            return new Place(code, -1, "", "", 0, false, 0, 0);
        }
        return new Place(place.getCode(), place.getParentCode(), place.getName(), place.getShortName(),
                place.getDepth(), place.isValid(), place.getLat(), place.getLon());
    }

    @Override
    public Place getPlace(int code) {
        return toServicePlace(PlaceManager.getInstance(null).getPlace(code), code);
    }

    @Override
    public Place getPlaceByStr(String province, String city, String district) {
        return toServicePlace(PlaceManager.getInstance(null).getCityByString(province, city, district), -1);
    }
}
