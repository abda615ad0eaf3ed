/*
 * Body that updates cargo status for a transfer, naming the order and the bill by id.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TransferPayStatusRequest implements IGsonBean {

    @SerializedName("orderId")
    public long orderId;
    @SerializedName("billId")
    public long billId;
}
