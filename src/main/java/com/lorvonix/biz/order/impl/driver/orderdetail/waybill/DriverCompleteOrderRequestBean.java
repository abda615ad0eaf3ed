package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DriverCompleteOrderRequestBean implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("locationLat")
    public String locationLat;
    @SerializedName("locationLon")
    public String locationLon;
    @SerializedName("realTime")
    public long realTime;
}
