package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data;

import com.google.gson.annotations.SerializedName;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * One page of the off-shelf cargo: the start and end city filters (0 for any), the day (0 for
 * any), the page size and the cursor after which the page starts.
 */
public class OffShelveCargoRequest implements IGsonBean {
    @SerializedName("start")
    private int start;
    @SerializedName("end")
    private int end;
    @SerializedName("date")
    private long date;
    @SerializedName("count")
    private int count;
    @SerializedName("expireCargoFlag")
    private int expireCargoFlag;
    @SerializedName("after")
    private String after;

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpireCargoFlag(int expireCargoFlag) {
        this.expireCargoFlag = expireCargoFlag;
    }

    public void setAfter(String after) {
        this.after = after;
    }
}
