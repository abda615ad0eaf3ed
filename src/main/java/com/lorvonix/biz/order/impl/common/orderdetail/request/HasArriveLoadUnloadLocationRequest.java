/*
 * Gson-serializable request body carrying an order id, a reported time string and a position as
 * coordinate strings.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.location.service.LocationInfo;

public class HasArriveLoadUnloadLocationRequest implements IGsonBean {
    private String locationLat;
    private String locationLon;
    private String orderId;
    private String realTime;

    public HasArriveLoadUnloadLocationRequest(LocationInfo location, int handType, String orderId,
            String realTime) {
        // A null location falls back to "0" for both coordinates, matching
        // DetermineLocationRequest.
        this.locationLon = null == location ? "0" : String.valueOf(location.getLongitude());
        this.locationLat = null == location ? "0" : String.valueOf(location.getLatitude());
        this.orderId = orderId;
        this.realTime = realTime;
    }
}
