/*
 * Stand-in for the host app's host API: the result of a payment.
 */
package com.lorvonix.biz.host.api.order.pay;

public interface PayCallback {
    /** Return true when this callback has handled the success itself. */
    boolean onSuccess();

    void onError(int errorCode, String message);

    /** Return true when this callback shows the result itself. */
    boolean dispatchResult();
}
