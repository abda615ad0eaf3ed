/*
 * Body that sends a full online window: start and end addresses, each with its latitude and
 * longitude, plus start and end times.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SetOnlineRequest implements IGsonBean {
    @SerializedName("startAddress")
    public String startAddress;
    /**
     * Coordinates are boxed Doubles, so they may be left null, while the two times are primitive
     * longs and default to 0.
     */
    @SerializedName("startLatitude")
    public Double startLatitude;
    @SerializedName("startLongitude")
    public Double startLongitude;
    @SerializedName("endAddress")
    public String endAddress;
    @SerializedName("endLatitude")
    public Double endLatitude;
    @SerializedName("endLongitude")
    public Double endLongitude;
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
}
