package com.lorvonix.biz.cargo.impl.mht.state.call;

import android.content.Context;

import com.lorvonix.biz.cargo.impl.mht.model.CallContactRequestCommon;
import com.lorvonix.biz.cargo.impl.mht.model.CallContactResponse;
import com.lorvonix.biz.cargo.impl.mht.state.PrivateCallListener;

/**
 * What a call does in one authorisation state of the caller and the called user; StateUtil hands
 * the state that fits the contact answer to its callback.
 */
public interface UserState {
    void call(Context context, CallContactResponse response, CallContactRequestCommon request, PrivateCallListener listener);
}
