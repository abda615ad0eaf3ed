/*
 * Gson shape of the reserved-order query answer: links to the work and reserve settings, an icon
 * and text, the reserved time window, and the start place and end address.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QueryReservedOrderResp implements IGsonBean {
    @SerializedName("urlJumpToWorkSetting")
    public String urlJumpToWorkSetting;
    @SerializedName("urlIcon")
    public String urlIcon;
    @SerializedName("reserveTxt")
    public String reserveTxt;
    @SerializedName("urlJumpToReserveSetting")
    public String urlJumpToReserveSetting;
    /**
     * Boxed Long and Double fields stay null when the key is missing, so a reader can tell an
     * unset time or coordinate from zero.
     */
    @SerializedName("startTime")
    public Long startTime;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("startAddress")
    public String startAddress;
    @SerializedName("startLatitude")
    public Double startLatitude;
    @SerializedName("startLongitude")
    public Double startLongitude;
    @SerializedName("endAddress")
    public String endAddress;
}
