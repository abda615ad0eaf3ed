/*
 * One displayed amount: sign, color, amount, fee name and description, all Strings taken as sent,
 * with no parsing.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AmountItem implements IGsonBean {
    @SerializedName("sign")
    public String sign;
    @SerializedName("color")
    public String color;
    @SerializedName("amount")
    public String amount;
    @SerializedName("feeName")
    public String feeName;
    @SerializedName("amountDesc")
    public String amountDesc;
}
