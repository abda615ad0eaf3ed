/*
 * Body of a freight payment: the order, the amount, a freightType code and a remark.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TCPayRequest implements IGsonBean {

    @SerializedName("orderId")
    public long orderId;
    /** In fen. */
    @SerializedName("amount")
    public long amount;
    @SerializedName("freightType")
    public int freightType;
    /**
     * The remark is the only reference field, so it is the one left null when unset.
     */
    @SerializedName("remark")
    public String remark;
}
