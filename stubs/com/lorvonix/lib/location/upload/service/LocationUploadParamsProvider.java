package com.lorvonix.lib.location.upload.service;

import com.lorvonix.lib.location.service.LocationInfo;

import java.util.Map;

/** Stand-in for the location-upload library's provider of one upload policy: its interval, flag and extra parameters. */
public interface LocationUploadParamsProvider {
    int uploadInterval();

    Map<String, Object> otherParams(LocationInfo locationInfo);

    int policy();

    int flag();
}
