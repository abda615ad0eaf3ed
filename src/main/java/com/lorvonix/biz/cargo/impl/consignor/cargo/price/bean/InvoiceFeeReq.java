package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * Asks the invoice fee of a freight and fuel-card amount (cents).
 */
public class InvoiceFeeReq implements IGsonBean {
    public long freight;
    public long gasCardCharge;

    public InvoiceFeeReq(long freight, long gasCardCharge) {
        this.freight = freight;
        this.gasCardCharge = gasCardCharge;
    }
}
