/*
 * Event carrying one int type, set by its only constructor.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

public class ShortAutoEanableEvent {
    public int mType;

    public ShortAutoEanableEvent(int type) {
        this.mType = type;
    }
}
