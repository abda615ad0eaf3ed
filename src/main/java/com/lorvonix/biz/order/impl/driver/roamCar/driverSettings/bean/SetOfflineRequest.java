/*
 * Body that sends a time window with a start and an end, as two primitive longs that default to 0
 * when unset.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class SetOfflineRequest implements IGsonBean {
    @SerializedName("startTime")
    public long startTime;
    @SerializedName("endTime")
    public long endTime;
}
