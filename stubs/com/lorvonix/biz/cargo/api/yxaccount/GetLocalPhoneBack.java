/*
 * Stand-in for the host app's cargo API: the callback with the local phone number of the one-key
 * verification.
 */
package com.lorvonix.biz.cargo.api.yxaccount;

public interface GetLocalPhoneBack {
    void onSuccess(String localPhone, Object resp);

    void onError(String message, Object resp);
}
