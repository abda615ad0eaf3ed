/*
 * Gson request body holding only the cargo id, a long set by the constructor and serialized as
 * cargoId.
 */
package com.lorvonix.biz.order.impl.consignor.placeorder.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLinePlaceOrderRequest implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;


    public SpecialLinePlaceOrderRequest(long cargoId) {
        this.cargoId = cargoId;
    }
}
