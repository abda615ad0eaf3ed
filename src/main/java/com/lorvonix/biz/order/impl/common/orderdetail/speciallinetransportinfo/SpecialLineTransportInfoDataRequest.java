/*
 * Builds the body that asks for the special line transport data of one order; Gson writes orderId
 * as a number.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineTransportInfoDataRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public SpecialLineTransportInfoDataRequest(long orderId) {
        this.orderId = orderId;
    }
}
