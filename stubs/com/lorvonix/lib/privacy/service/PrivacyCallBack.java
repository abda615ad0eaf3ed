package com.lorvonix.lib.privacy.service;

/** Stand-in for the privacy service's outcome of an item check. */
public interface PrivacyCallBack {
    void onSuccess(boolean isPopDialog, int status);
}
