package com.lorvonix.lib.location.service.regeocode;

/** Stand-in for the location library's answer to one reverse-geocode request. */
public interface OnReGeocodeResultListener {
    void onReGeocodeResult(ReGeocodeResult result);
}
