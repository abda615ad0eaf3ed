package com.lorvonix.biz.order.impl.consignor.orderlist.listeners;

/**
 * Opens a contact's profile page.
 */
public interface IViewProfileListener {

    void viewUserDetail(String schemaUrl, int source);
}
