package com.mb.lib.recording.upload.service;

/** Stand-in for the recording service's answer to the plug-in's recording dialog. */
public interface ActionCallback {
    void permissionGranted();


    void permissionDenied();
}
