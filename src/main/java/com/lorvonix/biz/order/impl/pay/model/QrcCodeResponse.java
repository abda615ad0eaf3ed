/*
 * Answer of the freight QR code query, filled by Gson on top of the common response fields.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * The freight QR code that the shipper scans, with the payee and the amount in fen.
 */
public class QrcCodeResponse extends BaseResponse {

    @SerializedName("avatarUrl")
    public String avatarUrl;
    @SerializedName("payeeName")
    public String payeeName;
    @SerializedName("amount")
    public long amount;
    @SerializedName("qrcodeInvalidTimeDesc")
    public String qrcodeInvalidTimeDesc;
    @SerializedName("settlementTips")
    public String settlementTips;
    @SerializedName("tips")
    public String tips;
    @SerializedName("qrCodeStr")
    public String qrCodeStr;
    /**
     * Two separate flags: canUpdFreightAmount is an int, 0 when absent, while
     * showModifyFreightButton is a boolean, false when absent. Nothing here ties one to the other.
     */
    @SerializedName("canUpdFreightAmount")
    public int canUpdFreightAmount;
    @SerializedName("showModifyFreightButton")
    public boolean showModifyFreightButton;
}
