package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class NewShareRequestData implements IGsonBean {
    @SerializedName("unloadLan")
    public String unloadLan;
    @SerializedName("unloadLon")
    public String unloadLon;
    @SerializedName("latestLan")
    public String latestLan;
    @SerializedName("latestLon")
    public String latestLon;
}
