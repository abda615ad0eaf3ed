/*
 * Body that asks what may be collected for one order; it carries just the order id given to the
 * constructor.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QRCodeFreightCollectRequest implements IGsonBean {

    @SerializedName("orderId")
    public long orderId;

    public QRCodeFreightCollectRequest(long orderId) {
        this.orderId = orderId;
    }
}
