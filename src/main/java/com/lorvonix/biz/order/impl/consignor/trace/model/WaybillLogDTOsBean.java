package com.lorvonix.biz.order.impl.consignor.trace.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WaybillLogDTOsBean implements IGsonBean {
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("latitude")
    private int latitude;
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

    public String getLongitude() {
        return longitude;
    }

    public int getLatitude() {
        return latitude;
    }

    public long getPositionTime() {
        return positionTime;
    }

    public String getAddress() {
        return address;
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
