package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.events;

/**
 * Posted when a cargo was deleted from the blackboard.
 */
public class CargoRemoveEvent {
    public final long cargoId;

    public CargoRemoveEvent(long cargoId) {
        this.cargoId = cargoId;
    }
}
