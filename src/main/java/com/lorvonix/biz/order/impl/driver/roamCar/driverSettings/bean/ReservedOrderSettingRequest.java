/*
 * Body of a reserved-order setting: the start address with its coordinates, and the start time.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ReservedOrderSettingRequest implements IGsonBean {
    @SerializedName("startAddress")
    public String startAddress;
    @SerializedName("startLatitude")
    public Double startLatitude;
    @SerializedName("startLongitude")
    public Double startLongitude;
    /**
     * A primitive long, so Gson always writes it, as 0 when unset.
     */
    @SerializedName("startTime")
    public long startTime;
}
