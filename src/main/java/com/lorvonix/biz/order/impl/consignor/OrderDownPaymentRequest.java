/*
 * Request body for getOrderDownPayment in OrderService, naming the order by id; it stays 0 until
 * setOrderId runs.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderDownPaymentRequest implements IGsonBean {
    @SerializedName("orderId")
    private long orderId;

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }
}
