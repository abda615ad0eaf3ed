/*
 * Request body with one order id, set through the constructor and serialized under the key
 * orderId.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ValidateDepositRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public ValidateDepositRequest(long orderId) {
        this.orderId = orderId;
    }
}
