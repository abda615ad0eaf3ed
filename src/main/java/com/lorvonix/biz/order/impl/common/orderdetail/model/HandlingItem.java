/*
 * Maps one JSON object into an int handleType, two address strings, a time string and a delivery
 * description. Gson leaves handleType 0 when the key is absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class HandlingItem implements IGsonBean {
    @SerializedName("handleType")
    public int handleType;
    @SerializedName("specificAddress")
    public String specificAddress;
    @SerializedName("time")
    public String time;
    @SerializedName("address")
    public String address;
    @SerializedName("deliveryDesc")
    public String deliveryDesc;
}
