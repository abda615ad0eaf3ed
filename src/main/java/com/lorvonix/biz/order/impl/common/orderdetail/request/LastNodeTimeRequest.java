/*
 * Builds a request body that holds the order id as a string, unlike the other request beans here
 * that send it as a long.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LastNodeTimeRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;


    public LastNodeTimeRequest(String orderId) {
        this.orderId = orderId;
    }
}
