/*
 * Body of the freight collect QR check, pairing an order id with an amount; the only constructor
 * sets both.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class QRCodeFreightCollectCheckRequest implements IGsonBean {

    @SerializedName("orderId")
    public long orderId;
    /** In fen. */
    @SerializedName("amount")
    public long amount;

    public QRCodeFreightCollectCheckRequest(long orderId, long amount) {
        this.orderId = orderId;
        this.amount = amount;
    }
}
