package com.lorvonix.biz.cargomatch.common.driver.cargo.list.search;

import com.lorvonix.biz.cargo.impl.common.truckstick.TruckStickTip;

import java.util.List;

/**
 * Posted on the EventBus after each cargo list response, with the response's rate tip and the
 * route it was fetched for, so the rate ad holders can refresh for the same route.
 */
public class RateAdRefershEvent {
    private final TruckStickTip tip;
    private final List<Integer> starts;
    private final List<Integer> ends;

    public RateAdRefershEvent(TruckStickTip tip, List<Integer> starts, List<Integer> ends) {
        this.tip = tip;
        this.starts = starts;
        this.ends = ends;
    }

    public TruckStickTip getTip() {
        return tip;
    }

    public List<Integer> getStarts() {
        return starts;
    }

    public List<Integer> getEnds() {
        return ends;
    }
}
