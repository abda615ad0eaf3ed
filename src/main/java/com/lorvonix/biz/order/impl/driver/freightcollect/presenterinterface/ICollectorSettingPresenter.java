/*
 * Searches drivers by phone and names a collector by id.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.presenterinterface;

public interface ICollectorSettingPresenter {

    void searchDriver(String phone);

    void setFreightCollector(long id);
}
