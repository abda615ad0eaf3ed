package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * The raised freight terms of a cargo (cents).
 */
public class UpdateRaisePriceReq implements IGsonBean {
    public long cargoId;
    public int charges;
    public int gasCardCharge;
    public int deposit;
    public int needReturnDeposit;
    public int freightUnit;
    public String payMethod;
}
