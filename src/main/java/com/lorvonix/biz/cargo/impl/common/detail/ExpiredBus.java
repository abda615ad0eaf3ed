package com.lorvonix.biz.cargo.impl.common.detail;

import com.lorvonix.biz.cargo.impl.bean.BaseEvent;

/**
 * Posted when a cargo is found expired, so the lists drop it.
 */
public class ExpiredBus extends BaseEvent {
    public long cargoId;

    public ExpiredBus(long cargoId) {
        this.cargoId = cargoId;
    }
}
