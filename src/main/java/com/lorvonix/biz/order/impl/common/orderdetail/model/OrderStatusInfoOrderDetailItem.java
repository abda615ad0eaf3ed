/*
 * Types the moduleData of an order detail module as OrderStatusInfo, so Gson parses it into that
 * bean.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class OrderStatusInfoOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public OrderStatusInfo moduleData;
}
