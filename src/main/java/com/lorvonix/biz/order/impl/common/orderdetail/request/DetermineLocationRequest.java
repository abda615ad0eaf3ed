/*
 * Gson-serializable request body pairing an order id with a position and one of the five
 * handling-stage codes declared below.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.lib.location.service.LocationInfo;

public class DetermineLocationRequest implements IGsonBean {
    public static final int HANDLE_TYPE_LOAD = 1;//装货
    public static final int HANDLE_TYPE_UNLOAD = 2;//卸货
    public static final int HANDLE_TYPE_RECEIPT = 3;//回单
    public static final int HANDLE_TYPE_ARRIVE_LOAD = 4;//到装货地
    public static final int HANDLE_TYPE_ARRIVE_UNLOAD = 5;//到目的地

    private String locationLat;
    private String locationLon;
    private int handleType;
    private String orderId;

    /**
     * A null location yields "0" for both coordinates instead of null; otherwise each is
     * String.valueOf the double, e.g. 31.2 becomes "31.2". handType is stored without checking it
     * against the constants.
     */
    public DetermineLocationRequest(LocationInfo location, int handType, String orderId) {
        this.locationLon = null == location ? "0" : String.valueOf(location.getLongitude());
        this.locationLat = null == location ? "0" : String.valueOf(location.getLatitude());
        this.handleType = handType;
        this.orderId = orderId;
    }
}
