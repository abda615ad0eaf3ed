package com.lorvonix.biz.cargo.impl.common.detail.ui.helper;

/**
 * The checks that can stand before a bottom-bar action of the cargo detail page.
 */
public enum Intercept {
    CARGO_SERIOUS,
    CARGO_STATE,
    COLD_CHAIN,
    USER_AUTH,
    CHECK_CALL,
    DIRECT_AUTH,
    GPS
}
