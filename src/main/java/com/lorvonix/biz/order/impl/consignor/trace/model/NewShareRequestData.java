/*
 * Request body of two coordinate pairs, unloadLan/unloadLon and latestLan/latestLon, all doubles
 * that stay 0.0 unless set.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class NewShareRequestData implements IGsonBean {
    @SerializedName("unloadLan")
    public double unloadLan;
    @SerializedName("unloadLon")
    public double unloadLon;
    @SerializedName("latestLan")
    public double latestLan;
    @SerializedName("latestLon")
    public double latestLon;
}
