package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ReservedOrderSettingRequest implements IGsonBean {
    @SerializedName("startAddress")
    public String startAddress;
    @SerializedName("startLatitude")
    public String startLatitude;
    @SerializedName("startLongitude")
    public String startLongitude;
    @SerializedName("startTime")
    public long startTime;
}
