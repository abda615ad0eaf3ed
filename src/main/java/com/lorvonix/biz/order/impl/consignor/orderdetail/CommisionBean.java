/*
 * Gson model of four strings: title, payStatus, desc and detail. payStatus arrives as text, not as
 * a numeric code.
 */
package com.lorvonix.biz.order.impl.consignor.orderdetail;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommisionBean implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("payStatus")
    public String payStatus;
    @SerializedName("desc")
    public String desc;
    @SerializedName("detail")
    public String detail;
}
