package com.lorvonix.lib.location.upload.service;

/** Stand-in for the host's location-upload service, which the host hands in through ApiManager. */
public interface LocationUploadService {
    void addLocationUploadParamsProvider(LocationUploadParamsProvider provider);

    void scheduleUploadByFlag(int flag);

    void stopUploadFlag(int flag);

    void immediatelyUpload(int flag);
}
