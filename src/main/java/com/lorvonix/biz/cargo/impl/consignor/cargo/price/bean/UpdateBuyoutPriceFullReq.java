/*
 * Holds the request body for adjusted buy-out terms, filled through setters and then serialized by
 * Gson. A field that is never set keeps its Java default, so 0 is sent for numbers, while a null
 * payMethod is left out under Gson's default settings.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.price.bean;

import com.mb.lib.network.response.IGsonBean;

/**
 * The adjusted buy-out terms of a cargo (cents).
 */
public class UpdateBuyoutPriceFullReq implements IGsonBean {
    private long cargoId;
    /**
     * Charges is the only amount held as a double, so it can carry a fractional value.
     */
    private double charges;
    private long deposit;
    private int needReturnDeposit;
    private int freightUnit;
    private long gasCardCharge;
    private String payMethod;

    public void setCargoId(long cargoId) {
        this.cargoId = cargoId;
    }

    public void setCharges(double charges) {
        this.charges = charges;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public void setNeedReturnDeposit(int needReturnDeposit) {
        this.needReturnDeposit = needReturnDeposit;
    }

    public void setFreightUnit(int freightUnit) {
        this.freightUnit = freightUnit;
    }

    public void setGasCardCharge(long gasCardCharge) {
        this.gasCardCharge = gasCardCharge;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
