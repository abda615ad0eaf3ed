package com.lorvonix.biz.order.impl.driver.payEarnest.model;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.network.BaseResponse;

/**
 * What to prompt after a deposit was paid: 1 in needLocation asks to turn on location, 1 in
 * needRealName shows realNamePopTip.
 */
public class PayResultTipsResponse extends BaseResponse {
    @SerializedName("needLocation")
    public int needLocation;
    @SerializedName("needRealName")
    public int needRealName;
    @SerializedName("realNamePopTip")
    public PayResultTipsDialog realNamePopTip;

    public boolean needShowLocationDialog() {
        return needLocation == 1;
    }

    public boolean needShowRealameDialog() {
        return needRealName == 1 && realNamePopTip != null;
    }
}
