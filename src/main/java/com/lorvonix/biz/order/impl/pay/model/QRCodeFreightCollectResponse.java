package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * What the driver may collect for an order: the proposed amount and its bounds, in fen.
 */
public class QRCodeFreightCollectResponse extends BaseResponse {

    @SerializedName("amount")
    public long amount;
    @SerializedName("minAmount")
    public long minAmount;
    @SerializedName("maxAmount")
    public long maxAmount;
    @SerializedName("desc")
    public String desc;
}
