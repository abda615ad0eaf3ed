package com.lorvonix.lib.mbpay_service.util;

/** Stand-in for the pay service's outcome of a payment. */
public interface PayCallback {
    boolean onSuccess();

    void onError(int code, String desc);

    boolean dispatchResult();
}
