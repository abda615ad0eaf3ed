/*
 * Gson request body for a waybill note: the waybill id, the coordinates as doubles, an address and
 * an integer type.
 */
package com.lorvonix.biz.order.impl.driver.orderdetail.waybill;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class WaybillNoteRequest implements IGsonBean {
    @SerializedName("waybillId")
    public long waybillId;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("address")
    public String address;
    @SerializedName("type")
    public int type;


    /**
     * Sets all five fields, so no field is left at its default unless the caller passes one.
     */
    public WaybillNoteRequest(long waybillId, double latitude, double longitude, String address, int type) {
        this.waybillId = waybillId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.type = type;
    }
}
