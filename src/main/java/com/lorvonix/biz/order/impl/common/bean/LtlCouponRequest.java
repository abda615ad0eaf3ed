/*
 * Coupon query body for one order, whose long id the sole constructor fixes.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LtlCouponRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public LtlCouponRequest(long orderId) {
        this.orderId = orderId;
    }
}
