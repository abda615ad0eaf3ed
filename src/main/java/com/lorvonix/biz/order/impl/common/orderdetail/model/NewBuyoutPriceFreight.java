/*
 * Holds a title, a price and a description; price stays the string the server sends, not a number.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class NewBuyoutPriceFreight implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("price")
    public String price;
    @SerializedName("desc")
    public String desc;
}
