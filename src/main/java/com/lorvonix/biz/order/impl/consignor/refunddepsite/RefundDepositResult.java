package com.lorvonix.biz.order.impl.consignor.refunddepsite;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class RefundDepositResult extends BaseResponse {
    @SerializedName("rightButtonText")
    public String rightButtonText;
    @SerializedName("cargoUrl")
    public String cargoUrl;
    @SerializedName("leftButtonText")
    public String leftButtonText;
    @SerializedName("text")
    public String text;
    @SerializedName("title")
    public String title;
}
