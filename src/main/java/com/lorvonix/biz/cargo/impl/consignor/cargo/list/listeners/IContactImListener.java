package com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners;

import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ImInfo;

/**
 * Chats with a contact of an upstream order; role is the contact's role name.
 */
public interface IContactImListener {
    void contactIm(ImInfo imInfo, long orderId, String role);
}
