package com.lorvonix.biz.order.impl.common.ptlrecyclerview.PullToLoad;

/**
 * Told when the list reaches its end and the next page, counted from 1, should load.
 */
public interface OnLoadListener {

    void onStartLoading(int page);
}
