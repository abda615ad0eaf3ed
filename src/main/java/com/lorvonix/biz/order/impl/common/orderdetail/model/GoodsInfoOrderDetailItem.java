/*
 * Types the moduleData of an order detail module as GoodsInfo, so Gson parses it into that bean.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class GoodsInfoOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public GoodsInfo moduleData;
}
