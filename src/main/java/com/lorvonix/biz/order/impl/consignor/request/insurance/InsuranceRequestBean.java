/*
 * Request body carrying an order id and a cargo id, both as strings, under the keys orderId and
 * cargoId.
 */
package com.lorvonix.biz.order.impl.consignor.request.insurance;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class InsuranceRequestBean implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("cargoId")
    public String cargoId;
}
