/*
 * Collector-list actions: cancel an entry or remove an unbound one by id.
 */
package com.lorvonix.biz.order.impl.driver.freightcollect.presenterinterface;

public interface ICollectionsAsCollectorListPresenter {

    void cancelCollection(long taskId);

    void removeUnboundCollection(long taskId);
}
