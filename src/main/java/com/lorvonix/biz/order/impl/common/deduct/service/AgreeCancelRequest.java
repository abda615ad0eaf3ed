/*
 * Gson request body filled in one constructor call from a long order id, an int requisition id and
 * an int handleType, sent under those three keys.
 */
package com.lorvonix.biz.order.impl.common.deduct.service;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AgreeCancelRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("requisitionId")
    public int requisitionId;
    @SerializedName("handleType")
    public int handleType;


    public AgreeCancelRequest(long orderId, int requisitionId, int handleType) {
        this.orderId = orderId;
        this.requisitionId = requisitionId;
        this.handleType = handleType;
    }
}
