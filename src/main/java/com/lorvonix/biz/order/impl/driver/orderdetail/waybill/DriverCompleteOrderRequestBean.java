/*
 * Gson request body for completing an order: the order id, the driver's latitude and longitude as
 * doubles, and a real time string.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DriverCompleteOrderRequestBean implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("locationLat")
    public double locationLat;
    @SerializedName("locationLon")
    public double locationLon;
    @SerializedName("realTime")
    public String realTime;
}
