/*
 * Holds a truck length and two coordinate pairs, start then target, in package-private fields that
 * only the constructor sets.
 */
package com.lorvonix.biz.cargomatch.common.list.list.model;

import com.mb.lib.network.response.IGsonBean;

/**
 * 用于货源列表上根据车长规划路线，后端计算过路费
 */
public class GetMapDistanceRequest implements IGsonBean {
    double truckLength;
    double lng;
    double lat;
    double targetLng;
    double targetLat;

    /**
     * Longitude comes before latitude for both points, and swapped arguments would compile without
     * error.
     */
    public GetMapDistanceRequest(double truckLength, double lng, double lat, double targetLng, double targetLat) {
        this.truckLength = truckLength;
        this.lng = lng;
        this.lat = lat;
        this.targetLng = targetLng;
        this.targetLat = targetLat;
    }
}
