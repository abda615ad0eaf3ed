package com.lorvonix.biz.order.impl.common.deduct.view;

/**
 * Told to refresh the count of orders waiting for a cancel answer.
 */
public interface ICancelDeductRefreshList {

    void refreshListNum();
}
