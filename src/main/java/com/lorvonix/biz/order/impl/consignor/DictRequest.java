/*
 * Request body for requestDict in OrderService; type is sent as 0 unless setType is called.
 */
package com.lorvonix.biz.order.impl.consignor;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class DictRequest implements IGsonBean {
    @SerializedName("type")
    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
