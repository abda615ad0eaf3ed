/*
 * Holds a Gson-mapped waybill response with toast data, jump data, a dialog schema and an
 * ExpandDlgData. expandDlgDataToDlgData converts the dialog data to the common DlgData by
 * serializing it to JSON and parsing it back.
 */
package com.lorvonix.biz.order.impl.common.orderlist;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.commonbusiness.merge.bean.data.DlgData;

public class ExpandTradeWaybillResp {

    /**
     * Typed with TradeWaybillResp's nested classes, so Gson fills those types for these two
     * fields.
     */
    public TradeWaybillResp.MemberDeductionToastData memberDeductionToastData;
    public TradeWaybillResp.JumpData jumpData;

    public TradeWaybillResp.JumpData getJumpData() {
        return jumpData;
    }

    public void setJumpData(TradeWaybillResp.JumpData jumpData) {
        this.jumpData = jumpData;
    }

    public static class MemberDeductionToastData implements IGsonBean {
        public String masterMessage;
        public String slaveMessage;
    }


    public static class JumpData implements IGsonBean{
        public String scheme;

        public String getScheme() {
            return scheme;
        }

        public void setScheme(String scheme) {
            this.scheme = scheme;
        }
    }

    @SerializedName("dialogSchema")
    public String dialogSchema;

    @SerializedName("dialogData")
    public ExpandDlgData dialogData;

    /**
     * Only fields whose JSON names exist in DlgData carry over. A null dialogData serializes to
     * "null", which parses back to a null result.
     */
    public DlgData expandDlgDataToDlgData() {
        String json = new Gson().toJson(dialogData);
        DlgData expandDlgData = new Gson().fromJson(json, DlgData.class);
        return expandDlgData;
    }
    



}
