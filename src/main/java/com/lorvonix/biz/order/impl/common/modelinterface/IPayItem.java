package com.lorvonix.biz.order.impl.common.modelinterface;

/**
 * One line of an order's payments.
 */
public interface IPayItem {

    String getTitle();

    String getDesc();

    String getAmount();

    String getUrlLink();

    String getPayStatus();

    int getRefundAmount();
}
