/*
 * Request body holding only the cargo id, which is set once in the constructor.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

public class CargoDeleteRequest {
    public long cargoId;
    public CargoDeleteRequest(long cargoId) {
        this.cargoId = cargoId;
    }
}
