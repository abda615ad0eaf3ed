package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks the payment terms a cargo's freight may be raised within.
 */
public class RaisePriceReq implements IGsonBean {
    public long cargoId;

    public RaisePriceReq(long cargoId) {
        this.cargoId = cargoId;
    }
}
