/*
 * Holds one latitude and longitude pair, set once in the constructor and then only read back.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * The device's coordinates as sent with a cargo request.
 */
public class Location implements IGsonBean {

    private double latitude;

    private double longitude;

    /**
     * Latitude comes first here, before longitude.
     */
    public Location(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
