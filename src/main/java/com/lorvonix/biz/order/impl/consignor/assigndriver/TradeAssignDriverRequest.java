/*
 * Request body for getAssignInfo in TradeAssignDriverService, naming the cargo and the driver by
 * id; the constructor sets both.
 */
package com.lorvonix.biz.order.impl.consignor.assigndriver;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TradeAssignDriverRequest implements IGsonBean {
    @SerializedName("cargoId")
    public long cargoId;
    @SerializedName("driverId")
    public long driverId;


    public TradeAssignDriverRequest(long cargoId, long driverId) {
        this.cargoId = cargoId;
        this.driverId = driverId;
    }
}
