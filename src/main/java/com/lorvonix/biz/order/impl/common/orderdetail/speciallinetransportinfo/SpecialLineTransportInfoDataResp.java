/*
 * Holds special line transport data: a position block, a module title, the total mileage as a
 * string, the current transport state and a trajectory url. Both nested beans are null when their
 * keys are absent, so readers check them before use.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.speciallinetransportinfo;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SpecialLineTransportInfoDataResp implements IGsonBean {
    @SerializedName("speciaLineOrderPositionVO")
    public SpeciaLineOrderPositionVO speciaLineOrderPositionVO;
    @SerializedName("moduleTitle")
    public String moduleTitle;
    @SerializedName("totalMileage")
    public String totalMileage;
    @SerializedName("currentTransportState")
    public CurrentTransportState currentTransportState;
    @SerializedName("trajectoryUrl")
    public String trajectoryUrl;

    /**
     * The current state as text: truck number, driver name and phone, a status description and a
     * time string.
     */
    public static class CurrentTransportState implements IGsonBean {
        @SerializedName("truckNumber")
        public String truckNumber;
        @SerializedName("driverName")
        public String driverName;
        @SerializedName("driverPhone")
        public String driverPhone;
        @SerializedName("statusDesc")
        public String statusDesc;
        @SerializedName("timeStr")
        public String timeStr;
    }

    /**
     * The current and end coordinates come as strings that must be parsed into numbers before use.
     * The two times are longs that read 0 when absent.
     */
    public static class SpeciaLineOrderPositionVO implements IGsonBean {
        @SerializedName("currentLat")
        public String currentLat;
        @SerializedName("currentLon")
        public String currentLon;
        @SerializedName("endLat")
        public String endLat;
        @SerializedName("endLon")
        public String endLon;
        @SerializedName("currentLocationTime")
        public long currentLocationTime;
        @SerializedName("promiseArriveTime")
        public long promiseArriveTime;
    }
}
