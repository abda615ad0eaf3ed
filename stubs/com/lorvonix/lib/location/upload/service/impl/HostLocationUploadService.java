package com.lorvonix.lib.location.upload.service.impl;

import android.util.Log;

import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.location.service.LocationInfo;
import com.lorvonix.lib.location.service.LocationService;
import com.lorvonix.lib.location.upload.service.LocationUploadParamsProvider;
import com.lorvonix.lib.location.upload.service.LocationUploadService;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Plain stand-in for the host's location upload (the upload server is not rebuilt): it keeps the
 * providers and the scheduled flags, and an upload writes the last location with the providers'
 * parameters to the log.
 */
public class HostLocationUploadService implements LocationUploadService {
    private final Map<Integer, LocationUploadParamsProvider> providers = new ConcurrentHashMap<>();
    private final Set<Integer> scheduled = ConcurrentHashMap.newKeySet();

    @Override
    public void addLocationUploadParamsProvider(LocationUploadParamsProvider provider) {
        providers.put(provider.flag(), provider);
    }

    @Override
    public void scheduleUploadByFlag(int flag) {
        scheduled.add(flag);
    }

    @Override
    public void stopUploadFlag(int flag) {
        scheduled.remove(flag);
    }

    public boolean isScheduled(int flag) {
        return scheduled.contains(flag);
    }

    @Override
    public void immediatelyUpload(int flag) {
        LocationService locationService = ApiManager.getImpl(LocationService.class);
        LocationInfo info = locationService == null ? null : locationService.getLastSuccessLocation();
        LocationUploadParamsProvider provider = providers.get(flag);
        Map<String, Object> params = provider == null || info == null ? null : provider.otherParams(info);
        Log.i("LocationUpload", "flag " + flag + " location "
                + (info == null ? null : info.getLatitude() + "," + info.getLongitude()) + " params " + params);
    }
}
