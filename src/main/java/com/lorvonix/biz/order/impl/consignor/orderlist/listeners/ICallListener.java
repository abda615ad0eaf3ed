package com.lorvonix.biz.order.impl.consignor.orderlist.listeners;

import com.lorvonix.biz.order.impl.consignor.orderlist.model.CallInfo;

/**
 * Asked to call the other party of an order in the list.
 */
public interface ICallListener {

    void call(CallInfo callInfo);
}
