/*
 * Receiver details as three Strings, description, name and phone; a missing key leaves its field
 * null.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class CargoReceiver implements IGsonBean {
    @SerializedName("receiverDesc")
    public String receiverDesc;
    @SerializedName("receiverName")
    public String receiverName;
    @SerializedName("receiverPhone")
    public String receiverPhone;
}
