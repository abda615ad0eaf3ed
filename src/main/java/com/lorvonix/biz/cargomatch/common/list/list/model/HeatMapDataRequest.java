/*
 * Request holding a coordinate, a date string and a city id. Unlike GetMapDistanceRequest, the
 * constructor takes lat before lng.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

public class HeatMapDataRequest implements IGsonBean {
    public double lat;
    public double lng;
    public String date;
    public int cityId;

    public HeatMapDataRequest(double lat, double lng, String date, int cityId) {
        this.lat = lat;
        this.lng = lng;
        this.date = date;
        this.cityId = cityId;
    }
}
