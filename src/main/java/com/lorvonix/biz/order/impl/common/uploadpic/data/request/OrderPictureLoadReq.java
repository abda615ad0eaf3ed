/*
 * Gson-serialized request that names one order by its long orderId, which is set in the
 * constructor.
 */
package com.lorvonix.biz.order.impl.common.uploadpic.data.request;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class OrderPictureLoadReq implements IGsonBean {
    @SerializedName("orderId")
    public long orderId;


    public OrderPictureLoadReq(long orderId) {
        this.orderId = orderId;
    }
}
