/*
 * Gson request body with an int type and the longitude and latitude as strings; it has no
 * constructor, so the fields are set directly.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderListBannerRequest implements IGsonBean {
    @SerializedName("type")
    public int type;
    @SerializedName("lon")
    public String lon;
    @SerializedName("lat")
    public String lat;
}
