package com.lorvonix.biz.cargo.impl.mht.model;

import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The shipper's deal-success window after assigning a driver: the driver, the cargo, and the
 * freight and deposit to confirm within their limits (yuan).
 */
public class AssignWindowResponse extends BaseResponse {
    private String driverName;
    private String truckInfo;
    private String cargoStartDesc;
    private String cargoEndDesc;
    private String cargoInfo;
    private int expectFreight;
    private int freightMinLimit;
    private int freightMaxLimit;
    private int deposit;
    private int depositMinLimit;
    private int depositMaxLimit;
    /** HTML description of the driver; replaces name and truck info when set. */
    public String assignDriverDes;
    public String freightUnit;
    /** 1: a deposit in the limits is required. */
    public int depositRequired;
    public String depositRefundTxt;
    public String depositRefundTips;
    public String tips;

    public String getDriverName() {
        return driverName;
    }

    public String getTruckInfo() {
        return truckInfo;
    }

    public String getCargoStartDesc() {
        return cargoStartDesc;
    }

    public String getCargoEndDesc() {
        return cargoEndDesc;
    }

    public String getCargoInfo() {
        return cargoInfo;
    }

    public int getExpectFreight() {
        return expectFreight;
    }

    public int getFreightMinLimit() {
        return freightMinLimit;
    }

    public int getFreightMaxLimit() {
        return freightMaxLimit;
    }

    public int getDeposit() {
        return deposit;
    }

    public int getDepositMinLimit() {
        return depositMinLimit;
    }

    public int getDepositMaxLimit() {
        return depositMaxLimit;
    }
}
