package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * A request that carries just the order id, as the endpoint wants it typed.
 */
public class OrderIdRequest<T> implements IGsonBean {
    @SerializedName("orderId")
    public T orderId;

    public OrderIdRequest(T orderId) {
        this.orderId = orderId;
    }
}
