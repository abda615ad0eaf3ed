/*
 * Gson model with a comment schema and a private oderFinshed flag, the same JSON key
 * CargoPayResponse uses, read through isOderFinshed.
 */
package com.lorvonix.biz.order.impl.consignor.mvp.model;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

public class ReceiptPayResponse implements IGsonBean {
    @SerializedName("commentSchema")
    public String commentSchema;
    @SerializedName("oderFinshed")
    private boolean oderFinshed;

    public boolean isOderFinshed() {
        return oderFinshed;
    }
}
