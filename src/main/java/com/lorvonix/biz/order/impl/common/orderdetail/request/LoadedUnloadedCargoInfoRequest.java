/*
 * Builds the body that asks for an order's loading or unloading survey. It carries the order id
 * and an int entrance value, and Gson writes both as numbers.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class LoadedUnloadedCargoInfoRequest implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;
    @SerializedName("entrance")
    public int entrance;


    public LoadedUnloadedCargoInfoRequest(long orderId, int entrance) {
        this.orderId = orderId;
        this.entrance = entrance;
    }
}
