/*
 * Request body for a track named by traceId; distance is a boxed Integer, so callers may pass null
 * instead of a number.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DriverTraceRequest implements IGsonBean {
    @SerializedName("traceId")
    public String traceId;
    @SerializedName("distance")
    public Integer distance;


    public DriverTraceRequest(String traceId, Integer distance) {
        this.traceId = traceId;
        this.distance = distance;
    }
}
