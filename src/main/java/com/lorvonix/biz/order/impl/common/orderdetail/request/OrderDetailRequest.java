/*
 * Builds the body that asks for one order's detail; Gson writes orderId as a number.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderDetailRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public OrderDetailRequest(long orderId) {
        this.orderId = orderId;
    }
}
