// Stand-in for the host's place service interface com.lorvonix.lib.place.service.PlaceService, which the
// host hands to the plug-in through ApiManager (PlaceServiceImpl here).
package com.lorvonix.lib.place.service;

public interface PlaceService {
    Place getPlace(int code);

    /** The place that these names (as a geocoder gives them) lead to. */
    Place getPlaceByStr(String province, String city, String district);
}
