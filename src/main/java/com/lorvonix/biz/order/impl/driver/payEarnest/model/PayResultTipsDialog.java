package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * The texts and the link of the real-name prompt shown after a deposit was paid.
 */
public class PayResultTipsDialog implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("content")
    public String content;
    @SerializedName("actionText")
    public String actionText;
    @SerializedName("actionUrl")
    public String actionUrl;
}
