package com.lorvonix.biz.order.impl.consignor.orderlist.listeners;

/**
 * Result of fetching the red-package operation data.
 */
public interface IRedPackageListener {

    void success();

    void fail();
}
