/*
 * Result of launchPay: an out order number and a source, both read as strings.
 */
package com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LaunchPayResp implements IGsonBean {
    @SerializedName("outOrderNo")
    public String outOrderNo;
    @SerializedName("source")
    public String source;
}
