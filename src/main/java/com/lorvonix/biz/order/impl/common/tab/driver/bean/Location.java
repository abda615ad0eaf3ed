/*
 * Gson-mapped pair of latitude and longitude doubles, read from and written to the JSON keys of
 * the same names.
 */
package com.lorvonix.biz.order.impl.common.tab.driver.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class Location implements IGsonBean {
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;


    /**
     * Leaves both coordinates at 0.0 until they are set.
     */
    public Location() {
    }

    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
