/*
 * Holds one traded-driver entry that Gson fills from JSON by the keys in the @SerializedName
 * annotations, while guideItemInfo, which has none, is matched by its field name or attached later
 * through its setter. Several flags arrive as ints, and the three boolean accessors turn each one
 * into true only when it is positive.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

/**
 * 交易司机列表
 */
public class TradedDriverItem implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("driverName")
    public String driverName;
    @SerializedName("driverUserId")
    public long driverUserId;
    @SerializedName("telephone")
    public long telephone;
    @SerializedName("driverTraitTags")
    public List<TradeTagModel> driverTraitTags;
    @SerializedName("callType")
    public int callType;
    @SerializedName("actionButtons")
    public List<TradedDriverButton> actionButtons;
    @SerializedName("assignActionType")
    public int assignActionType;

    @SerializedName("isRegistered")
    public int isRegistered;
    @SerializedName("carNo")
    public String carNo;
    @SerializedName("carInfo")
    public String carInfo;
    @SerializedName("isMyCar")
    public int isMyCar;
    @SerializedName("fastCarUrl")
    public String fastCarUrl;
    @SerializedName("pioneerShippingUrl")
    public String pioneerShippingUrl;
    @SerializedName("lastTradeTime")
    public long lastTradeTime;
    @SerializedName("favRate")
    public String favRate;
    @SerializedName("cargoTypeCode")
    public int cargoTypeCode;
    @SerializedName("updateTime")
    public long updateTime;
    @SerializedName("city")
    public int city;
    @SerializedName("isAuth")
    public int isAuth;
    @SerializedName("fastCarTagSchema")
    public String fastCarTagSchema;
    @SerializedName("authStatus")
    public String authStatus;
    @SerializedName("driverProfileSchema")
    public String driverProfileSchema;
    @SerializedName("driverPictureUrl")
    public String driverPictureUrl;
    /**
     * Starts as true, so when the JSON leaves this key out the value stays true, because Gson
     * builds the object through the implicit no-arg constructor and then overwrites only the keys
     * it finds.
     */
    @SerializedName("supportAssignUnregisteredDriver")
    public boolean supportAssignUnregisteredDriver = true;
    @SerializedName("virtualContactCargo")
    public boolean virtualContactCargo;
    /**
     * 指路牌
     */
    public GuideItemModel guideItemInfo;


    public boolean isAuth() {
        // Any positive value means authenticated, while 0, a negative value or a missing key (left
        // at 0) gives false; isRegistered and isMyCar follow the same rule.
        return isAuth > 0;

    }

    public boolean isRegistered() {
        return isRegistered > 0;
    }

    public boolean isMyCar() {
        return isMyCar > 0;
    }

    public GuideItemModel getGuideItemInfo() {
        return guideItemInfo;
    }

    public void setGuideItemInfo(GuideItemModel guideItemInfo) {
        this.guideItemInfo = guideItemInfo;
    }
}
