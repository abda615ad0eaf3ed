/*
 * Deposit pay items returned by queryDepositPayItem, each a DepositPayItemBean holding one order's
 * id, assignment time, route ends, tag lists and money fields. The list is null when the JSON has
 * no list key.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import java.util.List;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QueryDepositPayItemResp implements IGsonBean {
    @SerializedName("list")
    public List<DepositPayItemBean> list;


    /**
     * The money fields amount, totalFreight, depositAmount and serviceCharge are longs.
     * emptyDistance is a string while totalDistance is a long, so the two distances need different
     * handling.
     */
    public static class DepositPayItemBean implements IGsonBean {
        @SerializedName("orderId")
        public long orderId;
        @SerializedName("assignOrderTime")
        public String assignOrderTime;
        @SerializedName("amount")
        public long amount;
        @SerializedName("totalFreight")
        public long totalFreight;
        @SerializedName("emptyDistance")
        public String emptyDistance;
        @SerializedName("totalDistance")
        public long totalDistance;
        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
        /**
         * Three separate tag lists, each left null by Gson when its key is missing.
         */
        @SerializedName("cargoInfoTags")
        public List<String> cargoInfoTags;
        @SerializedName("serviceRequestTags")
        public List<String> serviceRequestTags;
        @SerializedName("otherInfoTags")
        public List<String> otherInfoTags;
        @SerializedName("depositAmount")
        public long depositAmount;
        @SerializedName("serviceCharge")
        public long serviceCharge;
    }
}
