/*
 * Stand-in for the host app's cargo API bean: the carrier data that the host hands to the
 * blackboard carrier dialog.
 */
package com.lorvonix.biz.cargo.api.bean;

public class CarrierData {
    private String message;
    private String startCity;
    private String endCity;
    private String cargoInfo;
    /** In fen. */
    private long freight;
    /** In fen. */
    private long deposit;
    private String dealTip;
    private long orderId;

    public String getMessage() {
        return message;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getCargoInfo() {
        return cargoInfo;
    }

    public long getFreight() {
        return freight;
    }

    public long getDeposit() {
        return deposit;
    }

    public String getDealTip() {
        return dealTip;
    }

    public long getOrderId() {
        return orderId;
    }
}
