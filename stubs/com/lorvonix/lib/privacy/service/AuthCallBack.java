package com.lorvonix.lib.privacy.service;

/** Stand-in for the privacy service's outcome of an authorisation check. */
public interface AuthCallBack {
    void onSuccess();

    void onFailed(FailReason reason);

    class FailReason {
        public final String reason;

        public FailReason(String reason) {
            this.reason = reason;
        }
    }
}
