package com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners;

import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.CallInfo;

/**
 * Calls a contact of an upstream order; role is the contact's role name.
 */
public interface ICallListener {
    void call(CallInfo callInfo, long orderId, String role);
}
