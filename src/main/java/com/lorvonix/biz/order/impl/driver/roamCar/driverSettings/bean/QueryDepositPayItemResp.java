package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QueryDepositPayItemResp implements IGsonBean {

    public static class DepositPayItemBean implements IGsonBean {
        @SerializedName("orderId")
        public long orderId;
        @SerializedName("assignOrderTime")
        public String assignOrderTime;
        @SerializedName("amount")
        public String amount;
        @SerializedName("totalFreight")
        public String totalFreight;
        @SerializedName("emptyDistance")
        public String emptyDistance;
        @SerializedName("totalDistance")
        public String totalDistance;
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
        @SerializedName("cargoInfoTags")
        public String cargoInfoTags;
        @SerializedName("serviceRequestTags")
        public String serviceRequestTags;
        @SerializedName("otherInfoTags")
        public String otherInfoTags;
        @SerializedName("depositAmount")
        public String depositAmount;
        @SerializedName("serviceCharge")
        public String serviceCharge;
    }
}
