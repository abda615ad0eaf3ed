package com.mb.cargomatch.common.list.itemrefresh;

// A list page refreshed: the zero-position card of page needUnRegisterPageName stops.
public class ZeroEvent {

    public String needUnRegisterPageName;

    public void setNeedUnRegisterPageName(String needUnRegisterPageName) {
        this.needUnRegisterPageName = needUnRegisterPageName;
    }
}
