package com.lorvonix.biz.order.impl.common.OrderStatusList;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Asks for the status log of an order.
 */
public class OrderStatusDataRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;

    public OrderStatusDataRequest(long orderId) {
        this.orderId = orderId;
    }
}
