package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * A driver found by the quick search of the driver-choice page. The flags arrive as ints; only
 * values above zero read as true.
 */
public class QuickSearchItem implements IGsonBean {
    public String cargoId;
    public String driverId;
    public String driverName;
    public long telephone;
    public String driverPictureUrl;
    public String driverProfileSchema;
    public List<TradeTagModel> driverTraitTags;
    public String authStatus;
    public String carNumber;
    public String carInfo;
    public double truckLength;
    public int truckType;
    public double truckLoad;
    public String favRate;
    public int city;
    public long updateTime;
    public String callTime;
    /** 0: may not call, 2: call through a privacy number, else dial directly. */
    public int callType;
    public int assignActionType;
    public List<TradedDriverButton> actionButtons;
    @SerializedName("supportAssignUnregisteredDriver")
    public boolean supportAssignUnregisteredDriver = true;
    public boolean virtualContactCargo;
    public int isRegistered;
    public int isAuth;
    public int isFamilarCar;

    public boolean isRegistered() {
        return isRegistered > 0;
    }

    public boolean isAuth() {
        return isAuth > 0;
    }

    public boolean isFamilarCar() {
        return isFamilarCar > 0;
    }
}
