/*
 * Gson-mapped response holding an int code and a nested Data with the coupon id to pay with.
 */
package com.lorvonix.biz.order.impl.common.tab.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LtlCouponResp implements IGsonBean {
    @SerializedName("code")
    public int code;
    /**
     * Null when the JSON has no data key, so check it before reading cId.
     */
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        /** The coupon to pay with; 0 when none applies. */
        @SerializedName("cId")
        public long cId;
    }
}
