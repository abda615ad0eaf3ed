/*
 * Gson request body pairing a boxed pageType, which may be null, with an order id string, both set
 * in the constructor.
 */
package com.lorvonix.biz.order.impl.common.comment.view;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CommentTagReq implements IGsonBean {
    @SerializedName("pageType")
    public Integer pageType;
    @SerializedName("orderId")
    public String orderId;


    public CommentTagReq(Integer pageType, String orderId) {
        this.pageType = pageType;
        this.orderId = orderId;
    }
}
