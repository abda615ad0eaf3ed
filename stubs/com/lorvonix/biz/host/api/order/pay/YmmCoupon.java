/*
 * Stand-in for the host app's host API bean: a coupon.
 */
package com.lorvonix.biz.host.api.order.pay;

public class YmmCoupon {
    public String couponId;
    /** In fen. */
    public long amount;
}
