package com.lorvonix.biz.order.impl.driver.orderdetail.model;

/**
 * The payment part of a driver's order detail.
 */
public interface IPayInfoModel {

    int getPayedPrice();

    int getCompenMoney();

    boolean getNodeOrder();
}
