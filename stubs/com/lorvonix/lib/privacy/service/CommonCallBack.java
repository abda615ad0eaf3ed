package com.lorvonix.lib.privacy.service;

import com.lorvonix.lib.privacy.service.model.CallBackReason;

/** Stand-in for the privacy service's outcome of a check with its reason. */
public interface CommonCallBack {
    void onCallBack(CallBackReason reason);
}
