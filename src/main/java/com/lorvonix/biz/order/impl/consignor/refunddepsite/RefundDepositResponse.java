/*
 * Gson model of a refund-deposit reply whose whole payload sits under the data key, so a reply
 * without that key leaves data null and callers must check it before reading any of Data's fields.
 */
package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.biz.order.impl.consignor.Dict;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class RefundDepositResponse implements IGsonBean {
    @SerializedName("data")
    public Data data;

    public static class Data implements IGsonBean {
        /** In cents. */
        @SerializedName("enableMaxAmount")
        public int enableMaxAmount;
        @SerializedName("disablePartRefundMsg")
        public String disablePartRefundMsg;
        @SerializedName("styleType")
        public int styleType;
        @SerializedName("selectTips")
        public String selectTips;
        @SerializedName("depositTip")
        public String depositTip;
        /**
         * Entries of the shared Dict type; null, not empty, when the key is missing.
         */
        @SerializedName("list")
        public List<Dict> list;
    }
}
