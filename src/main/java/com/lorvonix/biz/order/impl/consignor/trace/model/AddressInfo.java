package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * One point of a driver's track to turn into an address; index keeps the order of the points.
 */
public class AddressInfo implements IGsonBean {
    @SerializedName("index")
    public int index;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("coordinateType")
    public int coordinateType;

    public AddressInfo(int index, double longitude, double latitude, int coordinateType) {
        this.index = index;
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }
}
