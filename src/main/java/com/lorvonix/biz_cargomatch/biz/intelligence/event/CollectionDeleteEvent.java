/*
 * Holds one cargo id, fixed at construction and publicly readable.
 */
package com.lorvonix.biz_cargomatch.biz.intelligence.event;

public class CollectionDeleteEvent {
    public long cargoId;

    public CollectionDeleteEvent(long cargoId) {
        this.cargoId = cargoId;
    }
}
