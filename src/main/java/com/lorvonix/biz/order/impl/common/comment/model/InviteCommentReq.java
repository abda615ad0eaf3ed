/*
 * Gson request body holding one order id string, set only through the constructor and sent as
 * orderId.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class InviteCommentReq implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;


    public InviteCommentReq(String orderId) {
        this.orderId = orderId;
    }
}
