package com.mb.lib.recording.upload.service;

/** Stand-in for the recording service's listener of recording states. */
public interface RecordingStatusListener {
    void onStatusChanged(int status, String webJson, ActionCallback actionCallback);
}
