/*
 * Types the moduleData of an order detail module as OtherInfo, so Gson parses it into that bean.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class OtherInfoOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public OtherInfo moduleData;
}
