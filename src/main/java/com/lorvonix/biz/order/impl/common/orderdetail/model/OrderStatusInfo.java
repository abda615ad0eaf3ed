package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderStatusInfo implements IGsonBean {
    @SerializedName("statusMessage")
    public String statusMessage;
    @SerializedName("addStatusMessage")
    public String addStatusMessage;
    @SerializedName("statusUrl")
    public String statusUrl;
    @SerializedName("orderDealElementId")
    public String orderDealElementId;
    @SerializedName("ensureInfo")
    public String ensureInfo;
    @SerializedName("tagText")
    public String tagText;
}
