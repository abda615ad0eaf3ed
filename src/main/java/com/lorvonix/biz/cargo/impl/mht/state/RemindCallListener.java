package com.lorvonix.biz.cargo.impl.mht.state;

/**
 * Told when the abnormal-call reminder is closed.
 */
public interface RemindCallListener {
    void onDismiss();
}
