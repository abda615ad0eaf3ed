/*
 * Stand-in for the host app's verification module: whether the living-authentication dialog was
 * shown.
 */
package com.lorvonix.biz.verify.privacy.callback;

public interface OnShowAuthenticationDialoaCallBack {
    void onPass();

    void onInterrupted();
}
