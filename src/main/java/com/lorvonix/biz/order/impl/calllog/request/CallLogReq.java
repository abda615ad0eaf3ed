/*
 * Gson request body for one page of call log entries: lon/lat as doubles, paging by currentPage
 * and pageSize, plus filters. displayCargoStatus is a boxed Integer, so if it is left null Gson
 * drops the key, because Gson skips null fields by default.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CallLogReq implements IGsonBean {
    @SerializedName("lon")
    public double lon;
    @SerializedName("lat")
    public double lat;
    @SerializedName("driverPageSource")
    public int driverPageSource;
    @SerializedName("toUid")
    public String toUid;
    @SerializedName("pageSize")
    public long pageSize;
    @SerializedName("callStatus")
    public int callStatus;
    @SerializedName("minTimeStamp")
    public long minTimeStamp;
    @SerializedName("displayCargoStatus")
    public Integer displayCargoStatus;
    @SerializedName("currentPage")
    public int currentPage;
}
