/*
 * Locked state of the roaming driver: a boolean flag and a message string, which Gson leaves false
 * and null when absent.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DriverLockedStatusResp implements IGsonBean {
    @SerializedName("driverLocked")
    public boolean driverLocked;
    @SerializedName("friendlyMsg")
    public String friendlyMsg;
}
