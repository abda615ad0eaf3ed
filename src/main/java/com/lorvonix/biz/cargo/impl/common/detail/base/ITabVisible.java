package com.lorvonix.biz.cargo.impl.common.detail.base;

/**
 * A page inside a tab that is told when its tab is shown or hidden.
 */
public interface ITabVisible {
    void onTabVisible(boolean visible);
}
