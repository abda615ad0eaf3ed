package com.lorvonix.biz.order.impl.common.tab.driver.bean;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

/**
 * What the cargo-recommend popup is opened with: the cancelled order's cargo, the order and where
 * the driver is.
 */
public class RequestEntity implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("location")
    public Location location;

    public RequestEntity(long cargoId, String orderId, Location location) {
        this.cargoId = cargoId;
        this.orderId = orderId;
        this.location = location;
    }
}
