/*
 * Request body carrying only an order id string under orderId, set through the constructor.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PreciseDriverTraceRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;


    public PreciseDriverTraceRequest(String orderId) {
        this.orderId = orderId;
    }
}
