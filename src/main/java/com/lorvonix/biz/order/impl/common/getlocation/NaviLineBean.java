/*
 * Gson-mapped data holding a current point and an end point as latitude and longitude strings,
 * plus two long times; a missing key leaves a String null and a long zero.
 */
package com.lorvonix.biz.order.impl.common.getlocation;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class NaviLineBean implements IGsonBean {
    @SerializedName("currentPoiLat")
    public String currentPoiLat;
    @SerializedName("currentPoiLng")
    public String currentPoiLng;
    @SerializedName("endLat")
    public String endLat;
    @SerializedName("endLng")
    public String endLng;
    @SerializedName("currentPoiTime")
    public long currentPoiTime;
    @SerializedName("arriveTime")
    public long arriveTime;
}
