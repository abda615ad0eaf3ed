/*
 * Driver-side actions: load the setup, cancel or remove an entry, check authorization.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.presenterinterface;

public interface ICollectionsAsDriverPresenter {

    void queryCollectionsAsDriver();

    void cancelCollection(long id);

    void removeUnboundCollection(long id);

    void toCheckAuth();
}
