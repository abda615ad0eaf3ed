package com.lorvonix.biz.order.impl.driver.orderdetail.model;

/**
 * The status part of a driver's order detail: the current and next status and whether a receipt
 * is shown.
 */
public interface IOrderStatusModel {

    boolean hasCanceled();

    int getCurStatusCode();

    String getCurStatusDes();

    long getCurStatusTime();

    int getNextStatusCode();

    String getNextStatusDes();

    String getCommonStatus();

    boolean isShowReceipt();
}
