package com.lorvonix.lib.location.service.impl;

import android.content.Context;

import com.lorvonix.lib.commonbusiness.ymmbase.place.Place;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManager;
import com.lorvonix.lib.location.service.LatLon;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationManager;
import com.lorvonix.lib.location.service.LocationObservable;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.service.OnLocationResultListener;
import com.lorvonix.lib.location.service.regeocode.ReGeocodeManager;
import com.lorvonix.lib.location.service.regeocode.ReGeocodeResult;
import com.lorvonix.lib.location.service.regeocode.OnReGeocodeResultListener;

/**
 * Plain stand-in for the host's location service (a device's location is not rebuilt): the location
 * is the one that the host's start sets, from the setting host.location (the code of a city or
 * district of the place table); with none set, locating fails. Reverse geocoding knows the address
 * of that location only.
 */
public class HostLocationService implements LocationService, LocationManager, ReGeocodeManager {
    /** The code of a failed fix when the host has set no location. */
    public static final int ERROR_NO_LOCATION = 12;

    private final LocationObservable observable = new LocationObservable();
    private volatile LocationInfo location;

    /** The location at the place of this code of the place table, as a fix there would give it. */
    public static LocationInfo at(Context context, int code) {
        PlaceManager places = PlaceManager.getInstance(context);
        Place place = places.getPlace(code);
        Place city = place.getDepth() == 3 ? places.getParent(place) : place;
        Place province = places.getParent(city);
        return LocationInfo.success(place.getLat(), place.getLon(), province == null ? "" : province.getName(),
                city.getName(), place == city ? "" : place.getName(), places.getFullPlaceFullName(place, ""),
                String.valueOf(System.currentTimeMillis()));
    }

    /** The host's start sets the location; observers are told of it. */
    public void setLocation(LocationInfo location) {
        this.location = location;
        observable.notifyObservers(location);
    }

    @Override
    public LocationInfo getLastSuccessLocation() {
        LocationInfo info = location;
        return info != null && info.isSuccess() ? info : null;
    }

    @Override
    public LocationInfo getLastSuccessLocation(Context context) {
        return getLastSuccessLocation();
    }

    @Override
    public LatLon getLastSuccessLatLon(Context context) {
        LocationInfo info = getLastSuccessLocation();
        return info == null ? null : new LatLon(info.getLatitude(), info.getLongitude());
    }

    @Override
    public LocationManager getLocationManager() {
        return this;
    }

    @Override
    public ReGeocodeManager getReGeocodeManager(Context context) {
        return this;
    }

    @Override
    public LocationObservable getLocationObservable() {
        return observable;
    }

    @Override
    public void locateOnce(Context context, OnLocationResultListener listener) {
        LocationInfo info = location;
        listener.onGetLocationResult(info != null ? info : LocationInfo.failure(ERROR_NO_LOCATION, "no location"));
    }

    @Override
    public void locateOnce(Context context, String scene, OnLocationResultListener listener) {
        locateOnce(context, listener);
    }

    @Override
    public void getFromLonLat(String scene, double longitude, double latitude, OnReGeocodeResultListener listener) {
        LocationInfo info = getLastSuccessLocation();
        boolean known = info != null && info.getLongitude() == longitude && info.getLatitude() == latitude;
        listener.onReGeocodeResult(known
                ? new ReGeocodeResult(true, info.getProvince(), info.getCity(), info.getDistrict(), info.getAddress())
                : new ReGeocodeResult(false, null, null, null, null));
    }
}
