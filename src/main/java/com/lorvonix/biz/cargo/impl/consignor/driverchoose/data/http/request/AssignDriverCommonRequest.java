package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the common parts of the driver-choice page of a cargo.
 */
public class AssignDriverCommonRequest implements IGsonBean {
    public long cargoId;
    public int entryType;

    public AssignDriverCommonRequest(long cargoId, int entryType) {
        this.cargoId = cargoId;
        this.entryType = entryType;
    }
}
