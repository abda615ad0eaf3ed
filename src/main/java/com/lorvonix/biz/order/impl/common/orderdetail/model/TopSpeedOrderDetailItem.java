/*
 * Types the moduleData of an order detail module as TopSpeedInfo, so Gson parses it into that
 * bean.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class TopSpeedOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public TopSpeedInfo moduleData;
}
