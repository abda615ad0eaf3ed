package com.lorvonix.lib.location.service.regeocode;

/** Stand-in for the location library's reverse geocoder. */
public interface ReGeocodeManager {
    void getFromLonLat(String scene, double longitude, double latitude, OnReGeocodeResultListener listener);
}
