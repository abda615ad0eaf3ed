/*
 * Gson-mapped summary of a transfer order; its only logic is formatting the deal time for display.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;

public class TransferOrderVOInfo implements IGsonBean {
    @SerializedName("location")
    public String location;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("startCity")
    public String startCity;
    @SerializedName("endCity")
    public String endCity;
    @SerializedName("truck")
    public String truck;

    @SerializedName("orderStatus")
    public String orderStatus;

    @SerializedName("dealTime")
    public long dealTime;

    /**
     * Puts the label 成交时间： before dealTime formatted by TimeUtils as yyyy.MM.dd HH:mm; a response
     * without dealTime leaves the field at 0.
     */
    public String getDealTime() {
        return "成交时间：" + TimeUtils.getYMDFormat(dealTime,"yyyy.MM.dd HH:mm");
    }
}
