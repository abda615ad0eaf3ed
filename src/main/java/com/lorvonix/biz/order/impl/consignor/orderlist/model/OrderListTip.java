/*
 * Gson model of a list tip made of three strings: a background image URL, an icon URL and the
 * text.
 */
package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderListTip implements IGsonBean {
    @SerializedName("backgroundImageUrl")
    public String backgroundImageUrl;
    @SerializedName("iconUrl")
    public String iconUrl;
    @SerializedName("text")
    public String text;
}
