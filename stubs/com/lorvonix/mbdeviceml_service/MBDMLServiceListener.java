package com.lorvonix.mbdeviceml_service;

/** Stand-in for the on-device ML service's answer. */
public interface MBDMLServiceListener {
    void onSuccess(String result);

    void onError(String error);
}
