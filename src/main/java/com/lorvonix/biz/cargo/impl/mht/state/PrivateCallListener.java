package com.lorvonix.biz.cargo.impl.mht.state;

/**
 * Told when a privacy-number call has been placed; the argument is the number that was called.
 */
public interface PrivateCallListener {
    void onSuccess(String calledNumber);
}
