package com.lorvonix.biz.cargo.impl.common.detail.ui.bean;

/**
 * An item of the cargo detail list: a server component or a recommended cargo.
 */
public interface IMBComponentBean {

    /**
     * Whether the item shows the call window in its gray style.
     */
    boolean isGrayForDialWindow();
}
