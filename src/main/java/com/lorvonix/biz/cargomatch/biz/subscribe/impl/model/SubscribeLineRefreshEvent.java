/*
 * Holds a guide flag and a message. Each constructor sets at most one of them, leaving showGuide
 * false or msg null.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

public class SubscribeLineRefreshEvent {

    public boolean showGuide;

    public String msg;

    public SubscribeLineRefreshEvent() {

    }

    public SubscribeLineRefreshEvent(String msg) {
        this.msg = msg;
    }

    public SubscribeLineRefreshEvent(boolean showGuide) {
        this.showGuide = showGuide;
    }
}
