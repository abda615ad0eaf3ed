package com.lorvonix.biz.order.impl.common.ptlrecyclerview.PullToRefresh;

/**
 * Told when the user pulls the list down to reload it.
 */
public interface OnRefreshListener {

    void onStartRefreshing();
}
