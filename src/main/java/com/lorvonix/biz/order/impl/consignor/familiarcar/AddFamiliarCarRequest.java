/*
 * Gson request body posted by TradeFamiliarService.collectDriver, carrying an order id, a source
 * string, a user id and a driver id, all four set through the constructor.
 */
package com.lorvonix.biz.order.impl.consignor.familiarcar;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class AddFamiliarCarRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("source")
    public String source;
    @SerializedName("userId")
    public long userId;
    @SerializedName("driverId")
    public long driverId;


    public AddFamiliarCarRequest(long orderId, String source, long userId, long driverId) {
        this.orderId = orderId;
        this.source = source;
        this.userId = userId;
        this.driverId = driverId;
    }
}
