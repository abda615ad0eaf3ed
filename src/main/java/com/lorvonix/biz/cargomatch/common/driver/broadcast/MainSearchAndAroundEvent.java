/*
 * Event that says whether to show an empty state, optionally for a named tab. The one-argument
 * constructor leaves the tab name null.
 */
package com.lorvonix.biz.cargomatch.common.driver.broadcast;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;

public class MainSearchAndAroundEvent extends BaseEvent {
    public boolean isShowEmpty;
    public String mTabName;

    public MainSearchAndAroundEvent(boolean isShow) {
        this.isShowEmpty = isShow;
    }

    public MainSearchAndAroundEvent(boolean isShow,String tabName) {
        this.isShowEmpty = isShow;
        this.mTabName = tabName;
    }
}
