package com.lorvonix.lib.location.service;

import android.content.Context;

import com.lorvonix.lib.location.service.regeocode.ReGeocodeManager;

/** Stand-in for the host's location service, which the host hands in through ApiManager. */
public interface LocationService {
    LocationInfo getLastSuccessLocation();

    LocationInfo getLastSuccessLocation(Context context);

    LatLon getLastSuccessLatLon(Context context);

    LocationManager getLocationManager();

    ReGeocodeManager getReGeocodeManager(Context context);

    LocationObservable getLocationObservable();
}
