/*
 * Result of getOrderDownPayment: the deposit amount as an int and whether the deposit is held in
 * the platform. Gson fills the private fields, and only getters are exposed.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderDownPaymentResponse implements IGsonBean {
    @SerializedName("depositAmount")
    private int depositAmount;
    @SerializedName("depositInPlatform")
    private boolean depositInPlatform;

    public int getDepositAmount() {
        return depositAmount;
    }

    public boolean isDepositInPlatform() {
        return depositInPlatform;
    }
}
