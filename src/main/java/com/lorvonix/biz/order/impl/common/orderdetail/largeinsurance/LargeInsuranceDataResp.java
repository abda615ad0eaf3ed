package com.lorvonix.biz.order.impl.common.orderdetail.largeinsurance;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LargeInsuranceDataResp implements IGsonBean {
    @SerializedName("largeInsuranceInfo")
    public String largeInsuranceInfo;
}
