/*
 * Types the moduleData of an order detail module as PictureInfo, so Gson parses it into that bean.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class PictureInfoOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public PictureInfo moduleData;
}
