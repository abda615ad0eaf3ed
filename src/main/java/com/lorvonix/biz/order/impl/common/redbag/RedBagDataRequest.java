/*
 * A request body with an int type code and a string order id, both set by the constructor and
 * written by Gson under their annotated keys.
 */
package com.lorvonix.biz.order.impl.common.redbag;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class RedBagDataRequest implements IGsonBean {
    @SerializedName("type")
    public int type;
    @SerializedName("orderId")
    public String orderId;


    public RedBagDataRequest(int type, String orderId) {
        this.type = type;
        this.orderId = orderId;
    }
}
