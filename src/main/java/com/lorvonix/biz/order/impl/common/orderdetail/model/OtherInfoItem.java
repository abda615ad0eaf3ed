/*
 * A title and value pair with an element id; showCopy is an int that Gson sets to 0 when absent.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OtherInfoItem implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("showCopy")
    public int showCopy;
    @SerializedName("value")
    public String value;
    @SerializedName("elementId")
    public String elementId;
}
