package com.lorvonix.lib.voice.api;

/** Stand-in for the host's voice converter, handed in through ApiManager. */
public interface IVoiceConvertService {
    void wavToAmr(String wavPath, String amrPath);
}
