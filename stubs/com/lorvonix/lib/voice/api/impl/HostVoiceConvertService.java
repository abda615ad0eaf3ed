package com.lorvonix.lib.voice.api.impl;

import android.util.Log;

import com.lorvonix.lib.voice.api.IVoiceConvertService;

/**
 * Plain stand-in for the host's voice converter (the device's AMR encoder is not rebuilt): nothing is
 * converted, and no AMR file is written.
 */
public class HostVoiceConvertService implements IVoiceConvertService {
    @Override
    public void wavToAmr(String wavPath, String amrPath) {
        Log.i("HostVoiceConvert", "not converted: " + wavPath);
    }
}
