/*
 * Gson request body carrying one long, lastCreateTime, set through the constructor.
 */
package com.lorvonix.biz.order.impl.common.deduct.service;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CancelDeductRequest implements IGsonBean {
    @SerializedName("lastCreateTime")
    public long lastCreateTime;


    public CancelDeductRequest(long lastCreateTime) {
        this.lastCreateTime = lastCreateTime;
    }
}
