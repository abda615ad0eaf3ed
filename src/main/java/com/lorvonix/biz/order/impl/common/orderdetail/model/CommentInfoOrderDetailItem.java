/*
 * Detail component whose payload comes from the moduleData key as a CommentInfo.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;

public class CommentInfoOrderDetailItem extends BaseOrderDetailItem {
    @SerializedName("moduleData")
    public CommentInfo moduleData;
}
