package com.lorvonix.biz.cargo.impl.common.detail.ui.helper.check;

/**
 * Runs the guarded action once every check has passed.
 */
public interface Callback {
    void call();
}
