package com.lorvonix.biz.order.impl.common.tab;

/**
 * The business entries of the order list's pop-up menu.
 */
public interface IOrderListBusinessChoice {

    void onOpenInvoice();

    void onFinancialPay();
}
