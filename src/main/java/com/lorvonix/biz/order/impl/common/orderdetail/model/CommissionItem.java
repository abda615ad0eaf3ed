/*
 * One commission row pairing a title with an AmountItem, the same shape as CouponItem.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommissionItem implements IGsonBean {
    @SerializedName("title")
    public String title;
    @SerializedName("amountItem")
    public AmountItem amountItem;
}
