package com.mb.lib.recording.upload.service.impl;

import com.mb.lib.recording.upload.service.ActionCallback;
import com.mb.lib.recording.upload.service.RecordingStatusListener;
import com.mb.lib.recording.upload.service.RecordingUploadService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plain stand-in for the host's call-recording upload service (the recorder and its uploads are not
 * rebuilt): it keeps the listeners, and changeStatus tells each of them a change of the recording's
 * status, as the host does when a recording starts, ends or lacks the microphone permission.
 */
public class HostRecordingUploadService implements RecordingUploadService {
    private final List<RecordingStatusListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void registerRecordingStatusListener(RecordingStatusListener listener) {
        listeners.add(listener);
    }

    /** The recording's status changed: 1 no permission, 2 started, 3 ended; webJson holds the hints. */
    public void changeStatus(int status, String webJson, ActionCallback actionCallback) {
        for (RecordingStatusListener listener : listeners) {
            listener.onStatusChanged(status, webJson, actionCallback);
        }
    }
}
