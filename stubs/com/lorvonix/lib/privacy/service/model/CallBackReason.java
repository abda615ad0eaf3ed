package com.lorvonix.lib.privacy.service.model;

/** Stand-in for the privacy service's reason of a check's outcome. */
public class CallBackReason {
    public String reason;

    public CallBackReason(String reason) {
        this.reason = reason;
    }
}
