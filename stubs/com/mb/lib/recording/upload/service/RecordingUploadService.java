package com.mb.lib.recording.upload.service;

/** Stand-in for the host's call-recording upload service, handed in through ApiManager. */
public interface RecordingUploadService {
    void registerRecordingStatusListener(RecordingStatusListener listener);
}
