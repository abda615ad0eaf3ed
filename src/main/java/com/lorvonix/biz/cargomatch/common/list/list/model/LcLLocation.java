/*
 * Latitude and longitude pair sent as a request's location; the constructor takes latitude first,
 * the reverse of the field order.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.IGsonBean;

/**
 * 地理位置
 */

public class LcLLocation implements IGsonBean {
    public double lon;
    public double lat;

    public LcLLocation(double lat, double lon) {
        this.lon = lon;
        this.lat = lat;
    }
}
