/*
 * Request body naming one order; its id is a String, unlike the long ids of MYBIntroReq.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.largeinsurance;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LargeInsuranceDataRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;


    public LargeInsuranceDataRequest(String orderId) {
        this.orderId = orderId;
    }
}
