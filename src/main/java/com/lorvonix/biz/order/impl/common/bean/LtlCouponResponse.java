/*
 * Number of available coupons, held as a long that reads 0 when the key is absent.
 */
package com.lorvonix.biz.order.impl.common.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LtlCouponResponse implements IGsonBean {
    @SerializedName("availableCouponSize")
    public long availableCouponSize;
}
