package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

public class PayResultTipsResponse extends BaseResponse {
    @SerializedName("realNamePopTip")
    public PayResultTipsDialog realNamePopTip;
    // TODO method needShowLocationDialog()
    // TODO method needShowRealameDialog()
}
