/*
 * Gson request body that SpecialLineService.auditProtocol posts, carrying the order id as a
 * string, a long notaryId and two int codes, eventCode and operate, all set by the constructor.
 */
package com.lorvonix.biz.order.impl.consignor.network.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ProtocolOperaterRequest implements IGsonBean {
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("notaryId")
    public long notaryId;
    @SerializedName("eventCode")
    public int eventCode;
    @SerializedName("operate")
    public int operate;


    public ProtocolOperaterRequest(String orderId, long notaryId, int eventCode, int operate) {
        this.orderId = orderId;
        this.notaryId = notaryId;
        this.eventCode = eventCode;
        this.operate = operate;
    }
}
