package com.lorvonix.biz.cargo.impl.consignor.cargo.bean.req;

import com.mb.lib.network.response.IGsonBean;

/**
 * A request naming a cargo, and optionally the user to be called about it.
 */
public class ReqCargoId implements IGsonBean {
    public long cargoId;
    public String calledUserId;

    public ReqCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public ReqCargoId(long cargoId, String calledUserId) {
        this.cargoId = cargoId;
        this.calledUserId = calledUserId;
    }
}
