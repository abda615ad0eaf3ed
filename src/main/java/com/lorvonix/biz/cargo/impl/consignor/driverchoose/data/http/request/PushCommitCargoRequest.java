package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.request;

import com.mb.lib.network.response.IGsonBean;

/**
 * Marks a cargo with how the shipper goes on with it (commitType, not 0).
 */
public class PushCommitCargoRequest implements IGsonBean {
    public int commitType;
    public long cargoId;

    public PushCommitCargoRequest(int commitType, long cargoId) {
        this.commitType = commitType;
        this.cargoId = cargoId;
    }
}
