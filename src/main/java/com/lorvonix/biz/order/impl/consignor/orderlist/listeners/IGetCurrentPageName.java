package com.lorvonix.biz.order.impl.consignor.orderlist.listeners;

/**
 * Gives the tracking name of the page that shows the list.
 */
public interface IGetCurrentPageName {

    String getCurrentPageName();
}
