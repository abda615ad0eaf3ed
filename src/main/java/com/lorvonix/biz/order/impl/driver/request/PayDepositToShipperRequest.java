/*
 * Request body wrapping one order id, set by the constructor; Gson writes it as a long under
 * orderId.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class PayDepositToShipperRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public PayDepositToShipperRequest(long orderId) {
        this.orderId = orderId;
    }
}
