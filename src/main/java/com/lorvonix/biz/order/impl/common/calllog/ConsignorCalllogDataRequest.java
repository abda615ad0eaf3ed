/*
 * Call log request of the shipper side, carrying a message id and the phone number; the only
 * constructor sets both.
 */
package com.lorvonix.biz.order.impl.common.calllog;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ConsignorCalllogDataRequest implements IGsonBean {
    @SerializedName("messageId")
    public String messageId;
    @SerializedName("telNo")
    public String telNo;


    public ConsignorCalllogDataRequest(String messageId, String telNo) {
        this.messageId = messageId;
        this.telNo = telNo;
    }
}
