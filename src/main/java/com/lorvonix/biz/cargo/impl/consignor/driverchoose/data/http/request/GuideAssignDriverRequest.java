package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * Invites the driver with this phone to book the cargo himself.
 */
public class GuideAssignDriverRequest implements IGsonBean {
    public long telephone;
    public long cargoId;

    public GuideAssignDriverRequest(long telephone, long cargoId) {
        this.telephone = telephone;
        this.cargoId = cargoId;
    }
}
