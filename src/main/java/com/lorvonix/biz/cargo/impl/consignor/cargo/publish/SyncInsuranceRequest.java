package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import com.mb.lib.network.response.IGsonBean;

/**
 * Tells the server that the insurance of a cargo was paid.
 */
public class SyncInsuranceRequest implements IGsonBean {
    private String cargoId;

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }
}
