/*
 * Pairs a title with its content text, each mapped by Gson from the key of the same name.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class GoodsDetailItem implements IGsonBean {
    @SerializedName("content")
    public String content;
    @SerializedName("title")
    public String title;
}
