/*
 * Body that asks for the result of one transfer payment by its order number.
 */
package com.lorvonix.biz.order.impl.pay.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class TransferPayResultRequest implements IGsonBean {

    @SerializedName("orderNo")
    public String orderNo;
}
