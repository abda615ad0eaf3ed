package com.lorvonix.lib.privacy.service;

/** Stand-in for the privacy service's outcome of an item check. */
public interface PrivacyCallBack {
    void onSuccess(boolean isPopDialog, int status);

    /** The item's status could not be read. */
    void onFailed(boolean isPopDialog, FailReason reason);

    class FailReason {
        public final String reason;

        public FailReason(String reason) {
            this.reason = reason;
        }
    }
}
