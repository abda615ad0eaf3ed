/*
 * A response body that Gson fills from the JSON keys named in the annotations: a pair of toast
 * messages, a jump scheme, and a dialog schema whose data also arrives as a plain string.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TradeWaybillResp implements IGsonBean {
    @SerializedName("memberDeductionToastData")
    public MemberDeductionToastData memberDeductionToastData;
    /**
     * Gson sets this private field by reflection, and callers read it only through getJumpData,
     * which gives null when the key is absent.
     */
    @SerializedName("jumpData")
    private JumpData jumpData;
    @SerializedName("dialogSchema")
    public String dialogSchema;
    @SerializedName("dialogData")
    public String dialogData;

    public JumpData getJumpData() {
        return jumpData;
    }

    public static class JumpData implements IGsonBean {
        @SerializedName("scheme")
        private String scheme;

        public String getScheme() {
            return scheme;
        }
    }

    public static class MemberDeductionToastData implements IGsonBean {
        @SerializedName("masterMessage")
        public String masterMessage;
        @SerializedName("slaveMessage")
        public String slaveMessage;
    }
}
