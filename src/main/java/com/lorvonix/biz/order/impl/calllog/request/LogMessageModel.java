/*
 * Gson bean for one call log message, keyed by cargoId and fromUid, the only two fields
 * getUpdateBean copies when batching. hangUp is a boxed Boolean, so an absent key leaves it null
 * rather than false, and it must be null-checked before it is unboxed.
 */
package com.lorvonix.biz.order.impl.calllog.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LogMessageModel implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("fromUid")
    public String fromUid;
    @SerializedName("connectStatus")
    public int connectStatus;
    @SerializedName("msgType")
    public String msgType;
    @SerializedName("content")
    public String content;
    @SerializedName("unReadCount")
    public int unReadCount;
    @SerializedName("unPickPhoneNum")
    public int unPickPhoneNum;
    @SerializedName("callNumber")
    public String callNumber;
    @SerializedName("callNumberLocation")
    public String callNumberLocation;
    @SerializedName("hangUp")
    public Boolean hangUp;
    @SerializedName("isVirtualContact")
    public String isVirtualContact;
}
