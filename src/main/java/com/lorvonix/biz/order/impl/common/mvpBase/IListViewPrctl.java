package com.lorvonix.biz.order.impl.common.mvpBase;

/**
 * A list page that is told when its presenter has finished a load.
 */
public interface IListViewPrctl extends IBaseListView {

    void notifyLoadFinish();
}
