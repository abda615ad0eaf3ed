package com.lorvonix.biz.order.impl.driver.interfaces;

/**
 * Gets the link of a rendered payment QR code.
 */
public interface IQrRenderCallback {

    void onSuccess(String jumpSchema);
}
