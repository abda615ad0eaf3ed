package com.lorvonix.biz.cargo.impl.bean;

import com.lorvonix.biz.cargomatch.common.list.list.FastFilterHolder;

/**
 * Posted by a fast filter chip; the type is FastFilterHolder.LOADING_ANY_TIME or SAME_CITY.
 */
public class FastFilterEvent extends BaseEvent {
    private final String type;

    public FastFilterEvent(String type) {
        this.type = type;
    }

    public boolean isLoadingAnyTime() {
        return FastFilterHolder.LOADING_ANY_TIME.equals(type);
    }

    public boolean isSameCity() {
        return FastFilterHolder.SAME_CITY.equals(type);
    }
}
