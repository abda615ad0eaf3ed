package com.lorvonix.cargomatch_service;

/** Stand-in for the cargo-match service's answer of the voice-control pop view. */
public interface AlterVoiceControlPopViewCallBack {
    void onAction(boolean isOpen);
}
