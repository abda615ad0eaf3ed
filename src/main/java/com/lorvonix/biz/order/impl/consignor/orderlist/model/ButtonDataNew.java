package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * A server-made button: its text, background colour and the link it opens.
 */
public class ButtonDataNew implements IGsonBean {
    @SerializedName("text")
    public String text;
    @SerializedName("backgroundColor")
    public String backgroundColor;
    @SerializedName("url")
    public String url;
}
