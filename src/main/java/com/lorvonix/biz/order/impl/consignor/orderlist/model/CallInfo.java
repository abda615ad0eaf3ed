package com.lorvonix.biz.order.impl.consignor.orderlist.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CallInfo implements IGsonBean {
    @SerializedName("otherSideUid")
    public long otherSideUid;
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("phoneIconControl")
    public int phoneIconControl;
    @SerializedName("msg")
    public String msg;
    @SerializedName("otherSideTelephone")
    public String otherSideTelephone;
    @SerializedName("isVirtualNumber")
    public boolean isVirtualNumber;
}
