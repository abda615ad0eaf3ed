/*
 * Request body naming an order by its string id; the constructor sets the only field, orderId.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ClickContactDriverRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;


    public ClickContactDriverRequest(String orderId) {
        this.orderId = orderId;
    }
}
