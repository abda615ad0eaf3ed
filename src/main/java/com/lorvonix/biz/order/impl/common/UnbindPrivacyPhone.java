package com.lorvonix.biz.order.impl.common;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * Asks to unbind the privacy number between the user's phone and the shipper's for one order.
 */
public class UnbindPrivacyPhone implements IGsonBean {

    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("cargoTelephone")
    public String cargoTelephone;
    @SerializedName("orderId")
    public long orderId;

    public UnbindPrivacyPhone(long cargoId, String telephone, String cargoTelephone, long orderId) {
        this.cargoId = cargoId;
        this.telephone = telephone;
        this.cargoTelephone = cargoTelephone;
        this.orderId = orderId;
    }
}
