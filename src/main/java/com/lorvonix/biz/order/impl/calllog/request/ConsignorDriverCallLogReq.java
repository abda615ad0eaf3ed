package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ConsignorDriverCallLogReq implements IGsonBean {
    @SerializedName("toUid")
    public long toUid;
    @SerializedName("pageSize")
    public long pageSize;
    @SerializedName("callStatus")
    public int callStatus;
    @SerializedName("minTimeStamp")
    public long minTimeStamp;
    @SerializedName("displayCargoStatus")
    public String displayCargoStatus;
    @SerializedName("currentPage")
    public int currentPage;
}
