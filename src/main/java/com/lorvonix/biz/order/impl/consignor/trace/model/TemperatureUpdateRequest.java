/*
 * Request body with a long order id and a double warning temperature; new
 * TemperatureUpdateRequest(1001L, 5.5) sends orderId 1001 and warnTemp 5.5.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TemperatureUpdateRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("warnTemp")
    public double warnTemp;


    public TemperatureUpdateRequest(long orderId, double warnTemp) {
        this.orderId = orderId;
        this.warnTemp = warnTemp;
    }
}
