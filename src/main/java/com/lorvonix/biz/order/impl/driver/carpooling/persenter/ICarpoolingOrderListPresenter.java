package com.lorvonix.biz.order.impl.driver.carpooling.persenter;

/**
 * Loads a page of the driver's carpool orders.
 */
public interface ICarpoolingOrderListPresenter {

    void getCarpoolingListData(String status, long startTime, long endTime, int page, boolean showLoading);
}
