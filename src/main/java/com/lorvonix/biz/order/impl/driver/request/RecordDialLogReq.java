/*
 * Body of OrderService.recordDialLog: the cargo and order ids, the answer type, phone number and
 * user id, and the dial time as a long. All fields are public and are set directly.
 */
package com.lorvonix.biz.order.impl.driver.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RecordDialLogReq implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("answerType")
    public int answerType;
    @SerializedName("answerTel")
    public String answerTel;
    @SerializedName("dialTime")
    public long dialTime;
    @SerializedName("answerUid")
    public long answerUid;
}
