package com.lorvonix.lib.mbpay_service.util;

/** Stand-in for the pay service's outcome of a freight payment (code 0 is paid). */
public interface PayFreightCallback {
    void onResult(int resultCode, String resultMsg, Object data);

    boolean dispatchResult();
}
