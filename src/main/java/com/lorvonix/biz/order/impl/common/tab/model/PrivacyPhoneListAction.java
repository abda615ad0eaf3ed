package com.lorvonix.biz.order.impl.common.tab.model;

/**
 * The privacy-number action of an order list item. The list reads nothing of it yet.
 */
public class PrivacyPhoneListAction {
}
