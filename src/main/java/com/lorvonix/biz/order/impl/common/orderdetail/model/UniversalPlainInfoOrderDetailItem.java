/*
 * Types the moduleData of an order detail module as UniversalPlainInfo, so Gson parses it into
 * that bean.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class UniversalPlainInfoOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public UniversalPlainInfo moduleData;
}
