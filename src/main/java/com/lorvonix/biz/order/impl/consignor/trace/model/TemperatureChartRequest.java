/*
 * Request body carrying one order id as a string under the key orderId, set through the
 * constructor.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TemperatureChartRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;


    public TemperatureChartRequest(String orderId) {
        this.orderId = orderId;
    }
}
