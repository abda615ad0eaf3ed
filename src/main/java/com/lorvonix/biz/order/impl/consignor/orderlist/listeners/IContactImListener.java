package com.lorvonix.biz.order.impl.consignor.orderlist.listeners;

import com.lorvonix.biz.order.impl.common.OrderListItem;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ContactInfo;
import com.lorvonix.biz.order.impl.consignor.orderlist.model.ImInfo;

/**
 * Asked to open the chat with the other party of an order in the list.
 */
public interface IContactImListener {

    void contactIm(ContactInfo contactInfo, ImInfo imInfo, long orderId, String pageName, OrderListItem orderListItem);
}
