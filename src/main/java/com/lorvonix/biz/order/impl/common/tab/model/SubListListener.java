package com.lorvonix.biz.order.impl.common.tab.model;

/**
 * A parent fragment told that one of its lists was reloaded, so it can refresh its counts.
 */
public interface SubListListener {

    void onSubListRefresh();
}
