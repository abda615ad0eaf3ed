package com.lorvonix.biz.order.impl.calllog.beans;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RecommendSimilar implements IGsonBean {
    @SerializedName("renderInfo")
    public String renderInfo;
    @SerializedName("cargoId")
    public long cargoId;
}
