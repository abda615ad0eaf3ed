/*
 * One log entry of a waybill: a position with longitude, latitude and time, an address, a status
 * text, a creation time, a type text and a nearby load or unload address.
 */
package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WaybillLogDTOsBean implements IGsonBean {
    @SerializedName("longitude")
    private double longitude;
    @SerializedName("latitude")
    private double latitude;
    /**
     * Times are longs whose unit is not fixed here; a missing key reads as 0.
     */
    @SerializedName("positionTime")
    private long positionTime;
    @SerializedName("address")
    private String address;
    @SerializedName("orderStatusDesc")
    private String orderStatusDesc;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("typeInfo")
    private String typeInfo;
    @SerializedName("nearLoadUnloadAddress")
    private String nearLoadUnloadAddress;

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public long getPositionTime() {
        return positionTime;
    }

    public String getAddress() {
        return address;
    }

    /**
     * The only setter, so address can be filled in after parsing while every other field keeps the
     * value that was read.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public String getNearLoadUnloadAddress() {
        return nearLoadUnloadAddress;
    }
}
