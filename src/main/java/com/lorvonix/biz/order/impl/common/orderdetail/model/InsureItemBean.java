/*
 * Describes one insurance line: its title, pay status text, an AmountItem, a url and the line's
 * own element id. Absent keys leave each field null.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class InsureItemBean implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("payStatus")
    public String payStatus;
    @SerializedName("amountItem")
    public AmountItem amountItem;
    @SerializedName("url")
    public String url;
    @SerializedName("elementId")
    public String elementId;
}
