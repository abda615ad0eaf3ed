/*
 * Event carrying one boolean flag, always set by its only constructor.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.model;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;

public class GoodsNotifyShortFlagEvent extends BaseEvent {
    public boolean flag = false;

    public GoodsNotifyShortFlagEvent(boolean flag) {
        this.flag = flag;
    }
}
