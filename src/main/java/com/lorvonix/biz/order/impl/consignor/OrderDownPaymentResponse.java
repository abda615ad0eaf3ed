package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderDownPaymentResponse implements IGsonBean {
    @SerializedName("depositAmount")
    private String depositAmount;
    @SerializedName("depositInPlatform")
    private boolean depositInPlatform;

    public String getDepositAmount() {
        return depositAmount;
    }

    public boolean isDepositInPlatform() {
        return depositInPlatform;
    }
}
